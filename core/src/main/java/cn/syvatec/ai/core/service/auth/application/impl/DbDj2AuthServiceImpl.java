/*
 * Fetches a dbdj2 service access token by posting a stored account to the configured token
 * interface. The account comes from the access row's jrcs JSON: lxdh as is, and password after SM2
 * decoding. The reply is parsed as a DbDj2BaseResponseDto whose data must hold accessToken. A
 * blank account or an unusable reply is reported through the returned LoginResultDto's error
 * field, while a missing interface address throws a BizException instead.
 */
package cn.syvatec.ai.core.service.auth.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.dbdj2.DbDj2BaseRequestBo;
import cn.syvatec.ai.core.service.token.domian.model.dbdj2.DbDj2BaseResponseDto;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.estateplat.utils.CommonUtil;
import cn.syvatec.estateplat.utils.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.alibaba.fastjson.TypeReference;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description: 东北登记2.0(dbdj2) 接口令牌获取. Only a service token is fetched here (for
 * dbdj2TokenServiceImpl); dbdj2 is no user login system, so this is not an AuthService.
 **/
@Service("dbdj2AuthServiceImpl")
public class DbDj2AuthServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(DbDj2AuthServiceImpl.class);

    /**
     * 登录获取token: POST {"head":{},"data":{"lxdh","password"}} to the jkdz of dbdj2.token.key,
     * reads data.accessToken.
     *
     * @param aiXtJkglToken    dbdj2.token.key 接口配置
     * @param aiXtDsfxtjr      接入配置, jrcs {"lxdh","password"(SM2)} is the account used
     * @param loginUserBaseDto 登录用户, not read: its caller passes null
     * @return
     */
    public LoginResultDto getToken(AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr, LoginUserBaseDto loginUserBaseDto) {
        // A null config or a blank jkdz throws PARAM_NULL before any account is read.
        if (Objects.isNull(aiXtJkglToken) || StringUtils.isBlank(aiXtJkglToken.getJkdz())) {
            throw new BizException(ErrorEnum.PARAM_NULL.getCode(), "接口关键字不能为空");
        }
        String lxdh = null;
        String password = null;
        // With no access row or a blank jrcs, lxdh and password stay null, and the check below
        // returns PARAM_NULL.
        if (Objects.nonNull(aiXtDsfxtjr) && StringUtils.isNotBlank(aiXtDsfxtjr.getJrcs())) {
            // jrcs must parse as a JSON object; the stored password is decoded with SM2 before
            // use.
            JSONObject jrcs = JSONObject.parseObject(aiXtDsfxtjr.getJrcs());
            lxdh = CommonUtil.formatEmptyValue(jrcs.get("lxdh"));
            password = Sm2lib.decode(CommonUtil.formatEmptyValue(jrcs.get("password")));
        }
        // Created before the account check so that the early return and the HTTP path report
        // through the same object.
        LoginResultDto loginResultDto = new LoginResultDto();
        // isNoneBlank is true only when both values are non-blank, so a missing phone or password
        // stops here without any HTTP call.
        if (!StringUtils.isNoneBlank(lxdh, password)) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }
        // The constructor instantiates an empty JSONObject as data, so put works at once; the
        // head's accessToken stays null, which fastjson omits by default, so the head goes out as
        // {}.
        DbDj2BaseRequestBo<JSONObject> requestBo = new DbDj2BaseRequestBo<>(JSONObject.class);
        requestBo.getData().put("lxdh", lxdh);
        requestBo.getData().put("password", password);
        String result = HttpUtil.post(aiXtJkglToken.getJkdz(), JSON.toJSONString(requestBo), null, null);
        // Only whether a body came back is logged, not the body itself.
        log.info("dbdj2.token.key {}httpClientPost URL:{} answered:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), aiXtJkglToken.getJkdz(), StringUtils.isNotBlank(result));
        // The failure is set first, so every path that finds no token returns
        // REOMTE_SERVICE_ERROR.
        loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
        // A blank or non-JSON reply skips parsing and keeps the remote error.
        if (StringUtils.isNotBlank(result) && JSONValidator.from(result).validate()) {
            DbDj2BaseResponseDto<JSONObject> responseDto = JSON.parseObject(result, new TypeReference<DbDj2BaseResponseDto<JSONObject>>() {
            });
            // For example, a reply with the success code in its head and data {"accessToken":"t1"}
            // yields t1, while the same data under any other code, or with no data, yields null.
            String accessToken = Objects.nonNull(responseDto) && responseDto.isSuccess() && Objects.nonNull(responseDto.getData())
                    ? responseDto.getData().getString("accessToken") : null;
            if (StringUtils.isNotBlank(accessToken)) {
                loginResultDto.setToken(accessToken);
                // The lifetime is fixed at 5400 seconds, or 90 minutes, rather than read from the
                // reply.
                loginResultDto.setExpiresIn(5400L);
                loginResultDto.setError(ErrorEnum.SUCCESS);
            }
        }
        return loginResultDto;
    }
}
