/*
 * Prepares database startup by binding spring.liquibase settings and running Liquibase migrations
 * from the classpath master change log against the application DataSource. As a BeanPostProcessor,
 * it also sets the JDBC driver class on DataSourceProperties before that bean is initialized. The
 * driver is chosen by matching spring.datasource.url against database markers taken from DbEnum.
 */
package cn.syvatec.ai.core.config;

import cn.syvatec.ai.core.enums.DbEnum;

import javax.sql.DataSource;

import liquibase.integration.spring.SpringLiquibase;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * 规则环境处理器
 */
@Configuration
@Order(Integer.MIN_VALUE)
public class RuleEnvironmentHandle implements BeanPostProcessor {

    @Autowired
    private ConfigurableEnvironment env;

    @Bean
    @ConfigurationProperties(prefix = "spring.liquibase")
    public LiquibaseProperties getLiquibaseProperties() {
        return new LiquibaseProperties();
    }

    @Bean
    public SpringLiquibase liquibase(DataSource dataSource) {

        // Called through the @Configuration proxy, this returns the container's bound properties
        // bean rather than a new empty instance.
        LiquibaseProperties liquibaseProperties = getLiquibaseProperties();

        SpringLiquibase liquibase = new SpringLiquibase();
        // This change log is overwritten below by the fixed master.xml, so
        // spring.liquibase.change-log has no effect.
        liquibase.setChangeLog(liquibaseProperties.getChangeLog());
        liquibase.setDataSource(dataSource);
        // Migrations run at every startup, because spring.liquibase.enabled is never read here.
        liquibase.setShouldRun(true);
        // 固定使用类路径下的liquibase主配置文件
        liquibase.setChangeLog("classpath:/liquibase/master.xml");

        return liquibase;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        // Replaces any configured driver-class-name with the one derived from the URL, before the
        // initialization callbacks of DataSourceProperties run.
        if (bean instanceof DataSourceProperties) {
            ((DataSourceProperties) bean).setDriverClassName(dataSourceDriverName(env.getProperty("spring.datasource.url")));
        }
        return bean;
    }

    /**
     * 根据数据源连接info判断数据库类型返回驱动名
     *
     * @param url 数据源JDBC连接信息
     * @return 数据源驱动信息
     */
    private String dataSourceDriverName(String url) {
        // Oracle is the fallback for a null URL or for one that matches no marker. Markers are
        // tested in order and the first hit wins, so a URL containing both the MYSQL and PG
        // markers gets the MySQL driver.
        String driverName = "oracle.jdbc.driver.OracleDriver";
        if (url != null) {
            if (url.contains(DbEnum.MYSQL.getDatabase())) {
                driverName = "com.mysql.cj.jdbc.Driver";
            } else if (url.contains(DbEnum.ORACLE.getDatabase())) {
                driverName = "oracle.jdbc.driver.OracleDriver";
            } else if (url.contains(DbEnum.KB.getDatabase())) {
                driverName = "com.kingbase8.Driver";
            } else if (url.contains(DbEnum.PG.getDatabase())) {
                driverName = "org.postgresql.Driver";
            } else if (url.contains(DbEnum.OSCAR.getDatabase())) {
                driverName = "com.oscar.Driver";
            } else if (url.contains(DbEnum.DM.getDatabase())) {
                driverName = "dm.jdbc.driver.DmDriver";
            }
        }
        return driverName;
    }
}
