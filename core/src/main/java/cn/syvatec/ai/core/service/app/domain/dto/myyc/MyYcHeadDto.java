package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import lombok.Data;

/**
 * @description: 我的盐城 请求头
 **/
@Data
public class MyYcHeadDto {

}
