/*
 * Builds a request signature from a JSONObject of parameters and a key. sign turns the JSON into a
 * string map with toMap and orders it by key in a TreeMap. It joins the non-empty pairs as k=v&,
 * skips any sign entry, and appends key=<key>. It then returns the upper-case MD5 hex of that
 * string, encoded as UTF-8, using the hashing and hex helpers below.
 */
package com.dorlatra.banliao.utils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignUtils {

    /**
     * Reads only top-level keys. Because the map is created before the loop, a null json or a
     * failing key still returns the entries read so far, which may be none.
     */
    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                String key = iter.next();
                String value = json.getString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 生成签名
     *
     * @param parameters 请求参数JSONObject（不包含含 签名）
     * @param key        商户密钥
     */
    public static String sign(JSONObject parameters, String key) {
        Map<String, String> sortedParams = toMap(parameters);
        // Sorts keys in ascending string order, so {b:2, a:1} with key K signs the text
        // "a=1&b=2&key=K".
        SortedMap<String, String> sortedParams2 = new TreeMap<>();
        for (Object o : sortedParams.keySet()) {
            sortedParams2.put((String) o, sortedParams.get(o));
        }

        StringBuffer sb = new StringBuffer();
        for (String k : sortedParams2.keySet()) {
            // Null and empty values, and the sign field itself, are left out of the signed text.
            if (null != sortedParams2.get(k) && !sortedParams2.get(k).toString().equals("") && !k.equals("sign"))
                sb.append(k + "=" + sortedParams2.get(k).toString() + "&");
        }
        sb.append("key=" + key);
        // MD5 gives 16 bytes, so the result is 32 upper-case hex characters.
        String returnString = md5(sb.toString(), "UTF-8").toUpperCase();
        return returnString;
    }


    public static String md5(String source, String charset) {
        String returnString = null;
        try {
            returnString = new String(source);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding.
            if (null != charset && !"".equals(charset))
                returnString = byteArrayToHexString(md.digest(returnString.getBytes(charset)));
            else
                returnString = byteArrayToHexString(md.digest(returnString.getBytes()));
        } catch (Exception ex) {
        }
        // If hashing fails after the copy is made, the unhashed source text is returned. A null
        // source gives null.
        return returnString;
    }


    /**
     * Base 16, used to split each byte into a high hex digit and a low hex digit.
     */
    public static final int RADIX = 0x10;
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};


    private static String byteArrayToHexString(byte[] b) {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < b.length; i++) {
            result.append(byteToHexString(b[i]));
        }
        return result.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negative values are shifted into 0 to 255. For example, byte
        // 0xAB is -85, which becomes 171. Then t1 is 10 and t2 is 11, giving "ab".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int t1 = n / RADIX;
        int t2 = n % RADIX;
        return HEX_DIGITS[t1] + HEX_DIGITS[t2];
    }
}
