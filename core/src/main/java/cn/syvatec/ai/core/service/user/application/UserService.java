package cn.syvatec.ai.core.service.user.application;

import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;

/**
 * Resolves the user behind the current request, a token or a user id; implementations may return
 * null when nothing is found.
 */
public interface UserService {

    /**
     * 获取当前用户信息
     * @return
     */
    UserInfoDto getCurrentUser();
    /**
     * 根据token获取用户信息
     * @param token
     * @return
     */
    UserInfoDto getUserByToken(String token);
    /**
     * 根据用户id获取用户信息
     * @param userId
     * @return
     */
   UserInfoDto getUserByUserid(String userId);

}
