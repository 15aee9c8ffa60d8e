/*
 * User details: phone, openId, names and ID card number; the field IDcard keeps its capitals in
 * its Lombok accessors.
 */
package cn.syvatec.ai.core.service.app.domain.dto.myyc;

import lombok.Data;

/**
 * @description: 我的盐城 用户信息
 **/
@Data
public class MyYcAppUserDto {

    private String mobileNo;
    private String openId;
    private String userName;
    private String loginName;
    private String IDcard;

}
