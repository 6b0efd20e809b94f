/*
 * Bottom sheet for a user already on a seat, offering a mute toggle, leaving the seat, or cancel.
 * The mute state is read once from the user at construction, so the first row's label and the
 * value it reports are fixed for the life of this dialog. Each row dismisses first and then calls
 * the listener, which may be null. Cancel only dismisses.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * 连麦中的用户点自己的麦位：闭麦/开麦（按当前状态取反）或下麦
 */
public class LinkAnchorMuteDialog extends Dialog {

    public interface LinkAnchorMuteListener {
        void onMuteChanged(boolean isMute);

        void onLeaveSeat();
    }

    private LinkAnchorMuteListener listener;

    public LinkAnchorMuteDialog(Context context, ChatUser user) {
        super(context, R.style.BottomDialog);
        // A value of 1 means muted and anything else means the mic is open. When muted is true,
        // the row reads 开麦 and reports false.
        final boolean muted = user.getLinkAnchorMute() == 1;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(item(context, muted ? "开麦" : "闭麦", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Reports the new mute state, not the current one.
                    listener.onMuteChanged(!muted);
                }
            }
        }));
        layout.addView(item(context, "下麦", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLeaveSeat();
                }
            }
        }));
        layout.addView(item(context, "取消", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds one centred, full-row text item; all rows share the same padding and colour.
     */
    private static TextView item(Context context, String text, int padding, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(onClick);
        return view;
    }

    public void setListener(LinkAnchorMuteListener listener) {
        this.listener = listener;
    }
}
