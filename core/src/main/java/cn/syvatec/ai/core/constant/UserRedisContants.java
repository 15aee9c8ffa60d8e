/*
 * Builds Redis keys for login state by appending identifiers to fixed "login:..." prefixes, with
 * one prefix for each kind of mapping, such as token to user info or session to API token. Keys
 * with several parts join them with ":" and put qydm first, so whoever reads a mapping and whoever
 * writes it must go through the same helper to agree on the layout. Only the user-info-by-token
 * key transforms its input, hashing the token with EncryptUtil and MD5Salt. Every other helper
 * embeds its arguments unchanged, and a null argument becomes the text "null" in the key.
 */
package cn.syvatec.ai.core.constant;

import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;

/**
 * 用户认证存入到redis时使用到的前缀
 *
 *
 */
public class UserRedisContants {
    /**
     * 用户token和用户信息的前缀
     */
    public static final String USERINFO_BYTOKEN_PREFIX = "login:userinfo:bytoken:";

    /**
     * 用户loginName和APITOKEN的前缀
     */
    public static final String APIAUTH_ACCESSTOKEN_BYLOGINNAME_PREFIX = "login:token:byloginname:";


    /**
     *redis 中存放 <sessionId,apiToken>
     */
    public static final String APIAUTHTOKEN_BYSESSION_PREFIX = "login:token:bysession:";

    /**
     * clientToken和LoginName的前缀
     */
    public static final String LOGINNANE_BYTOKEN_PREFIX = "login:loginname:bytoken:";

    /**
     * restClient的前缀
     */
    public static final String RESTAUTH_CLIENT_BYTOKEN_PREFIX = "login:restclientid:bytoken:";

    /**
     * 用于重写旧restToken，添加的新rest用户信息到redis需要对外提供的前缀
     */
    public static final String RESTAUTH_RESTTOKEN_BYLOGINNAME_PREFIX = "login:resttoken:byloginname:";

    /**
     * Restclienttoken返回是旧的restToken
     */
    public static final String RESTAUTH_ORGINALTOKEN_BYCLIENTTOKEN_PREFIX = "login:orginaltoken:byclienttoken:";

    /**
     * sessionId和登录系统代码(yydm)的前缀
     */
    public static final String APIAUTH_YYDM_BYSESSION_PREFIX = "login:yydm:bysession:";

    /**
     * rest用户id和用户信息的前缀
     */
    public static final String RESTAUTH_USERINFO_BYCLIENTID_PREFIX = "login:userinfo:byclientid:";

    public static String getApiauthTokenBySessionPrefixRedisKey(String sessionId) {
        return APIAUTHTOKEN_BYSESSION_PREFIX + sessionId;
    }

    public static String getApiauthYydmBySessionPrefixRedisKey(String sessionId) {
        return APIAUTH_YYDM_BYSESSION_PREFIX + sessionId;
    }

    /**
     * The token is stored hashed with MD5Salt, as MyycAppAuthServiceImpl writes it.
     */
    public static String getUserinfoByTokenPrefixRedisKey(String token) {
        // Lookups must call this helper rather than prefix the raw token themselves, or the key
        // will not match the stored one.
        return USERINFO_BYTOKEN_PREFIX + EncryptUtil.encryptStr(token, EncryptTypeEnum.MD5Salt);
    }

    /**
     * The key order differs from the parameter order: ("u1", "q1") gives
     * "login:token:byloginname:q1:u1".
     */
    public static String getApiauthAccesstokenByloginnamePrefixRedisKey(String loginName, String qydm) {
        return APIAUTH_ACCESSTOKEN_BYLOGINNAME_PREFIX + qydm + ":" + loginName;
    }

    public static String getLoginNameByTokenPrefixRedisKey(String token) {
        return LOGINNANE_BYTOKEN_PREFIX + token;
    }

    public static String getRestauthClientByTokenPrefixRedisKey(String token) {
        return RESTAUTH_CLIENT_BYTOKEN_PREFIX + token;
    }

    /**
     * ("c1", "u1", "q1") gives "login:resttoken:byloginname:q1:c1:u1", again with qydm ahead of
     * the other arguments.
     */
    public static String getRestauthRestTokenByLoginnamePrefixRedisKey(String clientId, String loginName, String qydm) {
        return RESTAUTH_RESTTOKEN_BYLOGINNAME_PREFIX + qydm + ":" + clientId + ":" + loginName;
    }

    public static String getRestauthOrginalTokenByClientTokenPrefixRedisKey(String clientToken) {
        return RESTAUTH_ORGINALTOKEN_BYCLIENTTOKEN_PREFIX + clientToken;
    }

    public static String getRestauthUserinfoByClientidPrefixRedisKey(String userId) {
        return RESTAUTH_USERINFO_BYCLIENTID_PREFIX + userId;
    }
}
