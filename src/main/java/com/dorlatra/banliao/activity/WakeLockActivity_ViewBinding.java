/*
 * Connects WakeLockActivity's bound fields to views found under a root view and routes clicks on
 * three of them to onViewClicked. Each lookup fails with an exception naming the field if the id
 * is missing or has the wrong type. Each click goes through a debouncing listener that drops rapid
 * repeat taps. The views that carry listeners are kept so unbind can detach them. unbind clears
 * every field and may run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class WakeLockActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WakeLockActivity target;

    /**
     * Kept only so unbind can remove the click listeners they carry.
     */
    private View wakeLockOffView;
    private View floatWindowChatBigView;
    private View wakeLockShowviewView;

    @UiThread
    public WakeLockActivity_ViewBinding(WakeLockActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WakeLockActivity_ViewBinding(final WakeLockActivity target, View source) {
        this.target = target;

        View view;
        target.windowChatIv = Utils.findRequiredViewAsType(source, R.id.window_chat_iv, "field 'windowChatIv'", ImageView.class);
        target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
        target.wakeLockOffIb = Utils.findRequiredViewAsType(source, R.id.wake_lock_off_ib, "field 'wakeLockOffIb'", ImageButton.class);
        // The description string names both the field and the click method and appears in the
        // error text if the view is missing.
        view = Utils.findRequiredView(source, R.id.wake_lock_off, "field 'wakeLockOff' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and fails with the description if
        // the type differs.
        target.wakeLockOff = Utils.castView(view, R.id.wake_lock_off, "field 'wakeLockOff'", RelativeLayout.class);
        wakeLockOffView = view;
        // All three click targets share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views get fields only; the input field and send button have no click handler
        // here.
        target.wakeLockNickname = Utils.findRequiredViewAsType(source, R.id.wake_lock_nickname, "field 'wakeLockNickname'", TextView.class);
        target.wakeLockMessage = Utils.findRequiredViewAsType(source, R.id.wake_lock_message, "field 'wakeLockMessage'", TextView.class);
        target.wakeLockContent = Utils.findRequiredViewAsType(source, R.id.wake_lock_content, "field 'wakeLockContent'", EditText.class);
        target.wakeLockSend = Utils.findRequiredViewAsType(source, R.id.wake_lock_send, "field 'wakeLockSend'", Button.class);
        view = Utils.findRequiredView(source, R.id.wake_lock_showview, "field 'wakeLockShowview' and method 'onViewClicked'");
        target.wakeLockShowview = Utils.castView(view, R.id.wake_lock_showview, "field 'wakeLockShowview'", LinearLayout.class);
        wakeLockShowviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_window_chat_big, "field 'floatWindowChatBig' and method 'onViewClicked'");
        target.floatWindowChatBig = Utils.castView(view, R.id.float_window_chat_big, "field 'floatWindowChatBig'", LinearLayout.class);
        floatWindowChatBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WakeLockActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowChatIv = null;
        target.messageTitleTv = null;
        target.wakeLockOffIb = null;
        target.wakeLockOff = null;
        target.wakeLockNickname = null;
        target.wakeLockMessage = null;
        target.wakeLockContent = null;
        target.wakeLockSend = null;
        target.wakeLockShowview = null;
        target.floatWindowChatBig = null;

        // Listeners are detached after the fields are cleared, using the views kept in this
        // object.
        wakeLockOffView.setOnClickListener(null);
        wakeLockOffView = null;
        wakeLockShowviewView.setOnClickListener(null);
        wakeLockShowviewView = null;
        floatWindowChatBigView.setOnClickListener(null);
        floatWindowChatBigView = null;
    }
}
