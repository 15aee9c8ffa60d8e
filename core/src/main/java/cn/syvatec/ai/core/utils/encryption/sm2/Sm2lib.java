/*
 * Encrypts and decrypts strings with SM2 on the sm2p256v1 curve through BouncyCastle, with keys
 * read from AppConfig on every call. encrypt goes through encode with the configured public key.
 * decode calls decrypt and, when that fails, retries with 04 put in front. pzxDecode wraps decode
 * so that a value which is not valid ciphertext passes through as plain text.
 */
package cn.syvatec.ai.core.utils.encryption.sm2;

import com.gtis.config.AppConfig;
import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * @description: SM2 加解密（BouncyCastle）。密文格式：十六进制 C1C3C2，C1 带 04 前缀（解密时也接受无 04 前缀的密文）。
 * 密钥取配置 encrypt.sm2.public-key（04+x+y，十六进制）与 encrypt.sm2.private-key（d，十六进制）。
 **/
public class Sm2lib {

    /**
     * Both constants are AppConfig property names, not key material.
     */
    public static final String PUBLIC_KEY = "encrypt.sm2.public-key";
    public static final String PRIVATE_KEY = "encrypt.sm2.private-key";

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    /**
     * Domain parameters are built once from the named curve and shared by every key object.
     */
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    private static final SecureRandom RANDOM = new SecureRandom();

    private Sm2lib() {
    }

    /**
     * 解密前端传入的密文；不是本系统公钥加密的密文时原样返回
     */
    public static String pzxDecode(String str) {
        try {
            return decode(str);
        } catch (RuntimeException e) {
            // Any RuntimeException, including one caused by a missing private key, makes the input
            // come back unchanged.
            return str;
        }
    }

    /**
     * 用本系统私钥解密（空值原样返回），不是有效密文时抛出 IllegalArgumentException
     */
    public static String decode(String cipher) {
        if (StringUtils.isBlank(cipher)) {
            return cipher;
        }
        try {
            return decrypt(cipher);
        } catch (IllegalArgumentException e) {
            // decrypt turns every failure into IllegalArgumentException, so any first failure
            // triggers this retry; a second failure propagates to the caller.
            return decrypt("04" + cipher);
        }
    }

    /**
     * 用本系统公钥加密
     */
    public static String encrypt(String plain) {
        return encode(plain, AppConfig.getProperty(PUBLIC_KEY));
    }

    /**
     * 用给定公钥（十六进制，04+x+y 或 x+y）加密
     */
    public static String encode(String plain, String publicKey) {
        if (StringUtils.isEmpty(plain)) {
            return plain;
        }
        // 128 hex characters are 64 bytes, a bare x+y point, so 04 (uncompressed point marker) is
        // prepended; other lengths are decoded as given.
        String key = publicKey.length() == 128 ? "04" + publicKey : publicKey;
        ECPublicKeyParameters pub = new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(key)), DOMAIN);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pub, RANDOM));
        byte[] in = plain.getBytes(StandardCharsets.UTF_8);
        try {
            // Output is C1 (65 bytes) + C3 (32 bytes) + C2 (plaintext length), so a 5-byte UTF-8
            // text gives 102 bytes, or 204 hex characters.
            return Hex.toHexString(engine.processBlock(in, 0, in.length));
        } catch (Exception e) {
            throw new IllegalStateException("SM2加密失败", e);
        }
    }

    private static String decrypt(String hex) {
        try {
            ECPrivateKeyParameters pri = new ECPrivateKeyParameters(new BigInteger(AppConfig.getProperty(PRIVATE_KEY), 16), DOMAIN);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, pri);
            byte[] in = Hex.decode(hex);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("SM2解密失败", e);
        }
    }
}
