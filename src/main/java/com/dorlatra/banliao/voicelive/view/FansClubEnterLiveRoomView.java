/*
 * Shows a one-row entry banner: it inflates its layout into itself, fills the badges and nickname
 * in showEnterInfo, then playEnterAnimation slides the row in, holds it, slides it out and tells
 * the listener. showEnterInfo should run before playEnterAnimation so the row has content while it
 * moves. The wealth badge is shown only for a positive dukeLevel, while the fans badge and
 * nickname are always filled. The only state shared across calls is the child view references and
 * the listener, which is read when the exit slide ends rather than when the animation starts.
 */
package com.dorlatra.banliao.voicelive.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;

/**
 * 描述：
 * {@link FansClubEnterLiveRoomView}：
 *     粉丝灯牌动画 布局效果
 *
 */

public class FansClubEnterLiveRoomView extends LinearLayout {

    /**
     * Kept so showEnterInfo can look up the nickname colour from resources.
     */
    private Context context;
    private TextView nicknameView;
    private TextView wealthView;
    private ImageView wealthIconView;
    private TextView fansNameView;
    private TextView fansIconView;
    private LinearLayout fansLevelContainer,enterContainer,wealthIconContainer;
    private RelativeLayout wealthContainer;
    private EnterAnimationListener enterAnimationListener;

    public FansClubEnterLiveRoomView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public FansClubEnterLiveRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public FansClubEnterLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * Uses the two-argument inflate with this as parent, which attaches the layout's children to
     * this view, so the findViewById calls below find them. Every constructor calls this, so the
     * child fields are set once construction finishes.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.voicelive_layout_fans_club_enter,this);
        enterContainer = (LinearLayout) findViewById(R.id.enter_ll_container);
        fansLevelContainer = (LinearLayout) findViewById(R.id.level_fans_ll_container);
        fansNameView = (TextView) findViewById(R.id.level_fans_name_tv);
        fansIconView = (TextView) findViewById(R.id.level_fans_icon_tv);

        wealthContainer = (RelativeLayout) findViewById(R.id.level_weath_rl_container);
        wealthIconContainer = (LinearLayout) findViewById(R.id.level_weath_ll_container);
        wealthIconView = (ImageView) findViewById(R.id.level_weath_icon_iv);
        wealthView = (TextView) findViewById(R.id.level_weath_tv);

        nicknameView = (TextView) findViewById(R.id.nickname_tv);
    }

    /**
     * nickname must not be null because its length sets the span end; fansName and the levels are
     * shown as given.
     */
    public void showEnterInfo(int chisLevel, String fansName, int dukeLevel, String nickname){

        // A dukeLevel of zero or less uses GONE, so the wealth badge takes no space and the fans
        // badge moves up against the row start.
        if(dukeLevel > 0){
            wealthContainer.setVisibility(View.VISIBLE);
            wealthIconContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBackground(dukeLevel));
            wealthIconView.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(dukeLevel));
            wealthView.setText("" + dukeLevel);
        }else {
            wealthContainer.setVisibility(View.GONE);
        }

        fansLevelContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBackground(chisLevel));
        fansNameView.setText(fansName);
        fansIconView.setBackgroundResource(AvatarPlaceholderUtil.getFansIconBackground(chisLevel));
        // The level is turned into text by concatenation, so chisLevel 5 shows "5".
        fansIconView.setText(""+chisLevel);

        String extraText = "  来了";
        SpannableStringBuilder ssb = new SpannableStringBuilder(nickname + extraText);
        // The span covers only the nickname, so only the nickname is yellow and the two spaces and
        // suffix keep the layout's colour. For example, "Ann" colours offsets 0..3 of "Ann  来了".
        // EXCLUSIVE_INCLUSIVE means text inserted right at the span end would also be yellow.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_color)), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        nicknameView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public EnterAnimationListener getOnEnterAnimationListener() {
        return enterAnimationListener;
    }

    public void setOnEnterAnimationListener(EnterAnimationListener enterAnimationListener) {
        this.enterAnimationListener = enterAnimationListener;
    }

    public void playEnterAnimation() {
        // Starting translationX at the full screen width puts the row just past the right edge, so
        // it slides in to its laid-out position over 1000 ms.
        int widthPixels = DensityUtils.getScreenWidth();

        ObjectAnimator yObj = ObjectAnimator.ofFloat(enterContainer, "translationX", widthPixels, 0);
        yObj.setDuration(1000);

        ObjectAnimator alObj = ObjectAnimator.ofFloat(enterContainer, "alpha", 0f, 1f);
        alObj.setDuration(100);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                yObj
        );
        animSet.start();

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The exit slide is posted 1000 ms after the entry ends, so the banner rests on
                // screen for one second. new Handler() binds to the looper of the thread running
                // this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playExitAnimation();
                    }
                },1000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void playExitAnimation(){

        // The slide ends at the container's negative width, read when the exit starts, so the row
        // finishes just past the left edge after 400 ms.
        ObjectAnimator yObj = ObjectAnimator.ofFloat(enterContainer, "translationX", 0, -enterContainer.getWidth());
        yObj.setDuration(400);

        ObjectAnimator alObj = ObjectAnimator.ofFloat(enterContainer, "alpha", 0f, 1f);
        alObj.setDuration(100);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                yObj
        );
        animSet.start();

        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The listener is invoked from a posted message, not inside the end callback, so
                // it runs after the animator has finished dispatching its end event. A null
                // listener means the run ends silently.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(enterAnimationListener != null){
                            enterAnimationListener.onEnterAnimationEnd();
                        }
                    }
                });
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
     * 灯牌进房间动画结束通知
     */
    public interface EnterAnimationListener {
        /**
         * Called once for each playEnterAnimation run, when the exit slide has finished, provided
         * a listener is set by then.
         */
        void onEnterAnimationEnd();
    }

}
