package cn.syvatec.ai.core.service.auth.application;

import cn.syvatec.ai.core.base.AuthTokenDto;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginTokenDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;

/**
 * 认证界面service
 *
 */
public interface AuthService {
    /**
     * 用户登录
     *
     * @param loginUserBaseDto
     * @return
     */
    LoginResultDto login(LoginUserBaseDto loginUserBaseDto);

    /**
     * token登录
     *
     * @param loginTokenDto
     * @return
     */
    LoginResultDto login(LoginTokenDto loginTokenDto);

    /**
     * 用户注销
     *
     * @return
     */
    IError logout();

    /**
     * 通过登陆token查询用户信息
     *
     * @param token
     * @return
     */
    UserInfoDto getUserInfoByToken(String token);

    /**
     * 校验登陆参数
     *
     * @param loginUserBaseDto
     * @return
     */
    IError checkLogin(LoginUserBaseDto loginUserBaseDto);

    /**
     * 生成登陆令牌
     *
     * @param loginUserBaseDto
     * @return
     */
    AuthTokenDto generateToken(LoginUserBaseDto loginUserBaseDto);

    /**
     * 校验登陆令牌有效性
     *
     * @param token
     * @return
     */
    IError checkToken(String token);

    /**
     * 通过用户id查询用户信息
     *
     * @param userId
     * @return
     */
    UserInfoDto getUserInfoByUserId(String userId);
}
