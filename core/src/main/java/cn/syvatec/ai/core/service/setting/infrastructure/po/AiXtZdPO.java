package cn.syvatec.ai.core.service.setting.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * @description 字典实体对象
 */
@Data
@TableName("ai_xt_zd")
public class AiXtZdPO extends Model<AiXtZdPO> implements Serializable {

    /**
     * 字典主键
     */
    @TableId("zdid")
    private String zdid;

    /**
     * 字典类型
     */
    private String zdlx;

    /**
     * 字典代码
     */
    private String dm;

    /**
     * 字典名称
     */
    private String mc;

    /**
     * 预留字段
     */
    private String yycj;

}
