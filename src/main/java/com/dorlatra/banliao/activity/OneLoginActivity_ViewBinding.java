/*
 * Binds the login screen's views to fields of a OneLoginActivity and routes clicks on five of them
 * to its onViewClicked method. The constructor looks up every view by id under a root view, casts
 * it to the field's type and assigns it straight into the activity's fields. It keeps the five
 * clickable views in its own fields so that unbind can later remove their listeners. unbind must
 * run at most once: it clears the activity's view fields and the listeners, and a second call
 * throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class OneLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private OneLoginActivity target;

    /**
     * Clickable views are kept here only so unbind can detach their click listeners; views without
     * a listener are not stored.
     */
    private View selectNumberLoginBtnView;

    private View ivWechatBtnView;

    private View otherTvView;

    private View tyIvView;

    private View shebeiTvView;

    @UiThread
    public OneLoginActivity_ViewBinding(OneLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneLoginActivity_ViewBinding(final OneLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_number_login_btn, "field 'selectNumberLoginBtn' and method 'onViewClicked'");
        target.selectNumberLoginBtn = Utils.castView(view, R.id.select_number_login_btn, "field 'selectNumberLoginBtn'", TextView.class);
        selectNumberLoginBtnView = view;
        // Every clickable view calls the same target.onViewClicked(v), so the activity must tell
        // the sources apart by v.getId(). The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_btn, "field 'ivWechatBtn' and method 'onViewClicked'");
        target.ivWechatBtn = Utils.castView(view, R.id.iv_wechat_btn, "field 'ivWechatBtn'", ImageView.class);
        ivWechatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.otherLoginLayout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'otherLoginLayout'", LinearLayout.class);
        target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", TextView.class);
        target.loginTop = Utils.findRequiredViewAsType(source, R.id.login_top, "field 'loginTop'", ImageView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.cuTv = Utils.findRequiredViewAsType(source, R.id.cu_tv, "field 'cuTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.other_tv, "field 'other_tv' and method 'onViewClicked'");
        target.other_tv = Utils.castView(view, R.id.other_tv, "field 'other_tv'", TextView.class);
        otherTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ty_iv, "field 'tyIv' and method 'onViewClicked'");
        target.tyIv = Utils.castView(view, R.id.ty_iv, "field 'tyIv'", ImageView.class);
        tyIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.shebei_tv, "field 'shebei_tv' and method 'onViewClicked'");
        target.shebei_tv = Utils.castView(view, R.id.shebei_tv, "field 'shebei_tv'", TextView.class);
        shebeiTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local and nulls the field before clearing anything, so a repeated call hits
        // the exception instead of clearing twice.
        OneLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view references so it no longer points at the old view tree after
        // unbinding.
        target.selectNumberLoginBtn = null;
        target.ivWechatBtn = null;
        target.otherLoginLayout = null;
        target.xieyiTv = null;
        target.space = null;
        target.mRecyclerView = null;
        target.bg = null;
        target.loginTop = null;
        target.phoneTv = null;
        target.cuTv = null;
        target.other_tv = null;
        target.tyIv = null;
        target.mVideoView = null;
        target.shebei_tv = null;

        // The anonymous listeners capture target, so leaving them attached would keep a reference
        // to the activity from each view.
        selectNumberLoginBtnView.setOnClickListener(null);
        selectNumberLoginBtnView = null;
        ivWechatBtnView.setOnClickListener(null);
        ivWechatBtnView = null;
        otherTvView.setOnClickListener(null);
        otherTvView = null;
        tyIvView.setOnClickListener(null);
        tyIvView = null;
        shebeiTvView.setOnClickListener(null);
        shebeiTvView = null;
    }
}
