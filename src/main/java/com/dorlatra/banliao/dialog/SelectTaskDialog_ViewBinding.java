/*
 * Binds SelectTaskDialog's message text, two check boxes and two buttons, and wires all four
 * clickable views to the dialog's onViewClicked through debouncing listeners. Each clickable view
 * is also kept in a field of this class so unbind can remove its listener. Unbind can run only
 * once, because a second call throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SelectTaskDialog_ViewBinding implements Unbinder {
  private SelectTaskDialog target;

  private View voiceView;
  private View videoView;
  private View cencelView;
  private View confirmView;

  @UiThread
  public SelectTaskDialog_ViewBinding(SelectTaskDialog target) {
    // Looks views up from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTaskDialog_ViewBinding(final SelectTaskDialog target, View source) {
    this.target = target;

    View view;
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    // findRequiredView throws if the layout lacks this id; castView then checks that the view is a
    // CheckBox and names the field in its error.
    view = Utils.findRequiredView(source, R.id.voice_check, "field 'voiceCheck' and method 'onViewClicked'");
    target.voiceCheck = Utils.castView(view, R.id.voice_check, "field 'voiceCheck'", CheckBox.class);
    voiceView = view;
    // The check box click reaches onViewClicked only through this listener, which drops a repeat
    // click delivered before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_check, "field 'videoCheck' and method 'onViewClicked'");
    target.videoCheck = Utils.castView(view, R.id.video_check, "field 'videoCheck'", CheckBox.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cencel_btn, "field 'cencelBtn' and method 'onViewClicked'");
    target.cencelBtn = Utils.castView(view, R.id.cencel_btn, "field 'cencelBtn'", CustomButton.class);
    cencelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", CustomButton.class);
    confirmView = view;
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
    SelectTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of touching the views
    // again.
    this.target = null;

    target.msgTv = null;
    target.voiceCheck = null;
    target.videoCheck = null;
    target.cencelBtn = null;
    target.confirmBtn = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the dialog.
    voiceView.setOnClickListener(null);
    voiceView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    cencelView.setOnClickListener(null);
    cencelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
