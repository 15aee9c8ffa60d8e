package cn.syvatec.example;

import cn.syvatec.ai.core.service.app.application.impl.MyycAppServiceImpl;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * App logins, as the 我的盐城 and 苏服办 app pages do them: the platform (the stand-in) hands the page a
 * requestCode or ticket, the page logs in with it at the program and then asks for the current user
 * in the same session. Before that, the 我的盐城 init code and access token straight from the service.
 */
@Component
@Order(50)
public class AppsExample implements CommandLineRunner {

    @Autowired
    private MyycAppServiceImpl myycAppService;

    @Value("${stub.url}")
    private String stubUrl;

    @Value("${local.server.port:${server.port}}")
    private int port;

    private final RestTemplate rest = new RestTemplate();

    @Override
    public void run(String... args) {
        System.out.println("myyc init code: " + myycAppService.getMyYcAppInitCode());
        System.out.println("myyc access token: " + myycAppService.getMyYcAppAccessToken());
        String requestCode = JSON.parseObject(rest.postForObject(stubUrl + "/myyc/requestCode?openId=myyc-0001", null, String.class))
                .getJSONObject("data").getString("requestCode");
        login("/api/myyc/v1/getuserinfo", "{\"requestCode\":\"" + requestCode + "\"}");
        String ticket = JSON.parseObject(rest.postForObject(stubUrl + "/sfb/ticket?userid=sfb-0001", null, String.class)).getString("ticket");
        login("/api/sfb/v1/login", "{\"ticket\":\"" + ticket + "\"}");
        login("/api/sfb/v1/login", "{\"ticket\":\"" + ticket + "\"}");
    }

    private void login(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> answer = rest.postForEntity("http://127.0.0.1:" + port + path, new HttpEntity<>(body, headers), String.class);
        System.out.println(path + " " + body + " -> " + answer.getBody());
        String cookie = answer.getHeaders().getFirst(HttpHeaders.SET_COOKIE);
        if (cookie != null) {
            HttpHeaders session = new HttpHeaders();
            session.set(HttpHeaders.COOKIE, cookie.split(";")[0]);
            System.out.println("  currentUser -> " + rest.exchange("http://127.0.0.1:" + port + "/api/login/v1/currentUser",
                    HttpMethod.POST, new HttpEntity<>(session), String.class).getBody());
        }
    }
}
