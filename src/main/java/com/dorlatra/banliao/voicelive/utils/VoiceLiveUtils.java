/*
 * Two stateless static helpers: one turns counts into display text, the other decodes PCM audio
 * bytes.
 */
package com.dorlatra.banliao.voicelive.utils;

/**
 * 直播间的小工具：数字显示、pcm 字节转样本
 */
public class VoiceLiveUtils {

    /** 一万以下原样显示，以上显示为“x.x万”（去掉末尾的 .0），如 12345 为 1.2万 */
    public static String formatThousands(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Locale.US keeps the decimal point a dot so the .0 check works. 20000 ends as 2万, and
        // 99999 rounds to 10.0 and ends as 10万.
        String text = String.format(java.util.Locale.US, "%.1f", number / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /** 16 位小端 pcm 字节转成样本，末尾多出的单个字节忽略 */
    public static short[] bytesToShorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked so it stays unsigned, while the high byte keeps its sign:
            // bytes 0xFF, 0xFF give -1.
            shorts[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return shorts;
    }
}
