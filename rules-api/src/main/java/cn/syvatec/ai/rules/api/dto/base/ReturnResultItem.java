package cn.syvatec.ai.rules.api.dto.base;

import java.io.Serializable;

/**
 * 业务服务返回结果实体类，各模块业务返回结果必须实现此接口
 *
 */
public interface ReturnResultItem extends Serializable {

}
