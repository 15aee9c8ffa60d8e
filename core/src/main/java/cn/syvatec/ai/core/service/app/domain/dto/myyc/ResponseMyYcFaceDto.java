/*
 * Face response that pairs a string result code with its data object.
 */
package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import lombok.Data;

/**
 * @description: 我的盐城 人脸接口响应
 **/
@Data
public class ResponseMyYcFaceDto {

    private String code;
    private MyYcFaceDataDto data;

}
