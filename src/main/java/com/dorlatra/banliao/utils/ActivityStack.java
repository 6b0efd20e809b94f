/*
 * Keeps a single process-wide stack of activities, with the most recently pushed on top.
 * Activities are pushed as they open and removed as they close. The top answers getTopActivity and
 * currentActivity, and finishActivities or exitApp close whatever is still recorded.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.os.Process;

import java.util.Stack;

/**
 * 记录打开中的Activity，用于取栈顶页面、关闭全部页面和退出应用
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /** 入栈 */
    public void push(Activity activity) {
        // Removing first keeps each activity in the stack once, so pushing it again moves it to
        // the top instead of adding a duplicate.
        activities.remove(activity);
        activities.push(activity);
    }

    public void addActivity(Activity activity) {
        push(activity);
    }

    /** 出栈（不关闭页面） */
    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** 栈顶页面，栈空时为null */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    /** 关闭并移除该页面 */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        // An activity that is already finishing is not finished a second time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 关闭全部页面 */
    public void finishActivities() {
        // Popping from the top closes activities in reverse order of pushing and leaves the stack
        // empty.
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭全部页面并结束进程 */
    public void exitApp() {
        finishActivities();
        // The process is killed right after the finish requests are issued.
        Process.killProcess(Process.myPid());
    }

    /** 屏幕是否亮着 */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager is treated as screen off.
        return pm != null && pm.isInteractive();
    }
}
