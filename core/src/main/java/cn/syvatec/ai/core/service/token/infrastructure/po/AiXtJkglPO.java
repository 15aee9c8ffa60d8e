package cn.syvatec.ai.core.service.token.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: 接口管理表 ai_xt_jkgl
 **/
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("ai_xt_jkgl")
public class AiXtJkglPO extends Model<AiXtJkglPO> implements Serializable {

    /**
     * 接口管理id
     */
    @TableId("jkglid")
    private String jkglid;

    /**
     * 区域代码
     */
    private String qydm;

    /**
     * 应用代码
     */
    private String yydm;

    /**
     * 接口关键字
     */
    private String jkgjz;

    /**
     * 接口地址
     */
    private String jkdz;

    /**
     * 接口名称
     */
    private String jkmc;

    /**
     * 接口请求加密方式
     */
    private String jkqqjmfs;

    /**
     * 是否需要token
     */
    private String sfxytoken;

    /**
     * 接口类型
     */
    private String jklx;

    /**
     * 配置人
     */
    private String pzr;

    /**
     * 配置人id
     */
    private String pzrid;

    /**
     * 配置时间
     */
    private String pzsj;
}
