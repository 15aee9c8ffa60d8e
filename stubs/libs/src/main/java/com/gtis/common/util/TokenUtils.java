package com.gtis.common.util;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stand-in for outside code (com.gtis common library, not on a public registry):
 * a random, opaque session token.
 */
public final class TokenUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private TokenUtils() {
    }

    public static String BuildToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
