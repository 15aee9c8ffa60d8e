/*
 * Spring MVC controller under /api/fj/v1 for attachment records. Each endpoint is marked
 * @AuthCheck and gets a StorageService from ServiceFactory on every call, then delegates to it.
 * queryFjxxList takes a JSON MultiPartModel and wraps the service result in ReturnResult.success.
 * showFile builds a MultiPartModel from the two query parameters and passes it with the servlet
 * response to the service. The method itself returns nothing, so any content in the reply comes
 * from what the service writes to that response.
 */
package cn.syvatec.ai.core.interfaces.controller.fjstorage;

import cn.syvatec.ai.core.annotation.auth.AuthCheck;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 文件服务
 **/
@Controller
@RequestMapping("/api/fj/v1")
public class FjStorageController {

    private static final Logger log = LoggerFactory.getLogger(FjStorageController.class);

    @Autowired
    private RedisUtils redisUtils;

    /**
     * Supplies the StorageService used by both endpoints.
     */
    @Autowired
    private ServiceFactory serviceFactory;

    // 查询附件信息
    @ResponseBody
    @PostMapping(value = "/queryFjxxList")
    @AuthCheck
    public ReturnResult queryFjxxList(@RequestBody MultiPartModel multiPartModel) {
        // The service is looked up per request, so the implementation in use is whatever
        // ServiceFactory returns at call time.
        StorageService storageService = serviceFactory.getStorageService();
        return ReturnResult.success(storageService.queryFjxx(multiPartModel));
    }

    //展示附件文件
    @ResponseBody
    @GetMapping("/showFile")
    @AuthCheck
    public void showFile(String currentNodeId, String appId, HttpServletResponse httpServletResponse) {
        // Without @RequestParam, Spring binds currentNodeId and appId from same-named request
        // parameters, and they are null when absent. Both values are copied into the model
        // unchanged.
        MultiPartModel multiPartModel = new MultiPartModel();
        // The node id and, for a remote store that lists by business, its appId.
        multiPartModel.setCurrentNodeId(currentNodeId);
        multiPartModel.setAppId(appId);
        StorageService storageService = serviceFactory.getStorageService();
        // The response object is handed over so the service can write the file content to it
        // directly.
        storageService.showFile(multiPartModel, httpServletResponse);
    }


}
