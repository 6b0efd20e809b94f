/*
 * Bottom sheet for starting a PK. At construction, the user's own avatar is loaded from
 * VoiceLiveState.avatar into the self view, and nothing is loaded into the other avatar view. The
 * rule link opens PkRuleDialog on top without closing this sheet. Start notifies
 * OnPkStartListener, if one is set, and then closes; close just closes.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

public class PkDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private ImageView selfAvatarView;
    private ImageView otherAvatarView;

    /**
     * Optional: when none is set, the start button only closes the dialog.
     */
    public void setListener(OnPkStartListener listener) {
        this.listener = listener;
    }

    public interface OnPkStartListener {
        void onStartPk();
    }

    private OnPkStartListener listener;

    public PkDialog(Context context) {
        super(context, R.layout.voicelive_dialog_bottom_pk_layout);
        getStandardStyle(context);
        this.context = context;
        selfAvatarView = (ImageView) findViewById(R.id.user_self_avatar_iv);
        otherAvatarView = (ImageView) findViewById(R.id.other_avatar_iv);
        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.rule_content_tv).setOnClickListener(this);
        findViewById(R.id.start_pk_tv).setOnClickListener(this);

        // The cast means the dialog must be built with an Activity context.
        ImageLoader.loadCropped((Activity) context, selfAvatarView, VoiceLiveState.avatar);
    }

    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.rule_content_tv:
                // This sheet stays open under the rules, so closing the rules returns the user
                // here.
                PkRuleDialog dialog = new PkRuleDialog(context);
                dialog.show();
                break;
            case R.id.start_pk_tv:
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onStartPk();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

}
