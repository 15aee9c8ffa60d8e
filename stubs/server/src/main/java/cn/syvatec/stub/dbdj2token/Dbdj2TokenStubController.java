package cn.syvatec.stub.dbdj2token;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.UUID;

/**
 * Minimal stand-in of the dbdj2 (登记) sign-in used by the token fetcher test rows of stubs/seed/40_systems.sql
 * (not rebuilt: a plain stand-in; the dbdj2 stand-in proper lives in cn.syvatec.stub.dbdj2). One account;
 * {"head":{},"data":{"lxdh","password"}} in, {"head":{"code","msg"},"data":{"accessToken"}} out, code 0000 on success.
 */
@RestController
@RequestMapping("/dbdj2token")
public class Dbdj2TokenStubController {

    @PostMapping("/login")
    public JSONObject login(@RequestBody JSONObject request) {
        JSONObject data = request.getJSONObject("data") == null ? new JSONObject() : request.getJSONObject("data");
        boolean ok = "13500000001".equals(data.getString("lxdh")) && "db123456".equals(data.getString("password"));
        JSONObject head = new JSONObject(true).fluentPut("code", ok ? "0000" : "3017").fluentPut("msg", ok ? "success" : "用户名或者密码错误");
        return new JSONObject(true).fluentPut("head", head).fluentPut("data", ok ? new JSONObject().fluentPut("accessToken", UUID.randomUUID().toString()) : null);
    }
}
