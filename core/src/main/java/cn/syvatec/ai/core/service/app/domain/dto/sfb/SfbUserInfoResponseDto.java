/*
 * User details carried inside a token-verification response, reached through
 * SfbVerifyTokenResponseDto's userdetail field. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for every field, so the class needs no hand-written methods.
 */
package cn.syvatec.ai.core.service.app.domain.dto.sfb;

import java.util.Date;

import lombok.Data;

@Data
public class SfbUserInfoResponseDto {

    private String code;
    private String certKey;
    /**
     * starttime and endtime are typed as Date, while lastlogintime and logintime stay plain
     * strings holding whatever text the response carries.
     */
    private Date starttime;
    private String uuid;
    private String userid;
    private String areacode;
    private String lastlogintime;
    private String headship;
    private String post;
    private String loginappmark;
    private String cardid;
    private String authlevel;
    private String paperstype;
    private String email;
    private String qq;
    private String logintime;
    private String address;
    private String loginname;
    private String sex;
    private String mobile;
    private String pwdlevel;
    private String usertype;
    private Date endtime;
    private String ismodifyloginname;
    private String cardsafecode;
    private String loginsource;
    private String phone;
    private String extensionNumber;
    private String workunit;
    private String name;
    private String isauth;

}
