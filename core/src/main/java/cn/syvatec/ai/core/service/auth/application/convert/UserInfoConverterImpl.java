/*
 * Implements each converter method by plain field copying. A null input yields null; otherwise a
 * new target is created and filled through its setters from the source getters. No method sets
 * roleList, so the returned UserInfoDto keeps whatever that field holds after construction. The
 * setter order differs between methods but has no effect, because each setter writes a distinct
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

public class UserInfoConverterImpl implements UserInfoConverter {

    @Override
    public UserInfoDto olcommonUserToUserInfoDto(OlcommonUserInfoDto olcommonUserInfoDto) {
        // Null in gives null out, so callers must handle a null result rather than an empty
        // UserInfoDto.
        if ( olcommonUserInfoDto == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // Each source value is written twice. For example, getRealName fills both userNameTm and
        // userName, and getUserName fills both loginName and loginNameTm, so each pair starts out
        // identical.
        userInfoDto.setUserNameTm( olcommonUserInfoDto.getRealName() );
        userInfoDto.setLxdh( olcommonUserInfoDto.getLxDh() );
        userInfoDto.setLoginNameTm( olcommonUserInfoDto.getUserName() );
        userInfoDto.setLoginName( olcommonUserInfoDto.getUserName() );
        userInfoDto.setUserZjh( olcommonUserInfoDto.getUserZjid() );
        userInfoDto.setUserZjhTm( olcommonUserInfoDto.getUserZjid() );
        userInfoDto.setUserName( olcommonUserInfoDto.getRealName() );
        userInfoDto.setLxdhTm( olcommonUserInfoDto.getLxDh() );
        userInfoDto.setUserId( olcommonUserInfoDto.getUserGuid() );

        return userInfoDto;
    }

    @Override
    public LoginUserBaseDto appLoginBaseDtoToLoginUserBaseDto(AppLoginBaseDto appLoginBaseDto) {
        // Returning null here rather than an empty LoginUserBaseDto means no defaults are applied
        // when the login payload is missing.
        if ( appLoginBaseDto == null ) {
            return null;
        }

        // Only userName and lxdh are copied; every other LoginUserBaseDto field stays at its
        // constructed value.
        LoginUserBaseDto loginUserBaseDto = new LoginUserBaseDto();

        loginUserBaseDto.setUserName( appLoginBaseDto.getUserName() );
        loginUserBaseDto.setLxdh( appLoginBaseDto.getLxdh() );

        return loginUserBaseDto;
    }

    @Override
    public UserInfoDto myycUserToUserInfoDto(MyYcAppUserDto myYcAppUserDto) {
        if ( myYcAppUserDto == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // Here getUserName becomes userName and userNameTm, unlike the olcommon mapping where
        // getUserName feeds loginName. The login name comes from getLoginName instead.
        userInfoDto.setUserNameTm( myYcAppUserDto.getUserName() );
        userInfoDto.setLxdh( myYcAppUserDto.getMobileNo() );
        userInfoDto.setLoginNameTm( myYcAppUserDto.getLoginName() );
        userInfoDto.setUserZjh( myYcAppUserDto.getIDcard() );
        userInfoDto.setUserZjhTm( myYcAppUserDto.getIDcard() );
        userInfoDto.setLxdhTm( myYcAppUserDto.getMobileNo() );
        // openId is the identifier used as userId for this source.
        userInfoDto.setUserId( myYcAppUserDto.getOpenId() );
        userInfoDto.setLoginName( myYcAppUserDto.getLoginName() );
        userInfoDto.setUserName( myYcAppUserDto.getUserName() );

        return userInfoDto;
    }

    @Override
    public UserInfoDto hlwwebUserToUserInfoDto(HlwWebUserInfoDto hlwWebUserInfoDto) {
        if ( hlwWebUserInfoDto == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // The field pairing matches olcommonUserToUserInfoDto: getUserName goes to the login
        // fields, getRealName to the user-name fields, and getUserGuid to userId.
        userInfoDto.setLoginName( hlwWebUserInfoDto.getUserName() );
        userInfoDto.setLoginNameTm( hlwWebUserInfoDto.getUserName() );
        userInfoDto.setUserName( hlwWebUserInfoDto.getRealName() );
        userInfoDto.setUserNameTm( hlwWebUserInfoDto.getRealName() );
        userInfoDto.setUserZjh( hlwWebUserInfoDto.getUserZjid() );
        userInfoDto.setUserZjhTm( hlwWebUserInfoDto.getUserZjid() );
        userInfoDto.setLxdh( hlwWebUserInfoDto.getLxDh() );
        userInfoDto.setLxdhTm( hlwWebUserInfoDto.getLxDh() );
        userInfoDto.setUserId( hlwWebUserInfoDto.getUserGuid() );

        return userInfoDto;
    }

    @Override
    public UserInfoDto gtCloudUserToUserInfoDto(GtCloudUserInfoDto gtCloudUserInfoDto) {
        if ( gtCloudUserInfoDto == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // getUsername, getRealName, getIdCard and getPhone each fill a plain field and its Tm
        // twin, and getId becomes userId.
        userInfoDto.setLoginName( gtCloudUserInfoDto.getUsername() );
        userInfoDto.setLoginNameTm( gtCloudUserInfoDto.getUsername() );
        userInfoDto.setUserName( gtCloudUserInfoDto.getRealName() );
        userInfoDto.setUserNameTm( gtCloudUserInfoDto.getRealName() );
        userInfoDto.setUserZjh( gtCloudUserInfoDto.getIdCard() );
        userInfoDto.setUserZjhTm( gtCloudUserInfoDto.getIdCard() );
        userInfoDto.setLxdh( gtCloudUserInfoDto.getPhone() );
        userInfoDto.setLxdhTm( gtCloudUserInfoDto.getPhone() );
        userInfoDto.setUserId( gtCloudUserInfoDto.getId() );

        return userInfoDto;
    }

    @Override
    public UserInfoDto sfbUserToUserInfoDto(SfbUserInfoResponseDto sfbUserInfoResponseDto) {
        if ( sfbUserInfoResponseDto == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // The lower-case getters loginname, name, cardid, mobile and userid feed the same target
        // pairs as the other mappings.
        userInfoDto.setLoginName( sfbUserInfoResponseDto.getLoginname() );
        userInfoDto.setLoginNameTm( sfbUserInfoResponseDto.getLoginname() );
        userInfoDto.setUserName( sfbUserInfoResponseDto.getName() );
        userInfoDto.setUserNameTm( sfbUserInfoResponseDto.getName() );
        userInfoDto.setUserZjh( sfbUserInfoResponseDto.getCardid() );
        userInfoDto.setUserZjhTm( sfbUserInfoResponseDto.getCardid() );
        userInfoDto.setLxdh( sfbUserInfoResponseDto.getMobile() );
        userInfoDto.setLxdhTm( sfbUserInfoResponseDto.getMobile() );
        userInfoDto.setUserId( sfbUserInfoResponseDto.getUserid() );

        return userInfoDto;
    }

    @Override
    public UserInfoDto scpV4UserDTOToUserInfoDto(UserDTO userDTO) {
        if ( userDTO == null ) {
            return null;
        }

        UserInfoDto userInfoDto = new UserInfoDto();

        // Reads the same getter names as gtCloudUserToUserInfoDto and writes the same targets.
        userInfoDto.setLoginName( userDTO.getUsername() );
        userInfoDto.setLoginNameTm( userDTO.getUsername() );
        userInfoDto.setUserName( userDTO.getRealName() );
        userInfoDto.setUserNameTm( userDTO.getRealName() );
        userInfoDto.setUserZjh( userDTO.getIdCard() );
        userInfoDto.setUserZjhTm( userDTO.getIdCard() );
        userInfoDto.setLxdh( userDTO.getPhone() );
        userInfoDto.setLxdhTm( userDTO.getPhone() );
        userInfoDto.setUserId( userDTO.getId() );

        return userInfoDto;
    }
}
