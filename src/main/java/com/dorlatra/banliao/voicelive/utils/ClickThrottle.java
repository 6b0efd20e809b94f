/*
 * Rejects a click that comes too soon after the last accepted one, with a 1-second check and a
 * 5-second check that share one stored timestamp.
 */
package com.dorlatra.banliao.voicelive.utils;

public class ClickThrottle {

    private static long lastClickTime;

    /**
     * 判断短时间内连续点击
     */
    public static boolean isQuickRepeat() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only an accepted click moves lastClickTime, so clicks at 1000 ms and then 1600 ms make
        // the second return true, and the window still ends at 2000 ms.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     *  对点击时间段进行判断
     */
    public static boolean isFrequentRepeat() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 5000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
