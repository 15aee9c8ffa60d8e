/*
 * Dispatches string encryption and decryption to SM2, SM4 or salted MD5 by EncryptTypeEnum, and
 * decrypts in place the @ItemEncrypt String fields of @ObjEncrypt objects. encryptStr and
 * decryptStr are the single switch points, and decryptObj drives decryptStr field by field through
 * reflection.
 */
package cn.syvatec.ai.core.utils.encryption;

import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.encryption.sm4.Sm4Util;
import com.gtis.config.AppConfig;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Field;

/**
 * @description: 字符串与 @ObjEncrypt 对象的加解密
 **/
public class EncryptUtil {

    private static final Logger log = LoggerFactory.getLogger(EncryptUtil.class);

    /**
     * AppConfig property name read for the MD5 salt; when it yields a blank value, DEFAULT_SALT is
     * appended instead.
     */
    public static final String MD5_SALT = "encrypt.md5.salt";

    private static final String DEFAULT_SALT = "syvatec-ai";

    private EncryptUtil() {
    }

    public static String encryptStr(String str, EncryptTypeEnum type) {
        if (str == null) {
            return null;
        }
        // Only a null str short-circuits; a null type fails at this switch with
        // NullPointerException.
        switch (type) {
            case SM2:
                return Sm2lib.encrypt(str);
            case SM4:
                return Sm4Util.encryptEcb(str);
            case MD5Salt:
                // The salt goes after the text and the result is 32 lowercase hex characters; a
                // hash cannot be reversed, which is why decryptStr has no MD5Salt case.
                return DigestUtils.md5Hex(str + StringUtils.defaultIfBlank(AppConfig.getProperty(MD5_SALT), DEFAULT_SALT));
            default:
                throw new IllegalArgumentException("不支持的加密方式" + type);
        }
    }

    /**
     * 解密，失败时抛出 IllegalArgumentException
     */
    public static String decryptStr(String str, EncryptTypeEnum type) {
        if (str == null) {
            return null;
        }
        switch (type) {
            case SM2:
                return Sm2lib.decode(str);
            case SM4:
                return Sm4Util.decryptEcb(str);
            default:
                throw new IllegalArgumentException("不支持的解密方式" + type);
        }
    }

    /**
     * 解密 @ObjEncrypt 对象中带 @ItemEncrypt 的字符串字段；其他对象不处理。解密失败返回 false
     */
    public static boolean decryptObj(Object obj) {
        if (obj == null || obj.getClass().getAnnotation(ObjEncrypt.class) == null) {
            return true;
        }
        for (Field field : obj.getClass().getDeclaredFields()) {
            ItemEncrypt itemEncrypt = field.getAnnotation(ItemEncrypt.class);
            // Non-String fields are skipped even when annotated, and blank values are left as they
            // are.
            if (itemEncrypt == null || field.getType() != String.class) {
                continue;
            }
            try {
                field.setAccessible(true);
                String value = (String) field.get(obj);
                if (StringUtils.isNotBlank(value)) {
                    field.set(obj, decryptStr(value, itemEncrypt.encryptType()));
                }
            } catch (Exception e) {
                log.error("解密{}对象的{}属性失败：{}", obj.getClass(), field.getName(), e.getMessage());
                // Stops at the first failure: fields handled earlier stay decrypted and the rest
                // keep their ciphertext.
                return false;
            }
        }
        return true;
    }
}
