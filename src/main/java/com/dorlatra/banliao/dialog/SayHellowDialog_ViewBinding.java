/*
 * Binds SayHellowDialog's annotated fields to views in its layout and routes clicks on the two
 * buttons to onViewClicked. The constructor looks up each view by id and writes it into the
 * dialog's fields; unbind clears those fields and removes the click listeners. The dialog must
 * already have its content view set, because the lookup searches the window's view tree.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SayHellowDialog_ViewBinding implements Unbinder {
  private SayHellowDialog target;

  /**
   * The button views are kept so unbind can remove their listeners after the dialog's fields are
   * cleared.
   */
  private View commonBtnView;

  private View confimBtnView;

  @UiThread
  public SayHellowDialog_ViewBinding(SayHellowDialog target) {
    // The default search root is the dialog window's decor view, which holds the layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayHellowDialog_ViewBinding(final SayHellowDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editJy = Utils.findRequiredViewAsType(source, R.id.edit_jy, "field 'editJy'", EditText.class);
    // The button is fetched untyped first because the same view is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'commonBtn' and method 'onViewClicked'");
    target.commonBtn = Utils.castView(view, R.id.common_btn, "field 'commonBtn'", CustomButton.class);
    commonBtnView = view;
    // ButterKnife's debouncing listener ignores a further click until the main loop has run again,
    // which damps double taps on send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.sayLayout = Utils.findRequiredViewAsType(source, R.id.say_layout, "field 'sayLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confim_btn, "field 'confimBtn' and method 'onViewClicked'");
    target.confimBtn = Utils.castView(view, R.id.confim_btn, "field 'confimBtn'", CustomButton.class);
    confimBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHellowDialog target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTv = null;
    target.recycler = null;
    target.editJy = null;
    target.commonBtn = null;
    target.commonLayout = null;
    target.check = null;
    target.sayLayout = null;
    target.confimBtn = null;
    target.numberTv = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
    confimBtnView.setOnClickListener(null);
    confimBtnView = null;
  }
}
