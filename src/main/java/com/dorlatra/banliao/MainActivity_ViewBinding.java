/*
 * Binds MainActivity's view fields, typed and required, to children of the layout found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's views must already be in its window when binding happens. unbind may run only
 * once; after that, target is null.
 */
package com.dorlatra.banliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlatra.banliao.view.AttachButton;
import com.dorlatra.banliao.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent under source
    // or the view found is not of the stated type.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", CommonTabLayout.class);
    target.attachImg = Utils.findRequiredViewAsType(source, R.id.attach_img, "field 'attachImg'", AttachButton.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.mainMessage = Utils.findRequiredViewAsType(source, R.id.main_message, "field 'mainMessage'", RelativeLayout.class);
    target.youthModelLayout = Utils.findRequiredViewAsType(source, R.id.youth_model_layout, "field 'youthModelLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the check above and
    // throws instead of running again.
    this.target = null;

    // Nulling each reference means the activity no longer holds its views once unbinding is done.
    target.mainViewPager = null;
    target.tlBottom = null;
    target.attachImg = null;
    target.messageIcon = null;
    target.messageTitle = null;
    target.messageContent = null;
    target.mainMessage = null;
    target.youthModelLayout = null;
  }
}
