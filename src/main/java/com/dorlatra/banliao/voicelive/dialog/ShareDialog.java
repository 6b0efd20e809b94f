/*
 * A bottom-sheet dialog offering share targets. Any tap other than cancel reports to the listener
 * the shareType given at construction, whichever target button was pressed. Every tap, cancel
 * included, then closes the dialog.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.voicelive.model.LinkInfo;
import com.dorlatra.banliao.voicelive.model.User;

public class ShareDialog extends BaseDialog implements View.OnClickListener {


    private boolean checked;

    private OnShareListener listener;

    private LinkInfo shareInfo;

    private Context context;

    private User user;

    private int shareType;

    private String shareContent;

    public interface OnShareListener {
        void onShareSelected(int type);
    }

    /**
     * The listener may stay unset. Taps then only dismiss the dialog.
     */
    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    /**
     * user and shareContent are only stored here. shareType is the value later passed to the
     * listener.
     */
    public ShareDialog(Context context, User user, int shareType, String shareContent) {
        super(context, R.layout.voicelive_dialog_share_layout);
        getStandardStyle(context);
        this.context = context;
        this.user    = user;
        this.shareType = shareType;
        this.shareContent = shareContent;

        findViewById(R.id.weixin_share_tv).setOnClickListener(this);
        findViewById(R.id.weixin_moments_share_tv).setOnClickListener(this);
        findViewById(R.id.cancel_share_tv).setOnClickListener(this);
        findViewById(R.id.weibo_share_tv).setOnClickListener(this);
        findViewById(R.id.qq_share_tv).setOnClickListener(this);
    }

    private void getStandardStyle(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View v) {
        // The cancel button skips the listener. A null listener also skips it, but the dialog
        // still closes.
        if (v.getId() != R.id.cancel_share_tv && listener != null) {
            listener.onShareSelected(shareType);
        }
        dismiss();
    }
}
