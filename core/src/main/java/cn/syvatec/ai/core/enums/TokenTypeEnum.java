package cn.syvatec.ai.core.enums;

/**
 * token 选择
 *
 *
 */
public enum  TokenTypeEnum {
}
