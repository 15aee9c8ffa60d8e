package cn.syvatec.ai.core.service.setting.domian.model;

import lombok.Data;

import java.io.Serializable;

/**
 * @ClassName AiXtPzx
 * @Description 配置项表公共
 *
 * The whole object is stored in Redis as JSON, keyed by yydm, pzxlxdm and pzxdm, so those should
 * not be blank for cached items, and renamed fields will not read back from older cache entries.
 */
@Data
public class AiXtPzx implements Serializable {

    /**
     * 配置项id
     */
    private String pzxid;
    /**
     * 应用代码
     */
    private String yydm;
    /**
     * 配置项类型代码
     */
    private String pzxlxdm;
    /**
     * 配置项代码
     */
    private String pzxdm;
    /**
     * 配置项内容
     */
    private String pzxnr;
    /**
     * 配置项描述
     */
    private String pzxms;
    /**
     * 配置项状态
     */
    private String pzxzt;
    /**
     * 配置区划
     */
    private String pcqh;
    /**
     * 配置人
     */
    private String pzr;



    /**
     * 配置人ID
     */
    private String pzrid;
    /**
     * 配置时间
     */
    private String pzsj;
}
