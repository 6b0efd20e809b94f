/*
 * Shows a gift banner with the current user's avatar, a gift name and a gift icon, then plays one
 * of two animation sequences that each end by notifying OnEnterAnimationListener. The layout is
 * inflated once in the constructors. setGiftDatas fills it from a GiftBean or from a bare icon
 * URL, and reloads the avatar from the "userinfo" preference each time. startCenter hides the
 * banner, pops a caller-supplied ImageView in, holds it 2 s and then shrinks it out.
 * startEnterFormRight shows the banner, slides it in from the right screen edge, holds it 5 s and
 * then slides it out to the left. The Handler and Runnable that schedule each hold are not stored,
 * so nothing here can cancel the pending second half.
 */
package com.dorlatra.banliao.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 礼物动画界面
 *
 */
public class GiftAnimationEnterView extends RelativeLayout {

    /**
     * Kept from initView so that setGiftDatas can start Glide loads and read preferences later.
     */
    private Context mContext;
    private ImageView riv_gift_my_avatar;
    private TextView tv_gift_name;//礼物名称
    private TextView tv_gift_description;
    private ImageView iv_gift_img;//礼物图片
    /**
     * enter_rl is the part that slides in startEnterFormRight and exitFormLeft.
     */
    private RelativeLayout enter_rl;
    /**
     * giftLayout is what startCenter hides and startEnterFormRight shows.
     */
    private PercentRelativeLayout giftLayout;
    private ImageView ivGiftImg2;

    public GiftAnimationEnterView(Context context) {
        super(context);
        this.initView(context);
    }

    public GiftAnimationEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public GiftAnimationEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {

        mContext = context;
        // Inflating with this as the root attaches the layout's views directly to this
        // RelativeLayout, which is where the findViewById calls below look for them.
        LayoutInflater.from(context).inflate(R.layout.gift_animation_item, this);
        riv_gift_my_avatar = (ImageView) findViewById(R.id.riv_gift_my_avatar);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_description = (TextView) findViewById(R.id.tv_gift_description);
        iv_gift_img = (ImageView) findViewById(R.id.iv_gift_img);
        enter_rl = (RelativeLayout) findViewById(R.id.prl_gift_animation_item);
        giftLayout = (PercentRelativeLayout) findViewById(R.id.layout_gift);
        ivGiftImg2 = (ImageView) findViewById(R.id.iv_gift_img2);

        UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        // When no user info is stored, the avatar view keeps whatever the inflated layout gives
        // it.
        if (userInfo != null) {
            Glide.with(context).asDrawable().load(userInfo.getHeadPicUrl()).into(riv_gift_my_avatar);
        }
    }

    public void setGiftDatas(GiftBean bean) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(mContext, "userinfo", "userinfo");
        if (userInfo != null) {
            Glide.with(mContext).asDrawable().load(userInfo.getHeadPicUrl()).into(riv_gift_my_avatar);
        }
        // The name line is the fixed prefix followed by the gift name. The description view is
        // never set in this class.
        tv_gift_name.setText("送你 " + bean.getName());
        Glide.with(mContext).asDrawable().load(bean.getIconUrl()).into(iv_gift_img);
    }

    /**
     * Works like the GiftBean overload but leaves the name text unchanged and only swaps the
     * avatar and icon.
     */
    public void setGiftDatas(String mIconUrl) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(mContext, "userinfo", "userinfo");
        if (userInfo != null) {
            Glide.with(mContext).asDrawable().load(userInfo.getHeadPicUrl()).into(riv_gift_my_avatar);
        }
        Glide.with(mContext).asDrawable().load(mIconUrl).into(iv_gift_img);
    }


    /**
     * The caller owns ivGiftAnim. It is made visible here and never hidden again, and after
     * endCenter it stays at scale 0 and alpha 0.
     */
    public void startCenter(final ImageView ivGiftAnim) {
        giftLayout.setVisibility(View.GONE);
        ivGiftAnim.setVisibility(View.VISIBLE);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivGiftAnim, "scaleX", 0f, 0.8f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivGiftAnim, "scaleY", 0f, 0.8f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(ivGiftAnim, "alpha", 0.0f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2, anim3);
        animSet.setDuration(800);
        animSet.start();
        // The listener is attached right after start(), and its end callback still arrives because
        // the set runs for 800 ms.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Handler() binds to the Looper of the thread running this callback. endCenter
                // starts 2000 ms after the pop-in ends, which is about 2.8 s after startCenter was
                // called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endCenter(ivGiftAnim);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Reverses startCenter's end values, going from scale 0.8 and full opacity back to 0 over 800
     * ms, then reports completion.
     */
    private void endCenter(ImageView ivGiftAnim) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivGiftAnim, "scaleX", 0.8f, 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivGiftAnim, "scaleY", 0.8f, 0f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(ivGiftAnim, "alpha", 1f, 0.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2, anim3);
        animSet.setDuration(800);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check lets the animations run when no listener has been set.
                if (onEnterAnimationListener != null) {
                    onEnterAnimationListener.animationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 开始添加动画
     * <p>
     * 从右侧平移到父布局 距右侧多少移动之后暂停然后退出
     */
    public void startEnterFormRight() {
        giftLayout.setVisibility(View.VISIBLE);

        // Starting translationX at the screen width places enter_rl at least one screen width to
        // the right of where it is laid out. It therefore begins offscreen and glides to 0 over
        // 800 ms.
        int screenWidth = DensityUtils.getScreenWidth();
        /**
         * x轴定位到当前的位置
         */
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(enter_rl, "translationX", screenWidth, 0f);
        translateRight.setDuration(800);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(enter_rl, "alpha", 0f, 1f);
        alphaAni.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateRight);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // exitFormLeft runs 5000 ms after the slide-in ends, so the banner stays on screen
                // for about 5.8 s in total before it leaves.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitFormLeft();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 执行淡出左侧动画
     */
    private void exitFormLeft() {

        //right-->left
        ObjectAnimator translateLeft = ObjectAnimator.ofFloat(enter_rl, "translationX", 0f, -enter_rl.getWidth());
        // The translation ends at minus enter_rl's width as read when this method runs. Over these
        // 400 ms the banner moves exactly its own width to the left of its resting place, and a
        // width of 0 would leave it where it is.
        translateLeft.setDuration(400);
        ObjectAnimator alphaAniOut = ObjectAnimator.ofFloat(enter_rl, "alpha", 0f, 1f);
        alphaAniOut.setDuration(100);
        AnimatorSet animatorSetOut = new AnimatorSet();
        animatorSetOut.playTogether(translateLeft);
        animatorSetOut.start();

        animatorSetOut.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This callback and the one in endCenter are the two ends of the sequences. Each
                // startCenter or startEnterFormRight call therefore leads to one animationFinish
                // after its exit finishes.
                if (onEnterAnimationListener != null) {
                    onEnterAnimationListener.animationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * There is a single listener slot. Setting a new listener replaces the old one, and null turns
     * the callbacks off.
     */
    private OnEnterAnimationListener onEnterAnimationListener;

    public OnEnterAnimationListener getOnEnterAnimationListener() {
        return onEnterAnimationListener;
    }

    public void setOnEnterAnimationListener(OnEnterAnimationListener onEnterAnimationListener) {
        this.onEnterAnimationListener = onEnterAnimationListener;
    }

    /**
     * Called once the exit animation of either sequence has ended.
     */
    public interface OnEnterAnimationListener {
        void animationFinish();
    }


}
