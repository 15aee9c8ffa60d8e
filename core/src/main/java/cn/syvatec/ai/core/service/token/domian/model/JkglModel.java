package cn.syvatec.ai.core.service.token.domian.model;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import org.springframework.http.HttpHeaders;

/**
 * @description: 解析后的接口调用配置
 **/
@Data
public class JkglModel {
    /**
     * 接口地址(占位符已替换)
     */
    private String jkdz;
    /**
     * 接口关键字
     */
    private String jkgjz;
    /**
     * 区域代码
     */
    private String qydm;
    /**
     * 应用代码
     */
    private String yydm;
    /**
     * 接口token
     */
    private String token;
    /**
     * 接口终端地址(应用代码, 默认mr)
     */
    private String jkzddz;
    /**
     * 接口请求加密方式
     */
    private String jkqqjmfs;
    /**
     * 接入参数
     */
    private JSONObject jrcs;
    /**
     * 请求头
     */
    private HttpHeaders headers;
}
