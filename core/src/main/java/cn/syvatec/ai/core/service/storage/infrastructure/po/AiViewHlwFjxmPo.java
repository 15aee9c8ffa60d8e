package cn.syvatec.ai.core.service.storage.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * @description 外网申报附件项目关系po
 */
@TableName("gx_yy_fjxm")
@Data
public class AiViewHlwFjxmPo {

    /**
     * 系统编码
     */
    @TableId("xmid")
    private String xmid;

    /**
     * 申请编码
     */
    private String sqid;

    /**
     * 处理方式
     */
    private String clfs;

    /**
     * 处理对象
     */
    private String clys;

    /**
     * 附件类型名称
     */
    private String fjlxmc;

    /**
     * 附件类型
     */
    private String fjlx;

    /**
     * 文件类型
     */
    private String wjlx;

    /**
     * 材料类型
     */
    private String cllx;

    /**
     * 受理编号
     */
    private String slbh;
}
