/*
 * Runs a chained login against a remote app platform. An auth code is fetched and exchanged for an
 * access token; that token plus the caller's request code yields a user access token, which in
 * turn fetches the user profile. Each step posts JSON to an endpoint whose address comes from
 * AiXtJkglModelService by configuration key, treats response code "200" as success, and reports
 * its outcome in a "code" entry that the next step checks. A successful profile is converted,
 * passed through DesensitizedUtil and cached in Redis. Separate methods fetch an init code and
 * face data, and helpers build the timestamp, random series and MD5 digest that the init and
 * auth-code requests carry.
 */
package cn.syvatec.ai.core.service.app.application.impl;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.BoolenEnum;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcAppFaceDto;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcAppUserDto;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcDataDto;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcFaceDataDto;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.MyYcHeadDto;
import cn.syvatec.ai.core.service.app.domain.dto.myyc.ResponseMyYcFaceDto;
import cn.syvatec.ai.core.service.auth.application.convert.UserInfoConverter;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.ai.core.utils.time.DateUtils;
import cn.syvatec.estateplat.utils.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.gtis.config.AppConfig;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class MyycAppServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(MyycAppServiceImpl.class);
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;
    @Autowired
    private HttpUtil httpUtil;
    @Autowired
    private ComponentConstants componentConstants;
    @Value("${myyc.app.service.ip:}")
    private String myYcAppIp;
    @Value("${myyc.app.service.appid:your-app-id}")
    private String myYcAppAppid;
    @Value("${myyc.app.service.appkey:your-app-key}")
    private String myYcAppAppkey;
    /**
     * Configuration keys. Each is passed to queryJkglModel to get the endpoint address (getJkdz)
     * and is also handed to getPostData along with the request.
     */
    private static final String INIT_CODE_URL_JKGJZ = "myyc.app.service.initCodeUrl";
    private static final String AUTH_CODE_URL_JKGJZ = "myyc.app.service.authCodeUrl";
    private static final String ACCESS_TOKEN_URL_JKGJZ = "myyc.app.service.accessTokenUrl";
    private static final String USER_ACCESS_TOKEN_URL_JKGJZ = "myyc.app.service.userAccessTokenUrl";
    private static final String USER_INFO_URL_JKGJZ = "myyc.app.service.userInfoUrl";
    private static final String HANDLE_REPORT_JKGJZ = "myyc.app.service.handleReport";
    private static final String FACE_BASE64_JKGJZ = "myyc.app.service.handleReport";
    /**
     * A remote reply counts as successful only when its code field equals this string.
     */
    private static final String WDYC_SUCCESS_CODE = "200";
    private static final SecureRandom RANDOM = new SecureRandom();


    /**
     * Posts the signed app credentials. On a "200" reply it returns the init code and appId with
     * the success code; any other reply leaves only code 28001 in the map.
     */
    public  Map getMyYcAppInitCode() {
        Map map = new HashMap<>(16);
        String code="28001";
        String timestamp = String.valueOf(System.currentTimeMillis());
        String randomSeries = getRandomSeries();
        String cipherText=getCipherText(timestamp,randomSeries);
        Map param = new HashMap<>(16);
        param.put("timestamp", timestamp);
        param.put("randomSeries",randomSeries);
        param.put("cipherText",cipherText);
        param.put("appId", myYcAppAppid);
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(INIT_CODE_URL_JKGJZ);
        Map result = httpUtil.getPostData(JSON.toJSONString(param), jkglModel.getJkdz(), Map.class, INIT_CODE_URL_JKGJZ, null);
        if(StringUtils.equals(WDYC_SUCCESS_CODE,CommonUtil.formatEmptyValue(result.get("code")))){
            map.put("initCode",((Map)result.get("data")).get("initCode"));
            map.put("appId", myYcAppAppid);
            code= ErrorEnum.SUCCESS.getCode();
        }
        map.put("code", code);
        return map;
    }

    /**
     * Same signed request as the init code, but to the auth-code endpoint. It returns only
     * authCode on success, and a failure keeps code 28002.
     */
    public  Map getMyYcAppAuthCode() {
        Map map = new HashMap<>(16);
        String code="28002";
        String timestamp = String.valueOf(System.currentTimeMillis());
        String randomSeries = getRandomSeries();
        String cipherText=getCipherText(timestamp,randomSeries);
        Map param = new HashMap<>(16);
        param.put("timestamp", timestamp);
        param.put("randomSeries",randomSeries);
        param.put("cipherText",cipherText);
        param.put("appId", myYcAppAppid);
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(AUTH_CODE_URL_JKGJZ);
        Map result = httpUtil.getPostData(JSON.toJSONString(param), jkglModel.getJkdz(), Map.class, AUTH_CODE_URL_JKGJZ, null);
        if(StringUtils.equals(WDYC_SUCCESS_CODE,CommonUtil.formatEmptyValue(result.get("code")))){
            map.put("authCode",((Map)result.get("data")).get("authCode"));
            code= ErrorEnum.SUCCESS.getCode();
        }
        map.put("code", code);
        return map;
    }

    public  Map getMyYcAppAccessToken() {
        // The auth-code map is reused as the result, so it also carries authCode. When that step
        // failed, its code passes through unchanged and no token request is made.
        Map map = getMyYcAppAuthCode();
        String code= CommonUtil.formatEmptyValue(map.get("code"));
        String authCode=CommonUtil.formatEmptyValue(map.get("authCode"));
        if(StringUtils.isNotBlank(authCode) && StringUtils.equals(ErrorEnum.SUCCESS.getCode(),code)){
            Map param = new HashMap<>(16);
            param.put("appId", myYcAppAppid);
            param.put("authCode", authCode);
            JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(ACCESS_TOKEN_URL_JKGJZ);
            Map result = httpUtil.getPostData(JSON.toJSONString(param), jkglModel.getJkdz(), Map.class, ACCESS_TOKEN_URL_JKGJZ, null);
            if(StringUtils.equals(WDYC_SUCCESS_CODE,CommonUtil.formatEmptyValue(result.get("code")))){
                map.put("accessToken",((Map)result.get("data")).get("accessToken"));
                code= ErrorEnum.SUCCESS.getCode();
            }else{
                // An auth code was obtained, but the token exchange did not return "200".
                code="28003";
            }
        }

        map.put("code", code);
        return map;
    }

    /**
     * A blank request code returns only the PARAM_NULL code. Otherwise the access-token step runs
     * first, and if it yields no token, its code is returned unchanged.
     */
    public Map  getMyYcAppUserAccessToken(String requestCode) {
        Map result = new HashMap<>(16);
        String code=  ErrorEnum.PARAM_NULL.getCode();
        if(StringUtils.isNotBlank(requestCode)){
            //1、获取Access Token;
            Map accessTokenMap = getMyYcAppAccessToken();
            code=CommonUtil.formatEmptyValue(accessTokenMap.get("code"));
            String accessToken=CommonUtil.formatEmptyValue(accessTokenMap.get("accessToken"));
            if(StringUtils.isNotBlank(accessToken)){
                //2、尝试获取用户的userAccessToken
                Map param = new HashMap<>(16);
                param.put("appId", myYcAppAppid);
                param.put("requestCode", requestCode);
                param.put("accessToken", accessToken);
                JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USER_ACCESS_TOKEN_URL_JKGJZ);
                Map resultMap = httpUtil.getPostData(JSON.toJSONString(param), jkglModel.getJkdz(), Map.class, USER_ACCESS_TOKEN_URL_JKGJZ, null);
                // Success needs both a "200" reply and data.verifyResult equal to the message of
                // BoolenEnum.TRUE. A 200 reply whose verification is not true still ends in code
                // 28004.
                if(StringUtils.equals(WDYC_SUCCESS_CODE,CommonUtil.formatEmptyValue(resultMap.get("code"))) && StringUtils.equals(BoolenEnum.TRUE.getMsg(),CommonUtil.formatEmptyValue(((Map)resultMap.get("data")).get("verifyResult")))){
                    result.put("userAccessToken",((Map)resultMap.get("data")).get("userAccessToken"));
                    code= ErrorEnum.SUCCESS.getCode();
                }else{
                    code="28004";
                }
                // only the response code is logged, the token stays out of the log
                log.info(CommonUtil.formatEmptyValue(resultMap.get("code")));
            }
        }
        result.put("code", code);
        return result;
    }
    /**
     * Returns a LoginResultDto whose error, token and user info are filled only along the success
     * path. A blank request code, or a successful token step that still gives a blank token,
     * returns the DTO with nothing set. A failed token step, or a null or non-200 profile reply,
     * sets REOMTE_SERVICE_ERROR.
     */
    public LoginResultDto  getMyYcAppUserInfo(String requestCode){
        LoginResultDto loginResultDto=new LoginResultDto();
        String code=ErrorEnum.PARAM_NULL.getCode();
        if(StringUtils.isNotBlank(requestCode)){
            log.info("获取用户调用开始时间："+DateUtils.systemDateStr());
            Map userAccessTokenMap = getMyYcAppUserAccessToken(requestCode);
            if(StringUtils.equals(ErrorEnum.SUCCESS.getCode(),CommonUtil.formatEmptyValue(userAccessTokenMap.get("code")))){
                String userAccessToken=CommonUtil.formatEmptyValue(userAccessTokenMap.get("userAccessToken"));
                if(StringUtils.isNotBlank(userAccessToken)){
                    //3、获取用户详细信息
                    Map param = new HashMap<>(16);
                    param.put("userAccessToken", userAccessToken);
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USER_INFO_URL_JKGJZ);
                    JSONObject userObject = httpUtil.getPostData(JSON.toJSONString(param), jkglModel.getJkdz(), JSONObject.class, USER_INFO_URL_JKGJZ, null);
                    log.info("用户身份信息（userinfo）code："+(Objects.nonNull(userObject) ? userObject.getString("code") : null));
                    log.info("获取用户调用结束时间："+DateUtils.systemDateStr());
                    if(Objects.nonNull(userObject) && StringUtils.equals(WDYC_SUCCESS_CODE,userObject.getString("code"))){
                        MyYcAppUserDto myYcAppUser = userObject.getObject("data",MyYcAppUserDto.class);
                        // The validation code decides the error first, so a profile lacking a
                        // mobile number or open id is returned with that error and is never
                        // cached.
                        code=checkMyYcAppUserInfoData(myYcAppUser);
                        loginResultDto.setError(ErrorEnum.getError(code));
                        if(StringUtils.equals(code,ErrorEnum.SUCCESS.getCode())){
                            // Must run on a thread bound to a web request, because the request is
                            // taken from RequestContextHolder. The request itself is only checked
                            // for null and is not read further.
                            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
                            if(Objects.nonNull(request)){
                                String userRedisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(userAccessToken);
                                UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.myycUserToUserInfoDto(myYcAppUser);
                                // This runs before the DTO is attached and serialized, so the
                                // returned result and both Redis copies hold the processed user
                                // info.
                                DesensitizedUtil.desensitizeObj(userInfoDto);
                                loginResultDto.setToken(userAccessToken);
                                loginResultDto.setError(ErrorEnum.SUCCESS);
                                // The same expiresIn value is reused as the lifetime of both Redis
                                // entries below.
                                loginResultDto.setExpiresIn(5400L);
                                loginResultDto.setUserInfoDto(userInfoDto);
                                // Writes two entries with identical JSON, with enums written
                                // through toString. One key is derived from the user access token
                                // and the other from the converted user's id, so the login can be
                                // found by either.
                                redisUtils.addStringValue(userRedisKey, JSON.toJSONString(loginResultDto,SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
                                redisUtils.addStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userInfoDto.getUserId()),JSON.toJSONString(loginResultDto,SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
                            }
                        }
                    }else{
                        loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
                    }
                }
            }else{
                loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
        }
        return loginResultDto;
    }

    /**
     * Reads the face-service URL from the AppConfig property myface.credentialValid with
     * placeholders resolved. It sends appId, and the Base64 of the phone's bytes in the platform
     * default charset as mobileNo, with an empty header map. The reply is parsed only if it is
     * valid JSON; anything else, or a non-200 code, returns a new empty MyYcFaceDataDto.
     */
    public MyYcFaceDataDto getFaceBase64(Map map){
        MyYcFaceDataDto myYcFaceData=new MyYcFaceDataDto();
        String faseUrl = AppConfig.getPlaceholderValue(AppConfig.getProperty("myface.credentialValid"));
        String phone=CommonUtil.formatEmptyValue(map.get("phone"));
        String appId=CommonUtil.formatEmptyValue(map.get("appId"));
        String ecodephone=  Base64.encodeBase64String(phone.getBytes());
        MyYcAppFaceDto myYcAppFace=new MyYcAppFaceDto();
        MyYcHeadDto head=new MyYcHeadDto();
        MyYcDataDto data=new MyYcDataDto();
        Map<String, String> hashmap = new HashMap<>(16);
        Map<String, String> header = new HashMap<>(16);
        hashmap.put("appId",appId);
        hashmap.put("mobileNo",ecodephone);
        data.setAppId(appId);
        myYcAppFace.setData(hashmap);
        myYcAppFace.setHeader(head);
        String result = httpUtil.sendYcpostData(JSON.toJSONString(hashmap), null, faseUrl.trim(), header);
        if (JSONValidator.from(result).validate()) {
            ResponseMyYcFaceDto userObject = JSON.parseObject(result,ResponseMyYcFaceDto.class);
            if(Objects.nonNull(userObject) && StringUtils.equals(WDYC_SUCCESS_CODE,userObject.getCode())){
                myYcFaceData=userObject.getData();
            }
        }
        return myYcFaceData;
    }

    /**
     * Builds ten digits from nextInt(9), so each digit is 0 to 8. A leading 0 is turned into 1, so
     * "0452..." becomes "1452...", and the series never starts with zero.
     */
    public String getRandomSeries(){
        String randomStr = "";
        for (int i = 0; i < 10; i++) {
            randomStr += String.valueOf(RANDOM.nextInt(9));
        }
        if (randomStr.startsWith("0")){
            randomStr = randomStr.replaceFirst("0", "1");
        }
        return randomStr;
    }

    /**
     * Signs a request as the lowercase hex MD5 of appId, appKey, randomSeries and timestamp, each
     * preceded by its own name, in that fixed order. For example, appId A, key K, series
     * 1234567890 and time 1700 hash "appIdAappKeyKrandomSeries1234567890timestamp1700". The key
     * travels only inside this 32-character digest.
     */
    public String getCipherText(String timestamp,String randomSeries){
        StringBuilder builder = new StringBuilder();
        builder.append("appId").append(myYcAppAppid)
                .append("appKey").append(myYcAppAppkey)
                .append("randomSeries").append(randomSeries)
                .append("timestamp").append(timestamp);
        return DigestUtils.md5Hex(builder.toString());
    }


    /**
     * A null user passes as success. Otherwise the mobile number is checked before the open id, so
     * a user missing both gets PHONENULL.
     */
    private String checkMyYcAppUserInfoData(MyYcAppUserDto myYcAppUser){
        String code=ErrorEnum.SUCCESS.getCode();
        if(Objects.nonNull(myYcAppUser)){
            if(StringUtils.isBlank(myYcAppUser.getMobileNo())){
                code=ErrorEnum.PHONENULL.getCode();
            }else if(StringUtils.isBlank(myYcAppUser.getOpenId())){
                code=ErrorEnum.REQUSERIDORBEOPERATEUSERIDNULL.getCode();
            }
        }
        return code;
    }

}
