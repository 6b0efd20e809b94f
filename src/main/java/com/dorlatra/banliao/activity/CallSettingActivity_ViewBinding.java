/*
 * Wires the views of CallSettingActivity into its fields and routes clicks on the voice, video and
 * message rows to onViewClicked. The three row views are kept in this binding so unbind can remove
 * their click listeners after clearing the activity's fields. The one-argument constructor binds
 * against the window's decor view. A missing id or a wrong view type fails when the binding is
 * created.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.HorizontalLayout;

public class CallSettingActivity_ViewBinding implements Unbinder {
    private CallSettingActivity target;

    /**
     * These hold the clickable row views only so unbind can detach their listeners; the activity's
     * own fields are nulled separately.
     */
    private View voiceLayoutView;
    private View videoLayoutView;
    private View msgLayoutView;

    @UiThread
    public CallSettingActivity_ViewBinding(CallSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
        this.target = target;

        View view;
        target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voiceTv'", TextView.class);
        target.voiceSwitchBtn = Utils.findRequiredViewAsType(source, R.id.voice_switch_btn, "field 'voiceSwitchBtn'", SwitchButton.class);
        // The view is looked up once and used both for the field cast and for the click listener,
        // which is why find and cast are separate steps here.
        view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout' and method 'onViewClicked'");
        target.voiceLayout = Utils.castView(view, R.id.voice_layout, "field 'voiceLayout'", HorizontalLayout.class);
        voiceLayoutView = view;
        // ButterKnife's debouncing listener ignores repeat clicks in quick succession, then
        // forwards the click to the activity with the clicked view, whose id onViewClicked
        // switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'videoTv'", TextView.class);
        target.videoSwitchBtn = Utils.findRequiredViewAsType(source, R.id.video_switch_btn, "field 'videoSwitchBtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
        target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", HorizontalLayout.class);
        videoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgSwitchBtn = Utils.findRequiredViewAsType(source, R.id.msg_switch_btn, "field 'msgSwitchBtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onViewClicked'");
        target.msgLayout = Utils.castView(view, R.id.msg_layout, "field 'msgLayout'", HorizontalLayout.class);
        msgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceTv = null;
        target.voiceSwitchBtn = null;
        target.voiceLayout = null;
        target.videoTv = null;
        target.videoSwitchBtn = null;
        target.videoLayout = null;
        target.msgSwitchBtn = null;
        target.msgLayout = null;

        // Listeners are removed before the references are dropped, so the rows no longer call into
        // the unbound activity.
        voiceLayoutView.setOnClickListener(null);
        voiceLayoutView = null;
        videoLayoutView.setOnClickListener(null);
        videoLayoutView = null;
        msgLayoutView.setOnClickListener(null);
        msgLayoutView = null;
    }
}
