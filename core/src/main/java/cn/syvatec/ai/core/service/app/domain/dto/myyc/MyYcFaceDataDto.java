package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import lombok.Data;

/**
 * @description: 我的盐城 人脸数据
 **/
@Data
public class MyYcFaceDataDto {

}
