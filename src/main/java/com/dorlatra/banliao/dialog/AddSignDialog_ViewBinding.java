/*
 * ButterKnife binding for AddSignDialog. The constructor finds each view by id in the dialog's
 * window, sets the matching fields, and routes the close and add views to onViewClicked through
 * debounced click listeners. unbind() nulls those fields, detaches both listeners and may run only
 * once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class AddSignDialog_ViewBinding implements Unbinder {
  private AddSignDialog target;

  private View closeView;
  private View addBtnView;

  @UiThread
  public AddSignDialog_ViewBinding(AddSignDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSignDialog_ViewBinding(final AddSignDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // Kept so that unbind() can remove this listener later.
    closeView = view;
    // The debouncing listener ignores a repeat click in the same frame, so a double tap triggers
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", CustomButton.class);
    // Kept, like closeView, so that unbind() can detach the add button's listener.
    addBtnView = view;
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
    AddSignDialog target = this.target;
    // target doubles as the bound flag, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTv = null;
    target.closeIv = null;
    target.editContent = null;
    target.numberTv = null;
    target.editLayout = null;
    target.addBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
