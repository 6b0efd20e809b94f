/*
 * Binds MoreDialog's four button fields and their click handlers under a root view. Each button is
 * found once, cast to TextView for its field, and kept in a private View field. It also gets a
 * debounced listener that passes the clicked view to onViewClicked(View), which switches on its
 * id. unbind() can run only once: it nulls the dialog's fields, removes the four listeners and
 * drops the dialog reference, and a second call throws IllegalStateException.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class MoreDialog_ViewBinding implements Unbinder {
  private MoreDialog target;

  private View openTurnBtnView;

  private View switchCameraBtnView;

  private View settingmeiyanBtnView;

  private View roomManagerBtnView;

  @UiThread
  public MoreDialog_ViewBinding(MoreDialog target) {
    // The lookup root is the window's decor view, so the dialog's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with a message naming
    // the field and the method. castView throws the same exception when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.open_turn_btn, "field 'openTurnBtn' and method 'onViewClicked'");
    target.openTurnBtn = Utils.castView(view, R.id.open_turn_btn, "field 'openTurnBtn'", TextView.class);
    openTurnBtnView = view;
    // Debouncing means rapid repeated taps produce one onViewClicked, and so one listener call and
    // one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera_btn, "field 'switchCameraBtn' and method 'onViewClicked'");
    target.switchCameraBtn = Utils.castView(view, R.id.switch_camera_btn, "field 'switchCameraBtn'", TextView.class);
    switchCameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingmeiyan_btn, "field 'settingmeiyanBtn' and method 'onViewClicked'");
    target.settingmeiyanBtn = Utils.castView(view, R.id.settingmeiyan_btn, "field 'settingmeiyanBtn'", TextView.class);
    settingmeiyanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_manager_btn, "field 'roomManagerBtn' and method 'onViewClicked'");
    target.roomManagerBtn = Utils.castView(view, R.id.room_manager_btn, "field 'roomManagerBtn'", TextView.class);
    roomManagerBtnView = view;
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
    MoreDialog target = this.target;
    // Clearing target first makes any later unbind call fail at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openTurnBtn = null;
    target.switchCameraBtn = null;
    target.settingmeiyanBtn = null;
    target.roomManagerBtn = null;

    // Listeners are detached through the held views, since the dialog's button fields were nulled
    // above.
    openTurnBtnView.setOnClickListener(null);
    openTurnBtnView = null;
    switchCameraBtnView.setOnClickListener(null);
    switchCameraBtnView = null;
    settingmeiyanBtnView.setOnClickListener(null);
    settingmeiyanBtnView = null;
    roomManagerBtnView.setOnClickListener(null);
    roomManagerBtnView = null;
  }
}
