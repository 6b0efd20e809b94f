/*
 * Connects UserCardDialog's fields to views looked up by id under a root view, and routes taps on
 * six of them to the dialog's onViewClicked. Each lookup fails with an exception naming the field
 * when the view is missing or has the wrong type, so a layout lacking any id breaks binding at
 * once. The six clickable views are also kept here so unbind can detach their listeners after
 * clearing the dialog's fields. unbind may run only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class UserCardDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the already-cleared marker.
   */
  private UserCardDialog target;

  /**
   * Clickable views are kept here as well as on the dialog because unbind nulls the dialog's
   * fields before it removes listeners.
   */
  private View closeView;
  private View sendMsgView;
  private View sendGiftView;
  private View tichuView;
  private View baomicView;
  private View manTichuView;

  @UiThread
  public UserCardDialog_ViewBinding(UserCardDialog target) {
    // Uses the decor view of the dialog's window as the lookup root, so it sees the content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCardDialog_ViewBinding(final UserCardDialog target, View source) {
    this.target = target;

    // The description string becomes part of the error message when the id is missing or the view
    // is not a TextView.
    target.reportTv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'reportTv'", TextView.class);
    // Reused holder for each clickable view, which needs the raw View both to cast into the field
    // and to attach a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
    // after the last accepted click has run, so quick double taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.cityBtn = Utils.findRequiredViewAsType(source, R.id.city_btn, "field 'cityBtn'", CustomButton.class);
    target.sexCityLayout = Utils.findRequiredViewAsType(source, R.id.sex_city_layout, "field 'sexCityLayout'", LinearLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'", CustomButton.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = Utils.castView(view, R.id.send_gift_btn, "field 'sendGiftBtn'", CustomButton.class);
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is typed as plain View, so no cast step is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tichu_btn, "field 'tichuBtn' and method 'onViewClicked'");
    target.tichuBtn = Utils.castView(view, R.id.tichu_btn, "field 'tichuBtn'", CustomButton.class);
    tichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baomic_btn, "field 'baomicBtn' and method 'onViewClicked'");
    target.baomicBtn = Utils.castView(view, R.id.baomic_btn, "field 'baomicBtn'", CustomButton.class);
    baomicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.man_tichu_btn, "field 'manTichuBtn' and method 'onViewClicked'");
    target.manTichuBtn = Utils.castView(view, R.id.man_tichu_btn, "field 'manTichuBtn'", CustomButton.class);
    manTichuView = view;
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
    UserCardDialog target = this.target;
    // A second unbind throws here instead of nulling views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references; any later use of them, such as
    // in bindUser, throws NullPointerException.
    target.reportTv = null;
    target.closeIv = null;
    target.titleIv = null;
    target.nameTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.cityBtn = null;
    target.sexCityLayout = null;
    target.signTv = null;
    target.sendMsgBtn = null;
    target.sendGiftBtn = null;
    target.view = null;
    target.tichuBtn = null;
    target.baomicBtn = null;
    target.selectLayout = null;
    target.manTichuBtn = null;

    // Each anonymous listener holds the dialog, so removing it stops the views from keeping the
    // dialog reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    tichuView.setOnClickListener(null);
    tichuView = null;
    baomicView.setOnClickListener(null);
    baomicView = null;
    manTichuView.setOnClickListener(null);
    manTichuView = null;
  }
}
