package cn.syvatec.ai;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The program as it is joined starts against PostgreSQL and Redis: Liquibase has made the tables,
 * every service bean and every controller mapping is there.
 */
@SpringBootTest
class AiApplicationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    @Test
    void liquibaseCreatesTheTables() {
        List<String> tables = jdbcTemplate.queryForList(
                "select table_name from information_schema.tables where table_schema = current_schema()", String.class);
        assertThat(tables).contains("gx_yy_fjxm", "gx_yy_fjxx", "ai_xt_pzx", "ai_xt_zd", "ai_xt_zd_dz", "ai_xt_fjpz",
                "ai_xt_qsrw", "ai_xt_qsrw_qsr", "ai_xt_qsrw_fjxx", "ai_xt_qsrw_qsr_fjxx_rel", "ai_xt_jkgl", "ai_xt_dsfxtjr");
    }

    @Test
    void everyServiceBeanIsThere() {
        assertThat(context.getBeanDefinitionNames()).contains(
                "olcommonAuthServiceImpl", "hlwwebAuthServiceImpl", "gtcloudAuthServiceImpl",
                "UserServiceImpl", "olcommonUserServiceImpl", "scpV4UserServiceImpl", "myycAppAuthServiceImpl",
                "olcommonStorageServiceImpl", "dbdj2StorageServiceImpl", "gtcStorageServiceImpl", "testStorageServiceImpl",
                "LogServiceImpl", "smsServiceImpl", "aiXtPzxServiceImpl", "aiXtZdServiceImpl", "mdcTaskExecutor");
        assertThat(context.getBeanNamesForType(
                cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService.class)).hasSize(6);
    }

    @Test
    void everyControllerMappingIsThere() {
        Set<String> paths = handlerMapping.getHandlerMethods().keySet().stream()
                .map(RequestMappingInfo::getPatternValues).flatMap(Set::stream).collect(Collectors.toSet());
        assertThat(paths).contains("/api/login/v1/simpleLogin", "/api/login/v1/currentUser", "/api/login/v1/token",
                "/api/logout/v1/simplelogout", "/rest/v1/wwsq/getToken", "/rest/v1/wwsq/encrypt", "/api/myyc/v1/getuserinfo",
                "/api/sfb/v1/login", "/api/fj/v1/queryFjxxList", "/api/fj/v1/showFile", "/api/sign/v1/hdtz");
    }
}
