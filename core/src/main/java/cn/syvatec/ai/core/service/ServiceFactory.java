/*
 * Picks one implementation of each pluggable service at call time. It builds a Spring bean name
 * from a key plus a fixed suffix and looks that name up in a map that Spring fills with every bean
 * of that interface, keyed by bean name. Keys come from the caller, from a login enum or interface
 * model, or from the configured defaults in ComponentConstants. Every lookup goes through
 * MapUtils.getObject, so an unknown name yields null and callers must handle it. Only the user and
 * log getters try a second, bare-suffix bean name when the first lookup finds nothing.
 */
package cn.syvatec.ai.core.service;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.enums.LoginAppEnum;
import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.core.service.auth.application.AppAuthService;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.log.application.LogService;
import cn.syvatec.ai.core.service.sfzdzzz.application.SfzDzzzService;
import cn.syvatec.ai.core.service.sign.application.SignService;
import cn.syvatec.ai.core.service.storage.application.FjInitService;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceFactory {
    /**
     * Supplies the default service key used by the storage and log getters and the auth service
     * key used by the auth and user getters.
     */
    @Autowired
    ComponentConstants componentConstants;
    /**
     * Spring fills this map with every StorageService bean, keyed by bean name. The getters below
     * select one by concatenating a key with a suffix.
     */
    @Autowired
    private Map<String, StorageService> storageServiceMap;
    @Autowired
    private Map<String, AuthService> authServiceMap;
    @Autowired
    private Map<String, UserService> userServiceMap;
    @Autowired
    private Map<String, AppAuthService> appAuthServiceMap;
    /**
     * Optional, so it stays null when no SfzDzzzService bean exists, and MapUtils.getObject then
     * returns null instead of throwing. The FjInit and Sign maps behave the same way.
     */
    @Autowired(required = false)
    private Map<String, SfzDzzzService> sfzDzzzServiceMap;
    @Autowired
    private Map<String, LogService> logServiceMap;
    @Autowired(required = false)
    private Map<String, FjInitService> fjInitServiceMap;
    @Autowired(required = false)
    private Map<String, SignService> signServiceMap;
    /**
     * 章签名和印章调用服务后缀
     */
    private final static String SIGNSERVICE_SUFIX="SignServiceImpl";

    @Autowired
    private RedisUtils redisUtils;

    /**
     * Each suffix is appended to a key to form the bean name looked up in the matching map. For
     * example, key "abc" plus this suffix gives "abcStorageServiceImpl".
     */
    private final static String STORAGE_SERVICE_SUFIX="StorageServiceImpl";
    private final static String LOG_SERVICE_SUFIX="LogServiceImpl";
    private final static String AUTH_SERVICE_SUFIX="AuthServiceImpl";
    private final static String USER_SERVICE_SUFIX="UserServiceImpl";
    private final static String APP_AUTH_SERVICE_SUFIX="AppAuthServiceImpl";
    private final static String SFZDZZZ_SERVICE_SUFIX="DzzzServiceImpl";
    private final static String FJINIT_SERVICE_SUFIX="FjInitServiceImpl";

    public StorageService getStorageService(){
        return getStorageService(null);
    }
    /**
     * A null or blank key is replaced by the configured service key before the suffix is added,
     * which is how the no-argument overload reaches the default storage bean.
     */
    public StorageService getStorageService(String  serviceKey){
        if(StringUtils.isBlank(serviceKey)){
            serviceKey=componentConstants.getServiceKey();
        }
        return (StorageService) MapUtils.getObject(storageServiceMap, serviceKey+STORAGE_SERVICE_SUFIX);
    }
    public AuthService getAuthService(){
        return (AuthService) MapUtils.getObject(authServiceMap, componentConstants.getAuthServiceKey()+AUTH_SERVICE_SUFIX);
    }
    /**
     * Unlike storage, the key is used exactly as given. A null key becomes the name
     * "nullFjInitServiceImpl" through string concatenation and matches nothing.
     */
    public FjInitService getFjInitService(String serviceKey){
        return (FjInitService) MapUtils.getObject(fjInitServiceMap, serviceKey+FJINIT_SERVICE_SUFIX);
    }
    public UserService getUserService(){
        // Tries the bean named after the auth service key first and, when that is absent, falls
        // back to the bean whose name is the bare suffix.
        UserService service= (UserService) MapUtils.getObject(userServiceMap, componentConstants.getAuthServiceKey()+USER_SERVICE_SUFIX);
        if(Objects.isNull(service)){
            service= (UserService) MapUtils.getObject(userServiceMap, USER_SERVICE_SUFIX);
        }
        return service;
    }
    /**
     * The enum must not be null, because its login app type is used as the bean-name prefix.
     */
    public AppAuthService getAppAuthService(LoginAppEnum loginAppEnum){
        return (AppAuthService) MapUtils.getObject(appAuthServiceMap, loginAppEnum.getLoginAppType()+APP_AUTH_SERVICE_SUFIX);
    }

    public AuthService getSystemAuthService(LoginSystemEnum loginSystemEnum){
        return (AuthService) MapUtils.getObject(authServiceMap, loginSystemEnum.getDm()+AUTH_SERVICE_SUFIX);
    }

    public SfzDzzzService getSfzDzzzService(JkglModel jkglModel){
        return (SfzDzzzService) MapUtils.getObject(sfzDzzzServiceMap, jkglModel.getYydm()+SFZDZZZ_SERVICE_SUFIX);
    }
    public LogService getLogService(){
        // Same two-step lookup as the user service, but the first lookup is keyed by the general
        // service key rather than the auth key.
        LogService service= (LogService) MapUtils.getObject(logServiceMap, componentConstants.getServiceKey()+LOG_SERVICE_SUFIX);
        if(Objects.isNull(service)){
            service= (LogService) MapUtils.getObject(logServiceMap, LOG_SERVICE_SUFIX);
        }
        return service;
    }

    public SignService getSignService(String key){
        return (SignService) MapUtils.getObject(signServiceMap, key+SIGNSERVICE_SUFIX);
    }

}
