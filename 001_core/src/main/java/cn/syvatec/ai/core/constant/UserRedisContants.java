package cn.syvatec.ai.core.constant;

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
}
