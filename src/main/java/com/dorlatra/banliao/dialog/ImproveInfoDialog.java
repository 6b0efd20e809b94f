/*
 * Centered prompt that asks the user to complete their profile and that a touch outside does not
 * close. Its confirm button opens NewMyInfoActivity. onCreateDialog sizes the window to 80% of the
 * first screen dimension, binds five views and fills them from the "type" argument. Type 0 shows
 * the profile message with a highlighted tail, any other type shows an error image with blank
 * texts, and with no arguments only the message is set. Both buttons dismiss the dialog.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.utils.DensityUtils;

/**
 * 提示完善个人信息dialog
 */
public class ImproveInfoDialog extends DialogFragment {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView contentText;
    private ImageView authImage;
    private TextView titleText;
    /**
     * Host captured in onAttach; it builds the dialog, supplies the screen size and colors, and
     * starts the profile activity.
     */
    private Activity activity;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Deprecated overload; it records the host only on API level M or later, where the Context
     * overload runs as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity = activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_improveinfo);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the first value from DensityUtils.getScreenSize, truncated to an int:
        // 1080 gives 864.
        lp.width = (int) (DensityUtils.getScreenSize(activity)[0] * 0.8f);
        window.setAttributes(lp);

        confirmButton = (TextView) dialog.findViewById(R.id.confirm_btn);
        cancelButton = (TextView) dialog.findViewById(R.id.cencel_btn);
        contentText = (TextView) dialog.findViewById(R.id.content_tv);
        authImage = (ImageView) dialog.findViewById(R.id.auth_iv);
        titleText = (TextView) dialog.findViewById(R.id.txt1);

        if (getArguments() != null) {
            int type = getArguments().getInt("type", 0);
            // Type 0 is also the default when the "type" key is missing.
            if (type == 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder("完善资料可以让你更受欢迎，" +
                        "并可以让你赚取大量钻石，钻石可以提现哦");
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.message_live_yellow_color));
                // The highlight runs from character offset 16 to the end. The end is the length of
                // the same literal, so the span stays within the builder's text as long as both
                // strings match.
                builder.setSpan(highlightSpan, 16, "完善资料可以让你更受欢迎，并可以让你赚取大量钻石，钻石可以提现哦".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(builder, TextView.BufferType.SPANNABLE);
                confirmButton.setText("马上完善赚钻石");
                cancelButton.setText("");
                titleText.setText("");
                authImage.setImageResource(R.mipmap.ic_impreoveinfo);
            } else {
                titleText.setText("");
                contentText.setText("");
                confirmButton.setText("");
                cancelButton.setText("");
                authImage.setImageResource(R.mipmap.iv_auth_error);
            }
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("完善资料可以让你更受欢迎，" +
                    "并可以让你赚取大量钻石，钻石可以提现哦");
            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.message_live_yellow_color));
            builder.setSpan(highlightSpan, 16, "完善资料可以让你更受欢迎，并可以让你赚取大量钻石，钻石可以提现哦".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(builder, TextView.BufferType.SPANNABLE);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen is started from the host activity with
                // FLAG_ACTIVITY_NEW_TASK, and then the prompt is dismissed.
                Intent intent = new Intent(activity, NewMyInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                dismiss();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

}
