/*
 * Looks up ExtensionActivity's ten bound views by id, assigns them to its fields, and nulls each
 * of them on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument form takes any root view that holds these ids. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another class stops binding with an
 * exception naming the field, e.g. "field 'scrollview'".
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.MarqueeView;

public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target, View source) {
    this.target = target;

    target.adIntrduceIv = Utils.findRequiredViewAsType(source, R.id.ad_intrduce_iv, "field 'adIntrduceIv'", ImageView.class);
    // This lookup requires the view to be a MarqueeView, the class whose setNoticeList the
    // activity calls with the fetched names.
    target.awardPersonTv = Utils.findRequiredViewAsType(source, R.id.award_person_tv, "field 'awardPersonTv'", MarqueeView.class);
    target.montyTv = Utils.findRequiredViewAsType(source, R.id.monty_tv, "field 'montyTv'", TextView.class);
    target.invateUserNumTv = Utils.findRequiredViewAsType(source, R.id.invate_user_num_tv, "field 'invateUserNumTv'", TextView.class);
    target.effectiveInvateUserTv = Utils.findRequiredViewAsType(source, R.id.effective_invate_user_tv, "field 'effectiveInvateUserTv'", TextView.class);
    target.awardNumTv = Utils.findRequiredViewAsType(source, R.id.award_num_tv, "field 'awardNumTv'", TextView.class);
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The support-library SwipeRefreshLayout class is required here, matching the type the
    // activity declares and uses for its refresh listener and spinner calls.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.startShareIv = Utils.findRequiredViewAsType(source, R.id.start_share_iv, "field 'startShareIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind throws at the check above rather than
    // reaching the field assignments again.
    this.target = null;

    // Once these are cleared, activity code that reads the fields sees null. Its scroll listener
    // checks swipeRefreshLayout for null before use.
    target.adIntrduceIv = null;
    target.awardPersonTv = null;
    target.montyTv = null;
    target.invateUserNumTv = null;
    target.effectiveInvateUserTv = null;
    target.awardNumTv = null;
    target.withdrawTv = null;
    target.scrollview = null;
    target.swipeRefreshLayout = null;
    target.startShareIv = null;
  }
}
