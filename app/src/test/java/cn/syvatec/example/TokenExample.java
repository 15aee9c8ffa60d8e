/*
 * Runs once at startup, in order slot 40, and prints resolved interface configurations before
 * calling the guarded hello endpoint over HTTP. Four keys go through queryJkglModel, and two go
 * through getJkglModel with a query. It then logs into hlwweb with fixed credentials, sends the
 * token as a header and repeats the call without it, so that both answers are printed.
 */
package cn.syvatec.example;

import cn.syvatec.ai.core.base.AuthTokenDto;
import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Interfaces whose row asks for a token: the URL with placeholders filled and the token the
 * system's stand-in issued, once per token system; then the @RestAuthCheck endpoint of
 * SystemsExampleController with a token from hlwweb and without one.
 */
@Component
@Order(40)
public class TokenExample implements CommandLineRunner {

    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;

    @Autowired
    private ServiceFactory serviceFactory;

    @Value("${local.server.port:${server.port}}")
    private int port;

    @Override
    public void run(String... args) {
        // Each of these keys is looked up by key alone, with no region given here.
        for (String jkgjz : new String[]{"gtcloud.userinfobyuserid.url", "gtdyyhqx.cqxx.url", "qly.sign.url", "hlwcurrency.query.url"}) {
            print(aiXtJkglModelService.queryJkglModel(jkgjz));
        }
        // the olcommon and dbdj2 rows of stubs/seed/40_systems.sql sit in region 329999
        for (String jkgjz : new String[]{"olcommon.systems.userinfo.url", "dbdj2.systems.query.url"}) {
            // These two keys go through a JkglQuery so that the region can be set explicitly.
            JkglQuery query = new JkglQuery();
            query.setJkgjz(jkgjz);
            query.setQydm("329999");
            print(aiXtJkglModelService.getJkglModel(query));
        }

        // yhm and mm form the username and password pair; lxdh and password stay unset.
        LoginUserBaseDto user = new LoginUserBaseDto();
        user.setYhm("13900000001");
        user.setMm("hw123456");
        // The HLWWEB auth service issues the token that hello's check expects.
        AuthTokenDto token = serviceFactory.getSystemAuthService(LoginSystemEnum.HLWWEB).generateToken(user);
        String url = "http://127.0.0.1:" + port + "/example/systems/hello";
        HttpHeaders headers = new HttpHeaders();
        // The header name must be "token" to match the @RequestHeader of hello.
        headers.set("token", token.getToken());
        RestTemplate rest = new RestTemplate();
        // exchange is used because getForObject sends no custom headers; the body is printed as
        // raw text.
        System.out.println("@RestAuthCheck with token:    " + rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody());
        // If the check answers with a 4xx or 5xx status, RestTemplate's default error handler
        // throws instead of printing.
        System.out.println("@RestAuthCheck without token: " + rest.getForObject(url, String.class));
    }

    /**
     * Prints yydm, key, resolved address and token on one line; model must be non-null.
     */
    private static void print(JkglModel model) {
        System.out.println(model.getYydm() + " " + model.getJkgjz() + " -> " + model.getJkdz() + " token " + model.getToken());
    }
}
