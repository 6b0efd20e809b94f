/*
 * Shows three relationship levels between the viewer and another user, and how intimacy grows.
 * show runs onCreate, which binds the views. showHeartLevels then lights each level whose
 * condition holds by swapping its icon, text colour and background. Level three needs a mutual
 * guard, level two needs mutual following, and level one needs intimacy at or above the configured
 * call threshold. It also writes the current intimacy and the gain per 100 diamonds, colouring the
 * numbers with spans. Highlights are only ever switched on, so calling it again with lower values
 * leaves earlier highlights in place.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;

public class LookHeartDialog extends Dialog {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.qmd_dc_tv)
    TextView qmdDcTv;
    @BindView(R.id.heart_js_tv)
    TextView heartJsTv;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.level1_iv)
    ImageView level1Iv;
    @BindView(R.id.level1_tv)
    TextView level1Tv;
    @BindView(R.id.level1_layout)
    RelativeLayout level1Layout;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.level2_iv)
    ImageView level2Iv;
    @BindView(R.id.level2_tv)
    TextView level2Tv;
    @BindView(R.id.level2_layout)
    RelativeLayout level2Layout;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.level3_iv)
    ImageView level3Iv;
    @BindView(R.id.level3_tv)
    TextView level3Tv;
    @BindView(R.id.level3_layout)
    RelativeLayout level3Layout;
    @BindView(R.id.dismiss_iv)
    ImageView dismissIv;
    private Context context;

    public LookHeartDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_heart);
        ButterKnife.bind(this);
        setCancelable(true);
        // Unlike the guard dialog, tapping outside also closes this one.
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Three quarters of the first value from DensityUtils.getScreenSize, truncated to int;
            // 720 gives 540.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.75f);
        }
        // The close icon's listener is set here rather than in the binding class, so unbind leaves
        // it attached.
        dismissIv.setOnClickListener(view -> onDismissClick(view));
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Must follow show, since the bound views stay null until onCreate runs.
     */
    public void showHeartLevels(UserOtherBean other, ConfigBean config, UserInfo info) {

        // 守护
        if (other.getGuardUserId() == info.getId()) {
            // Level three needs both that the viewer is this user's guard and that the other flag
            // is 1.
            if (other.getGuardByOther() == 1) {
                level3Iv.setImageResource(R.mipmap.ic_heart_s);
                level3Tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                level3Layout.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_heart_kkk));
            }
        }


        // 密友
        if (other.getFollow() == 1 &&
                other.getFollowByOther() == 1) {
            level2Iv.setImageResource(R.mipmap.ic_heart_s);
            level2Tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            level2Layout.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_heart_kkk));
        }

        // 语音视频通话
        double qmd = other.getQinMiDu().doubleValue();
        // A threshold of 50 gives dc "50.0°C", since a double always prints a decimal part.
        double qmdDef = config.getQinMiDuCall().doubleValue();
        String dc = qmdDef + "" + "°C";
        // Reaching the threshold exactly counts as unlocked.
        if (qmd >= qmdDef) {
            level1Iv.setImageResource(R.mipmap.ic_heart_s);
            level1Tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            SpannableStringBuilder builder = new SpannableStringBuilder(dc + "解锁语音和视频通话");
            // Colours only the threshold, from index 0 to dc.length(), which is 6 for "50.0°C".
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f4c236)),
                    0, dc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//重点颜色
            level1Tv.setText(builder, TextView.BufferType.SPANNABLE);
            level1Layout.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_heart_kkk));
        } else {
            // Below the threshold the same sentence is shown plain, and the level keeps its
            // default look.
            level1Tv.setText(dc + "解锁语音和视频通话");
        }


        String qmddc = "恭喜你们亲密度达到 " + qmd + "°C";
        SpannableStringBuilder builder = new SpannableStringBuilder(qmddc);
        // The prefix before the number is nine characters plus a space, so index 10 is where qmd
        // starts; 12.5 gives a span from 10 to 16.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff8b9f)),
                10, qmddc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//重点颜色
        qmdDcTv.setText(builder, TextView.BufferType.SPANNABLE);


        // A rate of 10 gives 10.0. A zero rate yields Infinity through float division rather than
        // an exception.
        float qmddjs = 100.0f / config.getCoinToQinMiDu();
        String gainText = qmddjs + "°C";
        String gainHint = "（每消耗100钻石，亲密度增加" + gainText + "）";
        SpannableStringBuilder builder2 = new SpannableStringBuilder(gainHint);
        // Characters 4 to 6 are the "100" that follows "（每消耗".
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f4c236)),
                4, 4 + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//重点颜色
        // Covers gainText and stops before the closing bracket.
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff8b9f)),
                gainHint.length() - 1 - gainText.length(), gainHint.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//重点颜色
        heartJsTv.setText(builder2, TextView.BufferType.SPANNABLE);
    }
}
