/*
 * Rocks a view about its pivot with an ObjectAnimator on rotation. When the animation ends, its
 * listener restarts the same animator after intervalMillis, and this loops until the view is
 * detached from its window.
 */
package com.dorlatra.banliao.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * 抖动提示：左右摆动 times 次，之后每隔 intervalMillis 毫秒再抖一轮，view 离开窗口后停止
 */
public class ShakeAnimator {
    private static final float SHAKE_DEGREES = 10f;
    private static final long SHAKE_DURATION = 600L;

    public static void shake(final View view, int times, final long intervalMillis) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, SHAKE_DEGREES);
        // CycleInterpolator(times) maps progress to a sine of times full cycles, from -1 to 1, so
        // rotation swings between -10 and 10 degrees. With times 3, each cycle takes 600ms and the
        // whole run lasts 1800ms.
        animator.setInterpolator(new CycleInterpolator(times));
        animator.setDuration(SHAKE_DURATION * times);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.isAttachedToWindow()) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the delay runs, since the view may have been
                            // detached while waiting.
                            if (view.isAttachedToWindow()) {
                                animator.start();
                            }
                        }
                    }, intervalMillis);
                }
            }
        });
        animator.start();
    }
}
