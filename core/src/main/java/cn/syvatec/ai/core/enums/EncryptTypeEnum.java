/*
 * Selects an encryption or hashing scheme, such as MD5Salt in EncryptUtil.encryptStr calls.
 */
package cn.syvatec.ai.core.enums;

public enum EncryptTypeEnum {
    SM2,
    SM4,
    MD5Salt,
    AES
}
