/*
 * Null-tolerant string checks for emptiness, whitespace-only content, and mainland mobile number
 * shape.
 */
package com.dorlatra.banliao.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {
    /** 中国大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** null或长度为0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** null、空串或只有空白字符 */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isWhitespace does not count non-breaking spaces, so a string made only of
            // them is not blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit, so a +86 prefix, spaces or dashes make the
        // result false.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
