package cn.syvatec.ai.core.service.setting.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Data;

import java.io.Serializable;

/**
 * @description 字典对照表实体对象
 */
@Data
@TableName("ai_xt_zd_dz")
public class AiXtZdDzPO extends Model<AiXtZdDzPO> implements Serializable {

    /**
     * 字典对照ID
     **/
    @TableId("zddzid")
    private String zddzid;

    /**
     * 数据来源业务code码
     */
    private String sjlyyydm;

    /**
     * 数据code码
     */
    private String sjdm;

    /**
     * 数据name
     */
    private String sjmc;

    /**
     * 数据字典类型
     */
    private String sjzdlx;

    /**
     * 字段dm
     */
    private String dm;

    /**
     * 字段mc
     */
    private String mc;

    /**
     * 字段dm对应类型
     */
    private String zdlx;

    /**
     * 是否有效
     */
    private String sfyx;

}
