/*
 * Looks up six views of the beauty-filter screen by id and assigns them to the SetFUActivity
 * fields, failing if any view is missing or has a different type; unbind nulls the same fields.
 * The one-argument constructor searches the window's decor view. unbind refuses a second call
 * because target is nulled on the first. No listeners are attached here; SetFUActivity attaches
 * its own in initListeners.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlatra.banliao.R;

import io.agora.rtc.mediaio.AgoraSurfaceView;

public class SetFUActivity_ViewBinding implements Unbinder {
  private SetFUActivity target;

  @UiThread
  public SetFUActivity_ViewBinding(SetFUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFUActivity_ViewBinding(SetFUActivity target, View source) {
    this.target = target;

    // view_container must be an AgoraSurfaceView, since startCamera calls its init, buffer-type
    // and pixel-format setters.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'surfaceView'", AgoraSurfaceView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tabLayout'", CommonTabLayout.class);
    target.beautyLayout = Utils.findRequiredViewAsType(source, R.id.beauty_layout, "field 'beautyLayout'", RelativeLayout.class);
    target.switchIv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'switchIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFUActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.seekBar = null;
    target.tabLayout = null;
    target.beautyLayout = null;
    target.switchIv = null;
    target.backIv = null;
  }
}
