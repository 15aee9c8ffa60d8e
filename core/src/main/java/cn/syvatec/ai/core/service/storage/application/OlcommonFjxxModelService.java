package cn.syvatec.ai.core.service.storage.application;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * @description: 统一附件服务
 */
public interface OlcommonFjxxModelService {

    /**
     * 获取所有附件名称
     *
     * @param multiPartModel 参数实体
     * @return 附件名称
     */
    List<StorageModel> queryFjxm(MultiPartModel multiPartModel);

    /**
     * 根据当前节点id查询所有附件元数据信息
     *
     * @param multiPartModel 参数实体
     * @return 附件元数据信息
     */
    List<StorageModel> queryFjxx(MultiPartModel multiPartModel);

    /**
     * 根据附件id查询附件信息
     *
     * @param fjid 附件id
     * @return
     */
    HlwFjxxModel getFjxxByFjid(String fjid);

    /**
     * 根据项目id查询附件配置
     *
     * @param xmid 项目id
     * @return
     */
    HlwFjxmModel getFjxmByXmid(String xmid);

    /**
     * 文件预览
     *
     * @param multiPartModel 参数实体
     * @param httpServletResponse 响应
     */
    void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse);

    /**
     * 文件下载
     *
     * @param multiPartModel 参数实体
     * @return
     */
    MultiPartModel downFile(MultiPartModel multiPartModel);
}
