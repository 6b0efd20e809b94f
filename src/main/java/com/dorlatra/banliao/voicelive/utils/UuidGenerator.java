package com.dorlatra.banliao.voicelive.utils;

import java.util.UUID;

/**
 * UUID生成
 */

public class UuidGenerator {
    /**
     * 生成UUID
     * 去掉"-"符号
     *
     * @return the string
     */
    public static String generateUuid() {
        // Gives 32 lowercase hex characters: the 36-character UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
