/*
 * Query parameters for face or login requests: app id, phone and a request code.
 */
package cn.syvatec.ai.core.service.app.domain.query.myyc;

import lombok.Data;

/**
 * @description: 我的盐城 人脸/登录请求参数
 **/
@Data
public class MyycFaceQuery {

    private String appId;
    private String phone;
    private String requestCode;

}
