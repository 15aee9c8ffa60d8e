package cn.syvatec.ai.core.service.token.query;

import lombok.Data;

/**
 * Token组件查询条件
 */
@Data
public class JkglQuery {
    /**
     * 应用代码
     */
    private String yydm;
    /**
     * 区域代码
     */
    private String qydm;
    /**
     * 接口关键字
     */
    private String jkgjz;
    /**
     * 接口id
     */
    private String jkglid;

}
