/*
 * Receives signing callbacks as a multipart request with a JSON string and optional files. The
 * JSON is parsed into SignHdResponseDto, and its signing task id is hashed with salted MD5 and
 * appended to SignService.QSRW_REDISKEY to find the cached SignFjxxDto. That cached object's
 * signServiceKey then picks, through ServiceFactory, the sign service that handles the callback
 * and supplies the response map.
 */
package cn.syvatec.ai.core.interfaces.controller.sign;

import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.sign.application.SignService;
import cn.syvatec.ai.core.service.sign.dto.sign.SignFjxxDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDto;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;

import io.swagger.annotations.ApiParam;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/api/sign/v1")
public class SignController {
    private static final Logger log = LoggerFactory.getLogger(SignController.class);

    @Autowired
    private ServiceFactory serviceFactory;

    @Autowired
    private RedisUtils redisUtils;

    /**
     * @description: 接收签署回调，按签署任务id从缓存取出签署信息并交给对应签署服务处理
     */
    @PostMapping("/hdtz")
    @ResponseBody
    public Map hdtz(@RequestParam(value = "file", required = false) MultipartFile[] file, @RequestParam("requestJson") @ApiParam(value = "请求体json") String requestJson) {
        log.info("-- hdtz  requestJson -- :{}", requestJson);
        // The parsed payload must contain data with a task id; otherwise the next line fails
        // before any cache lookup.
        SignHdResponseDto signHdResponseDto = JSONObject.parseObject(requestJson, SignHdResponseDto.class);
        // The lookup succeeds only if the signing side stored the entry under this same prefix and
        // salted-MD5 hash of the task id.
        String signFjxxDtoStr = redisUtils.getStringValue(SignService.QSRW_REDISKEY + EncryptUtil.encryptStr(signHdResponseDto.getData().getQsrwid(), EncryptTypeEnum.MD5Salt));
        log.info("-- hdtz  signFjxxDtoStr -- :{}", signFjxxDtoStr);
        // fastjson returns null for a null or empty string, so a cache miss reaches the null check
        // below instead of throwing.
        SignFjxxDto signFjxxDto = JSONObject.parseObject(signFjxxDtoStr, SignFjxxDto.class);
        log.info("-- hdtz  signFjxxDto -- :{}", JSON.toJSONString(signFjxxDto));
        // no sign task cached under this id (expired or never created)
        if (Objects.isNull(signFjxxDto)) {
            // The response is a plain code/msg map rather than a ReturnResult, which matches the
            // map shape that sign services return.
            return ImmutableMap.of("code", ErrorEnum.PARAM_DATANOTFOUND.getCode(), "msg", ErrorEnum.PARAM_DATANOTFOUND.getMsg());
        }
        // The signing flow stored the service key alongside the task, so the callback is routed to
        // the same implementation that created the task.
        return serviceFactory.getSignService(signFjxxDto.getSignServiceKey()).receiveSignHdxx(signHdResponseDto);
    }
}
