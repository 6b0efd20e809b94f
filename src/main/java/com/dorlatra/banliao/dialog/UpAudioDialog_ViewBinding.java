/*
 * Binds UpAudioDialog's icon, length text, play area and two buttons to its layout, and forwards
 * clicks on the play area and both buttons to onViewClicked. The three clickable views are held in
 * fields of this class so unbind can remove their listeners after nulling the dialog's fields. A
 * second unbind throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class UpAudioDialog_ViewBinding implements Unbinder {
  private UpAudioDialog target;

  private View playLayoutView;
  private View cancelView;
  private View confirmView;

  @UiThread
  public UpAudioDialog_ViewBinding(UpAudioDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpAudioDialog_ViewBinding(final UpAudioDialog target, View source) {
    this.target = target;

    View view;
    // The icon and the text get no listener, so a typed lookup is enough; a missing id throws with
    // the field name.
    target.audioIv = Utils.findRequiredViewAsType(source, R.id.audio_iv, "field 'audioIv'", ImageView.class);
    target.audioTv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audioTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_layout, "field 'playLayout' and method 'onViewClicked'");
    target.playLayout = Utils.castView(view, R.id.play_layout, "field 'playLayout'", RelativeLayout.class);
    playLayoutView = view;
    // Debouncing drops a second tap on the play area that arrives before the first is handled, so
    // onPlay is not called twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cencel_btn, "field 'cencelBtn' and method 'onViewClicked'");
    target.cencelBtn = Utils.castView(view, R.id.cencel_btn, "field 'cencelBtn'", CustomButton.class);
    // Stored as cancelView while the dialog's field is cencelBtn; unbind uses this field to detach
    // the listener.
    cancelView = view;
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
    UpAudioDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioIv = null;
    target.audioTv = null;
    target.playLayout = null;
    target.cencelBtn = null;
    target.confirmBtn = null;

    // Detaching the listeners stops the views from holding the anonymous listeners and, through
    // them, the dialog.
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
