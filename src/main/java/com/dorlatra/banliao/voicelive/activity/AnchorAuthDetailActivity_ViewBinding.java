/*
 * View binder for the verification screen: it finds the two entry containers and the agreement
 * text view by id in the source view, stores them into the activity's fields, and unbind nulls
 * them again. No click listeners are set here; the activity wires its own in initData.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AnchorAuthDetailActivity_ViewBinding implements Unbinder {
  private AnchorAuthDetailActivity target;

  @UiThread
  public AnchorAuthDetailActivity_ViewBinding(AnchorAuthDetailActivity target) {
    // Looks up views under the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorAuthDetailActivity_ViewBinding(AnchorAuthDetailActivity target, View source) {
    this.target = target;

    target.userAuchorLlContainer = Utils.findRequiredViewAsType(source, R.id.user_auchor_ll_container, "field 'userAuchorLlContainer'", LinearLayout.class);
    target.clubAuthLlContainer = Utils.findRequiredViewAsType(source, R.id.club_auth_ll_container, "field 'clubAuthLlContainer'", LinearLayout.class);
    target.authProtocalTv = Utils.findRequiredViewAsType(source, R.id.auth_protocal_tv, "field 'authProtocalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAuthDetailActivity target = this.target;
    // Throws on a second call, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAuchorLlContainer = null;
    target.clubAuthLlContainer = null;
    target.authProtocalTv = null;
  }
}
