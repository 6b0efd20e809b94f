/*
 * Binds the eleven views of the EnterRoomDialog layout to the dialog's fields and sends clicks on
 * the cancel and receive buttons to its onViewClicked. Only those two buttons are kept here, so
 * unbind can later remove their listeners. unbind nulls every bound field, clears the target first
 * and throws if it is called a second time.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class EnterRoomDialog_ViewBinding implements Unbinder {
  private EnterRoomDialog target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View cencelView;
  private View receiveView;

  @UiThread
  public EnterRoomDialog_ViewBinding(EnterRoomDialog target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterRoomDialog_ViewBinding(final EnterRoomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.maleTitleIv = Utils.findRequiredViewAsType(source, R.id.male_title_iv, "field 'maleTitleIv'", RoundedImageView.class);
    target.femaleTitleIv = Utils.findRequiredViewAsType(source, R.id.female_title_iv, "field 'femaleTitleIv'", RoundedImageView.class);
    target.wurenIv = Utils.findRequiredViewAsType(source, R.id.wuren_iv, "field 'wurenIv'", ImageView.class);
    target.femaleLayout = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'femaleLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cencel_btn, "field 'cencelBtn' and method 'onViewClicked'");
    target.cencelBtn = Utils.castView(view, R.id.cencel_btn, "field 'cencelBtn'", CustomButton.class);
    cencelView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onViewClicked'");
    target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", CustomButton.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relaLayout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'relaLayout'", RelativeLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    // userMatchTv is a CustomButton but gets no listener here, so taps on it are not routed
    // anywhere.
    target.userMatchTv = Utils.findRequiredViewAsType(source, R.id.user_match_tv, "field 'userMatchTv'", CustomButton.class);
    target.matchNameTv = Utils.findRequiredViewAsType(source, R.id.match_name_tv, "field 'matchNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterRoomDialog target = this.target;
    // Reading and nulling target first makes any second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleTitleIv = null;
    target.femaleTitleIv = null;
    target.wurenIv = null;
    target.femaleLayout = null;
    target.linearLayout = null;
    target.cencelBtn = null;
    target.receiveBtn = null;
    target.relaLayout = null;
    target.titleIv = null;
    target.userMatchTv = null;
    target.matchNameTv = null;

    // Removing the listeners releases the anonymous classes that hold the dialog.
    cencelView.setOnClickListener(null);
    cencelView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
