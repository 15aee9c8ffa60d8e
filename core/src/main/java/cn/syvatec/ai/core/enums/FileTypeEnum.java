/*
 * File kinds keyed by an int type with a label; getByType looks up a constant from its type, and
 * getDm exposes the type as a string code for ZdEnum.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;

/**
 * 文件类型枚举
 *
 *
 */
public enum FileTypeEnum implements ZdEnum {
    FOLDER(0,"目录"),
    FILE(1,"文件"),
    PICTURE(2,"图片"),
    DOC(3,"文档"),
    VIDEO(4,"视频"),
    MUSIC(5,"音乐"),
    OTHER(6,"其他"),
    QUOTE(7,"引用"),
    ;

    int type;
    String msg;

    /**
     * Returns the constant of the given type, or null when no type matches.
     */
    public static FileTypeEnum getByType(int type){
        for(FileTypeEnum fileTypeEnum:FileTypeEnum.values()){
            if(fileTypeEnum.getType()==type){
                return fileTypeEnum;
            }
        }
        return null;
    }

    FileTypeEnum(int type,String msg){
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The code is the type written in decimal, so PICTURE gives "2" and FOLDER gives "0".
     */
    @Override
    public String getDm() {
        return String.valueOf(type);
    }
}
