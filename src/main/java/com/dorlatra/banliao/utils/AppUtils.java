/*
 * Static helpers used across screens: two independent one-second throttles, sensitive-word
 * checking and masking driven by a regex from stored config, duration formatting, activity state
 * checks and opening links.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlatra.banliao.bean.ConfigBean;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：防重复点击、敏感词、页面状态
 */
public class AppUtils {
    private static final long CLICK_INTERVAL = 1000L;
    /**
     * Static and shared by every caller, so one accepted click blocks all other isClickAllowed
     * calls for a second.
     */
    private static long lastClickTime;
    private static long lastCheckTime;

    /** 距上次允许的点击超过1秒才允许 */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Rejected calls do not update the time: with calls at 0, 500 and 1000 ms, the first and
        // third pass.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** 与 isClickAllowed 相同的间隔，单独计时 */
    public static synchronized boolean isCheckAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < CLICK_INTERVAL) {
            return false;
        }
        lastCheckTime = now;
        return true;
    }

    /** 敏感词正则取自全局配置（configinfo） */
    private static Pattern sensitivePattern(Context context) {
        // The regex is read and compiled again on every call, so config changes apply at once;
        // missing config or a blank regex turns filtering off.
        ConfigBean config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (config == null || StringUtils.isBlank(config.getSensitiveWordsReg())) {
            return null;
        }
        return Pattern.compile(config.getSensitiveWordsReg());
    }

    public static boolean containsSensitiveWord(Context context, String content) {
        Pattern pattern = sensitivePattern(context);
        return pattern != null && content != null && pattern.matcher(content).find();
    }

    /** 敏感词逐字替换为 * */
    public static String filterSensitiveWords(Context context, String content) {
        Pattern pattern = sensitivePattern(context);
        if (pattern == null || content == null) {
            return content;
        }
        Matcher m = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            StringBuilder stars = new StringBuilder();
            // One star per matched character keeps the text length, so pattern "bad" turns "a bad
            // day" into "a *** day".
            for (int i = 0; i < m.group().length(); i++) {
                stars.append('*');
            }
            // The replacement holds only stars, so appendReplacement finds no group references in
            // it.
            m.appendReplacement(sb, stars.toString());
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** 秒数格式化为 mm:ss，满一小时为 HH:mm:ss */
    public static String formatDuration(int seconds) {
        // For 3725 this gives 1 h, 2 min and 5 s, shown as "01:02:05"; 125 gives "02:05".
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static boolean isActivityDestroyed(Context context) {
        // A context that is not an activity is never treated as destroyed.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity counts as finishing.
        return activity == null || activity.isFinishing();
    }

    public static boolean isWeChatInstalled(Context context) {
        return AppInstallChecker.isPackageInstalled(context, "com.tencent.mm");
    }

    public static void openUrl(Context context, String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
