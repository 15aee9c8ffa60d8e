/*
 * Maps a database URL to a database kind and a dialect name; HIGHGO reports "postgresql" and OSCAR
 * reports "oracle".
 */
package cn.syvatec.ai.core.enums;

/**
 * DbEnum
 *
 */
public enum DbEnum {
    MYSQL("mysql","mysql"),
    ORACLE("oracle","oracle"),
    PG("postgresql","postgresql"),
    DM("dm","dm"),
    KB("kingbase","kingbasees"),
    HIGHGO("highgo","postgresql"),
    OSCAR("oscar","oracle"),

    ;

    private String database;
    private String dbType;

    public static DbEnum getDbTypeByUrl(String lowUrl) {
        for(DbEnum dbEnum : DbEnum.values()){
            if(lowUrl.contains(dbEnum.getDatabase())){
                return dbEnum;
            }
        }
        return null;
    }

    public String getDatabase() {
        return database;
    }

    public String getDbType() {
        return dbType;
    }

    DbEnum(String database, String dbType) {
        this.database = database;
        this.dbType = dbType;
    }

}
