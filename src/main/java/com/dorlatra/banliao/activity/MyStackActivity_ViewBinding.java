/*
 * Finds the views a MyStackActivity needs inside a source view, stores them in the activity's
 * fields, and sends clicks on the camera and play-voice buttons to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as the source. The binding keeps the
 * target and both clickable views so unbind can null the activity fields and detach both
 * listeners. unbind can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.widget.EaseVoiceRecorderView;

public class MyStackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it already ran.
   */
  private MyStackActivity target;

  /**
   * Kept only so unbind can remove the click listener from the camera button.
   */
  private View cameraBtnView;

  private View playVoiceBtnView;

  @UiThread
  public MyStackActivity_ViewBinding(MyStackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStackActivity_ViewBinding(final MyStackActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", RoundedImageView.class);
    // Looked up once as a plain View so that one reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.camera_btn, "field 'cameraBtn' and method 'onViewClicked'");
    target.cameraBtn = Utils.castView(view, R.id.camera_btn, "field 'cameraBtn'", ImageView.class);
    cameraBtnView = view;
    // The debouncing listener drops repeated clicks that arrive together, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'recordBtn'", ImageView.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    view = Utils.findRequiredView(source, R.id.play_voice_btn, "field 'playVoiceBtn' and method 'onViewClicked'");
    target.playVoiceBtn = Utils.castView(view, R.id.play_voice_btn, "field 'playVoiceBtn'", ImageView.class);
    playVoiceBtnView = view;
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
    MyStackActivity target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.cameraBtn = null;
    target.topLayout = null;
    target.recordBtn = null;
    target.voiceRecorderView = null;
    target.playVoiceBtn = null;

    // Detaching the listeners releases the anonymous classes that capture the target activity.
    cameraBtnView.setOnClickListener(null);
    cameraBtnView = null;
    playVoiceBtnView.setOnClickListener(null);
    playVoiceBtnView = null;
  }
}
