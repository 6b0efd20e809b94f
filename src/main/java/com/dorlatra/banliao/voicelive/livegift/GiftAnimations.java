/*
 * Static helpers that build Android property and frame animations for the gift display. The
 * single-view builders make a horizontal slide, a scale-and-alpha pop, and a vertical drift with
 * fade, and return them unstarted. The caller either starts those animators or passes them to
 * playPair or playChain, which link them in an AnimatorSet and start it at once. The frame helpers
 * work on an ImageView's drawable or background.
 */
package com.dorlatra.banliao.voicelive.livegift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * 利用动画类
 */
public class GiftAnimations {

    /**
     * 属性动画实现水平移动
     */
    public static ObjectAnimator animateTranslationX(View view, float valueFrom, float valueTo,
                                                     int duration, Interpolator interpolator) {
        // The animator is returned without being started; duration is in milliseconds and the
        // given interpolator replaces the default one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", valueFrom, valueTo);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * 开始逐帧动画
     */
    public static AnimationDrawable startFrameAnimation(ImageView imageView){
        // The cast throws ClassCastException if the drawable is another Drawable type. A missing
        // drawable casts to null, and then the view's visibility is left as is and null is
        // returned.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        if (frameAnimation != null){
            imageView.setVisibility(View.VISIBLE);
            frameAnimation.start();
        }

        return frameAnimation;
    }

    /**
     * 设置背景为逐帧动画
     */
    public static void setFrameBackground(ImageView imageView, AnimationDrawable frameAnimation){
        imageView.setBackground(frameAnimation);
    }

    /**
     * 由0.5倍放大到原大小，透明度由1-0，再由0-1
     */
    public static ObjectAnimator scaleAndFadeIn(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);
        // The three alpha keyframes are spaced evenly over the animation's progress, so the view
        // is fully transparent halfway through and opaque again at the end, while it grows from
        // half size over the whole 200 ms.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha).setDuration(200);
    }

    /**
     * 纵向移动，同时透明度由1变换为0，实现渐隐效果
     */
    public static ObjectAnimator translateAndFadeOut(View view, float startY, float endY, int duration, int delay) {
        PropertyValuesHolder animatorY = PropertyValuesHolder.ofFloat("translationY", startY, endY);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofPropertyValuesHolder(view, animatorY, alpha);
        // The delay sits on the animator itself, so both the vertical move and the fade wait for
        // it.
        animatorAlpha.setStartDelay(delay);
        animatorAlpha.setDuration(duration);

        return animatorAlpha;
    }

    /**
     * 依次播放两个动画并立即开始
     */
    public static AnimatorSet playPair(ObjectAnimator giftAnimatorIn, ObjectAnimator tranAlpha) {
        AnimatorSet animatorSet = new AnimatorSet();

        // giftAnimatorIn ends before tranAlpha begins, and the set starts immediately, so both
        // animators must already be set up.
        animatorSet.play(giftAnimatorIn).before(tranAlpha);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 依次播放五个动画并立即开始
     */
    public static AnimatorSet playChain(ObjectAnimator giftAnimatorLeftIn,
                                        ObjectAnimator giftAnimatorIn,
                                        ObjectAnimator giftAnimatorInCount,
                                        ObjectAnimator tranAlpha,
                                        ObjectAnimator frameDL) {

        AnimatorSet animatorSet = new AnimatorSet();

        // Each before/after call links the next animator to the previous one, giving a strict
        // order: left slide-in, giftAnimatorIn, the count animation, tranAlpha, then frameDL.
        animatorSet.play(giftAnimatorLeftIn).before(giftAnimatorIn);

        animatorSet.play(giftAnimatorInCount).after(giftAnimatorIn);
        animatorSet.play(tranAlpha).after(giftAnimatorInCount);
        animatorSet.play(frameDL).after(tranAlpha);

        animatorSet.start();
        return animatorSet;
    }

}
