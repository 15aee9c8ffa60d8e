package cn.syvatec.example;

import cn.syvatec.ai.core.annotation.auth.RestAuthCheck;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.service.ServiceFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

import javax.servlet.http.HttpServletResponse;
import java.io.IOException;

/**
 * A caller's endpoint guarded by @RestAuthCheck: it answers only for a token handed out by
 * /rest/v1/wwsq/getToken (header or parameter "token"), and then names the user of that token; ping
 * is the same check on an endpoint that writes its own response.
 */
@RestController
public class SystemsExampleController {

    @Autowired
    private ServiceFactory serviceFactory;

    /**
     * Runs only after AuthAop has accepted a token and found its user. The lookup below then reads
     * the token from the header only.
     */
    @RestAuthCheck
    @GetMapping("/example/systems/hello")
    public ReturnResult hello(@RequestHeader(value = "token", required = false) String token) {
        return ReturnResult.success("hello " + serviceFactory.getUserService().getUserByToken(token).getLoginName());
    }

    /**
     * The method returns void, so a rejected call gets the bare error message written to the
     * response instead of a ReturnResult.
     */
    @RestAuthCheck
    @GetMapping("/example/systems/ping")
    public void ping(HttpServletResponse response) throws IOException {
        response.getWriter().write("pong");
    }
}
