/*
 * Encrypts and decrypts strings with SM4 in ECB mode with PKCS7 padding, turning text into UTF-8
 * bytes and ciphertext into Base64. Both directions share process, which reads and hex-decodes the
 * key from AppConfig on every call.
 */
package cn.syvatec.ai.core.utils.encryption.sm4;

import com.gtis.config.AppConfig;
import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * @description: SM4 ECB/PKCS7 加解密（BouncyCastle），密文为 Base64。密钥取配置 encrypt.sm4.key（16 字节，十六进制）。
 **/
public class Sm4Util {

    public static final String KEY = "encrypt.sm4.key";

    private Sm4Util() {
    }

    public static String encryptEcb(String plain) {
        if (StringUtils.isEmpty(plain)) {
            return plain;
        }
        return Base64.getEncoder().encodeToString(process(true, plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptEcb(String cipher) {
        if (StringUtils.isEmpty(cipher)) {
            return cipher;
        }
        // Input that is not Base64 throws IllegalArgumentException from the decoder, outside
        // process's try.
        return new String(process(false, Base64.getDecoder().decode(cipher)), StandardCharsets.UTF_8);
    }

    private static byte[] process(boolean encrypt, byte[] in) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(Hex.decode(AppConfig.getProperty(KEY))));
        // getOutputSize is only an upper bound; doFinal's count gives the real length, so the copy
        // trims the unused space. Example: 5 bytes encrypt to 16, and 16 bytes encrypt to 32
        // because of a full padding block.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        try {
            int len = cipher.processBytes(in, 0, in.length, out, 0);
            len += cipher.doFinal(out, len);
            return Arrays.copyOf(out, len);
        } catch (Exception e) {
            throw new IllegalArgumentException("SM4" + (encrypt ? "加密" : "解密") + "失败", e);
        }
    }
}
