package cn.syvatec.ai.core.service.storage.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * @description 外网申报附件信息po
 */
@TableName("gx_yy_fjxx")
@Data
public class AiViewHlwFjxxPo {

    /**
     * 附件ID
     */
    @TableId("fjid")
    private String fjid;

    /**
     * 附件名称
     */
    private String fjmc;

    /**
     * 系统编码
     */
    private String xmid;

    /**
     * 附件类型
     */
    private String fjlx;

    /**
     * 附件路径
     */
    private String filepath;

    /**
     * 文件名称
     */
    private String filemc;

    /**
     * 创建时间
     */
    private Date createDate;
}
