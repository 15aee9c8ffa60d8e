package cn.syvatec.ai.core.base;

/**
 * 操作结果实体
 */
public interface ReturnResultItem {

}
