/*
 * Exchanges a ticket for a user token under /api/sfb/v1 through SfbAppServiceImpl and caches a
 * successful token in Redis under the session-derived key. A second endpoint binds the same DTO
 * from request parameters instead of the JSON body, then runs the same login logic.
 */
package cn.syvatec.ai.core.interfaces.controller.login.apps;

import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.app.application.impl.SfbAppServiceImpl;
import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 收费宝接口
 */
@Controller
@RequestMapping("/api/sfb/v1")
public class SfbController {
    @Autowired
    SfbAppServiceImpl sfbAppService;
    @Autowired
    RedisUtils redisUtils;

    /**
     * @description: 通过ticket获取用户token
     */
    @ResponseBody
    @RequestMapping(value = "/login")
    public ReturnResult login(@RequestBody AppLoginBaseDto appLoginBaseDto, HttpServletRequest request, HttpServletResponse response) {
        LoginResultDto loginResultDto = null;
        // SERVICE_ERROR remains the head whenever the service returns null or an unsuccessful
        // result. In that case the DTO is returned as it is, with its error field still set.
        IError iError = ErrorEnum.SERVICE_ERROR;
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        if(StringUtils.isNotBlank(appLoginBaseDto.getTicket())){
            //获取登录人返回信息
            loginResultDto =  sfbAppService.getToken(appLoginBaseDto);
            //登录成功缓存用户token
            if(Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()){
                redisUtils.addStringValue(redisKey,loginResultDto.getToken(),loginResultDto.getExpiresIn());
                // The error is taken from the DTO only on success, and it is then cleared so it
                // appears only in the head.
                iError  = loginResultDto.getError();
                loginResultDto.setError(null);
            }
        }else{
            // A blank or missing ticket skips the service call, and the data stays null.
            iError = ErrorEnum.PARAM_NULL;
        }
        ReturnResult returnResult = ReturnResult.error(iError);
        returnResult.setData(loginResultDto);
        return returnResult;
    }

    /**
     * @description: 测试登录，参数不走请求体
     */
    @RequestMapping("/testlogin")
    @ResponseBody
    public ReturnResult test(AppLoginBaseDto appLoginBaseDto, HttpServletRequest request, HttpServletResponse response) {
        // The parameters come from query or form binding rather than @RequestBody, and the call
        // then goes through the same login path.
        return login(appLoginBaseDto,request,response);
    }
}
