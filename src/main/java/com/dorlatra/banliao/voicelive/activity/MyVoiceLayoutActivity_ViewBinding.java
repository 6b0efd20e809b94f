/*
 * Looks up MyVoiceLayoutActivity's two tab titles, its cursor view and its pager by id under a
 * root view and stores them in the activity's fields. unbind clears those fields and refuses to
 * run twice.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class MyVoiceLayoutActivity_ViewBinding implements Unbinder {
  private MyVoiceLayoutActivity target;

  @UiThread
  public MyVoiceLayoutActivity_ViewBinding(MyVoiceLayoutActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoiceLayoutActivity_ViewBinding(MyVoiceLayoutActivity target, View source) {
    this.target = target;

    target.uploadTitleTv = Utils.findRequiredViewAsType(source, R.id.upload_title_tv, "field 'uploadTitleTv'", TextView.class);
    target.draftTitleTv = Utils.findRequiredViewAsType(source, R.id.draft_title_tv, "field 'draftTitleTv'", TextView.class);
    // The cursor field is a plain View, so this lookup checks only that the id exists, not the
    // view's type.
    target.cursorView = Utils.findRequiredView(source, R.id.cursor_view, "field 'cursorView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceLayoutActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadTitleTv = null;
    target.draftTitleTv = null;
    target.cursorView = null;
    target.viewPager = null;
  }
}
