package cn.syvatec.ai.core.service.storage.domain.bo.dbdj2;

import lombok.Data;

/**
 * @description: 东北登记2.0 附件列表查询请求数据
 **/
@Data
public class Dbdj2StorageQueryBo {
    /**
     * 业务id
     */
    private String ywid;
}
