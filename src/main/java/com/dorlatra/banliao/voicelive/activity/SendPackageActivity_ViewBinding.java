/*
 * Binds the views of SendPackageActivity's layout to the activity's fields and clears them again.
 * A constructor looks up each view by id under a root view and assigns it to the matching field.
 * unbind() later sets every field back to null. The binding keeps its target until unbind and
 * works for one bind/unbind cycle only.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class SendPackageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which also marks the binding as cleared.
   */
  private SendPackageActivity target;

  @UiThread
  public SendPackageActivity_ViewBinding(SendPackageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPackageActivity_ViewBinding(SendPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.editDiamondNum = Utils.findRequiredViewAsType(source, R.id.edit_diamond_num, "field 'editDiamondNum'", EditText.class);
    target.diamondTv = Utils.findRequiredViewAsType(source, R.id.diamond_tv, "field 'diamondTv'", TextView.class);
    target.diamondEmptyHintTv = Utils.findRequiredViewAsType(source, R.id.diamond_empty_hint_tv, "field 'diamondEmptyHintTv'", TextView.class);
    target.redPackageNumEdit = Utils.findRequiredViewAsType(source, R.id.red_package_num_edit, "field 'redPackageNumEdit'", EditText.class);
    target.hintDiamondTv = Utils.findRequiredViewAsType(source, R.id.hint_diamond_tv, "field 'hintDiamondTv'", TextView.class);
    target.hintOneDiamondNumTv = Utils.findRequiredViewAsType(source, R.id.hint_one_diamond_num_tv, "field 'hintOneDiamondNumTv'", TextView.class);
    target.sendPackageTv = Utils.findRequiredViewAsType(source, R.id.send_package_tv, "field 'sendPackageTv'", TextView.class);
    target.diamondTotalNumTv = Utils.findRequiredViewAsType(source, R.id.diamond_total_num_tv, "field 'diamondTotalNumTv'", TextView.class);
    target.refreshDiamondTv = Utils.findRequiredViewAsType(source, R.id.refresh_diamond_tv, "field 'refreshDiamondTv'", TextView.class);
    target.chongzhiArrowRight = Utils.findRequiredViewAsType(source, R.id.chongzhi_arrow_right, "field 'chongzhiArrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPackageActivity target = this.target;
    // A second unbind on the same binding ends here with an exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips on any
    // later call.
    this.target = null;

    target.editDiamondNum = null;
    target.diamondTv = null;
    target.diamondEmptyHintTv = null;
    target.redPackageNumEdit = null;
    target.hintDiamondTv = null;
    target.hintOneDiamondNumTv = null;
    target.sendPackageTv = null;
    target.diamondTotalNumTv = null;
    target.refreshDiamondTv = null;
    target.chongzhiArrowRight = null;
  }
}
