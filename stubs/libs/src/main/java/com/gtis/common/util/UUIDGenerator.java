package com.gtis.common.util;

import java.util.UUID;

/**
 * Stand-in for outside code (com.gtis common library, not on a public registry):
 * unique ids used as keys, file names and request numbers.
 */
public final class UUIDGenerator {

    private UUIDGenerator() {
    }

    /**
     * @return an 18-character unique id
     */
    public static String generate18() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 18);
    }
}
