/*
 * Binds SpleahActivity's views by id into its fields, and routes clicks on the number-login
 * button, the WeChat button and other_tv to onViewClicked. The one-argument constructor uses the
 * window's decor view as the search root, so it must run after the content view is set. unbind
 * nulls every bound field and detaches the three click listeners. A second call throws, because
 * target is already null.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SpleahActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private SpleahActivity target;

  /**
   * The clickable views are kept along with target's fields, so unbind can remove their listeners.
   */
  private View selectNumberLoginBtnView;

  private View ivWechatBtnView;

  private View otherTvView;

  @UiThread
  public SpleahActivity_ViewBinding(SpleahActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpleahActivity_ViewBinding(final SpleahActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string is used in
    // that error to name the field and the method.
    view = Utils.findRequiredView(source, R.id.select_number_login_btn, "field 'selectNumberLoginBtn' and method 'onViewClicked'");
    target.selectNumberLoginBtn = Utils.castView(view, R.id.select_number_login_btn, "field 'selectNumberLoginBtn'", CustomButton.class);
    selectNumberLoginBtnView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so one fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_btn, "field 'ivWechatBtn' and method 'onViewClicked'");
    target.ivWechatBtn = Utils.castView(view, R.id.iv_wechat_btn, "field 'ivWechatBtn'", ImageView.class);
    ivWechatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast to their field type in one call.
    target.otherLoginLayout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'otherLoginLayout'", LinearLayout.class);
    target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpleahActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are cleared so the views stop holding the anonymous listeners, which refer to the
    // activity.
    selectNumberLoginBtnView.setOnClickListener(null);
    selectNumberLoginBtnView = null;
    ivWechatBtnView.setOnClickListener(null);
    ivWechatBtnView = null;
    otherTvView.setOnClickListener(null);
    otherTvView = null;
  }
}
