/*
 * Face request with a header object and a flat string-to-string map of data fields.
 */
package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import java.util.Map;

import lombok.Data;

/**
 * @description: 我的盐城 人脸请求
 **/
@Data
public class MyYcAppFaceDto {

    private MyYcHeadDto header;
    private Map<String, String> data;

}
