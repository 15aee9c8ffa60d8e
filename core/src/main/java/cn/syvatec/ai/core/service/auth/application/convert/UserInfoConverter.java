/*
 * Declares MapStruct mappings that turn user records from several sources into the shared
 * UserInfoDto, plus one mapping from the app login payload to LoginUserBaseDto. Callers reach the
 * implementation through the INSTANCE constant. Each user mapping copies a source value into two
 * targets, a plain field and its Tm counterpart, and takes userId from the source's identifier
 * field.
 */
package cn.syvatec.ai.core.service.auth.application.convert;

import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcAppUserDto;
import cn.syvatec.ai.core.service.app.domain.dto.sfb.SfbUserInfoResponseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.scpV4.UserDTO;
import cn.syvatec.ai.core.service.user.domain.model.gtcloud.GtCloudUserInfoDto;
import cn.syvatec.ai.core.service.user.domain.model.hlwweb.HlwWebUserInfoDto;
import cn.syvatec.ai.core.service.user.domain.model.olcommon.OlcommonUserInfoDto;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface UserInfoConverter {

    /**
     * Mappers.getMapper loads the implementation class named after this interface with an Impl
     * suffix, so that class must be on the classpath. The shown implementation has no fields, so
     * one shared instance serves every caller.
     */
    UserInfoConverter INSTANCE = Mappers.getMapper(UserInfoConverter.class);

    /**
     * Source names are shifted relative to the target: the source userName becomes loginName,
     * while realName becomes userName. roleList is left unset.
     */
    @Mappings({
            @Mapping(source = "userName", target = "loginName"),
            @Mapping(source = "userName", target = "loginNameTm"),
            @Mapping(source = "realName", target = "userName"),
            @Mapping(source = "realName", target = "userNameTm"),
            @Mapping(source = "userZjid", target = "userZjh"),
            @Mapping(source = "userZjid", target = "userZjhTm"),
            @Mapping(source = "lxDh", target = "lxdh"),
            @Mapping(source = "lxDh", target = "lxdhTm"),
            @Mapping(source = "userGuid", target = "userId"),
            @Mapping(ignore = true, source = "roleList", target = "roleList")
    })
    UserInfoDto olcommonUserToUserInfoDto(OlcommonUserInfoDto olcommonUserInfoDto);

    /**
     * No explicit mappings are listed, so only properties whose names match on both sides are
     * copied.
     */
    LoginUserBaseDto appLoginBaseDtoToLoginUserBaseDto(AppLoginBaseDto appLoginBaseDto);

     /**
      * Unlike the other user mappings, this one lists no roleList entry. loginName and userName
      * have the same names on both sides and are matched implicitly, while openId supplies userId.
      */
     @Mappings({
             @Mapping(source = "loginName", target = "loginNameTm"),
             @Mapping(source = "userName", target = "userNameTm"),
             @Mapping(source = "IDcard", target = "userZjh"),
             @Mapping(source = "IDcard", target = "userZjhTm"),
             @Mapping(source = "mobileNo", target = "lxdh"),
             @Mapping(source = "mobileNo", target = "lxdhTm"),
             @Mapping(source = "openId", target = "userId")
    })
     UserInfoDto myycUserToUserInfoDto(MyYcAppUserDto myYcAppUserDto);

    /**
     * Uses the same field pairing as the olcommon mapping, applied to the HlwWeb record.
     */
    @Mappings({
            @Mapping(source = "userName", target = "loginName"),
            @Mapping(source = "userName", target = "loginNameTm"),
            @Mapping(source = "realName", target = "userName"),
            @Mapping(source = "realName", target = "userNameTm"),
            @Mapping(source = "userZjid", target = "userZjh"),
            @Mapping(source = "userZjid", target = "userZjhTm"),
            @Mapping(source = "lxDh", target = "lxdh"),
            @Mapping(source = "lxDh", target = "lxdhTm"),
            @Mapping(source = "userGuid", target = "userId"),
            @Mapping(ignore = true, target = "roleList")
    })
    UserInfoDto hlwwebUserToUserInfoDto(HlwWebUserInfoDto hlwWebUserInfoDto);

    /**
     * GtCloud records use username, idCard, phone and id, and each one is fanned out to its
     * matching target pair.
     */
    @Mappings({
            @Mapping(source = "username", target = "loginName"),
            @Mapping(source = "username", target = "loginNameTm"),
            @Mapping(source = "realName", target = "userName"),
            @Mapping(source = "realName", target = "userNameTm"),
            @Mapping(source = "idCard", target = "userZjh"),
            @Mapping(source = "idCard", target = "userZjhTm"),
            @Mapping(source = "phone", target = "lxdh"),
            @Mapping(source = "phone", target = "lxdhTm"),
            @Mapping(source = "id", target = "userId"),
            @Mapping(ignore = true, target = "roleList")
    })
    UserInfoDto gtCloudUserToUserInfoDto(GtCloudUserInfoDto gtCloudUserInfoDto);

    /**
     * Sfb responses use lower-case names such as loginname, cardid and userid, so each one must be
     * named explicitly.
     */
    @Mappings({
            @Mapping(source = "loginname", target = "loginName"),
            @Mapping(source = "loginname", target = "loginNameTm"),
            @Mapping(source = "name", target = "userName"),
            @Mapping(source = "name", target = "userNameTm"),
            @Mapping(source = "cardid", target = "userZjh"),
            @Mapping(source = "cardid", target = "userZjhTm"),
            @Mapping(source = "mobile", target = "lxdh"),
            @Mapping(source = "mobile", target = "lxdhTm"),
            @Mapping(source = "userid", target = "userId"),
            @Mapping(ignore = true, target = "roleList")
    })
    UserInfoDto sfbUserToUserInfoDto(SfbUserInfoResponseDto sfbUserInfoResponseDto);

    /**
     * Uses the same source field names as the GtCloud mapping, applied to the scpV4 UserDTO.
     */
    @Mappings({
            @Mapping(source = "username", target = "loginName"),
            @Mapping(source = "username", target = "loginNameTm"),
            @Mapping(source = "realName", target = "userName"),
            @Mapping(source = "realName", target = "userNameTm"),
            @Mapping(source = "idCard", target = "userZjh"),
            @Mapping(source = "idCard", target = "userZjhTm"),
            @Mapping(source = "phone", target = "lxdh"),
            @Mapping(source = "phone", target = "lxdhTm"),
            @Mapping(source = "id", target = "userId"),
            @Mapping(ignore = true, target = "roleList")
    })
    UserInfoDto scpV4UserDTOToUserInfoDto(UserDTO userDTO);
}
