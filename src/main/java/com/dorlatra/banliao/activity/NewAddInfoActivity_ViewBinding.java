/*
 * Looks up NewAddInfoActivity's views by id, stores them in the activity's fields, and sends taps
 * on eight of them to the activity's single onViewClicked method. The two-argument constructor
 * does all the binding, using ButterKnife's required lookups, so a missing id or a wrong view type
 * throws during construction. Each clickable view is also kept in a private field of this class.
 * That lets unbind() detach the listeners after it has nulled the activity's fields. unbind() can
 * succeed only once per binding.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class NewAddInfoActivity_ViewBinding implements Unbinder {
  private NewAddInfoActivity target;

  /**
   * These references belong to this class, not to the activity, so unbind() can still reach the
   * views to clear their listeners after the activity's fields are set to null.
   */
  private View viewIvBack;

  private View viewTitleIv;

  private View viewBirthTv;

  private View viewRefreshNameIv;

  private View viewMaleLayout;

  private View viewSelectSysTitleBtn;

  private View viewFemaleLayout;

  private View viewSubmitBtn;

  @UiThread
  public NewAddInfoActivity_ViewBinding(NewAddInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddInfoActivity_ViewBinding(final NewAddInfoActivity target, View source) {
    this.target = target;

    View view;
    // Bound only as a plain View with no listener, so no cast check is applied to it.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. The quoted description is only used to
    // name the field in that error.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listeners share one enabled flag, so after one tap, a second tap on
    // any bound view is ignored until the main thread has run the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same handler, so the activity has to tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv, "field 'titleIv' and method 'onViewClicked'");
    target.titleIv = Utils.castView(view, R.id.title_iv, "field 'titleIv'", ImageView.class);
    viewTitleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sys_title_btn, "field 'selectSysTitleBtn' and method 'onViewClicked'");
    target.selectSysTitleBtn = Utils.castView(view, R.id.select_sys_title_btn, "field 'selectSysTitleBtn'", CustomButton.class);
    viewSelectSysTitleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name field, both gender icons and both gender labels are bound without listeners, so
    // only their enclosing layouts react to taps.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refresh_name_iv, "field 'refreshNameIv' and method 'onViewClicked'");
    target.refreshNameIv = Utils.castView(view, R.id.refresh_name_iv, "field 'refreshNameIv'", ImageView.class);
    viewRefreshNameIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_tv, "field 'birthTv' and method 'onViewClicked'");
    target.birthTv = Utils.castView(view, R.id.birth_tv, "field 'birthTv'", TextView.class);
    viewBirthTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.maleIv = Utils.findRequiredViewAsType(source, R.id.male_iv, "field 'maleIv'", ImageView.class);
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.male_layout, "field 'maleLayout' and method 'onViewClicked'");
    target.maleLayout = Utils.castView(view, R.id.male_layout, "field 'maleLayout'", LinearLayout.class);
    viewMaleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleIv'", ImageView.class);
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.female_layout, "field 'femaleLayout' and method 'onViewClicked'");
    target.femaleLayout = Utils.castView(view, R.id.female_layout, "field 'femaleLayout'", LinearLayout.class);
    viewFemaleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", CustomButton.class);
    viewSubmitBtn = view;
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
    // The target is copied to a local variable and the field is cleared first, so a second call to
    // unbind() hits the null check and throws "Bindings already cleared."
    NewAddInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.ivBack = null;
    target.titleIv = null;
    target.selectSysTitleBtn = null;
    target.editName = null;
    target.refreshNameIv = null;
    target.birthTv = null;
    target.maleIv = null;
    target.maleTv = null;
    target.maleLayout = null;
    target.femaleIv = null;
    target.femaleTv = null;
    target.femaleLayout = null;
    target.submitBtn = null;

    // The anonymous listeners hold the activity. Removing them from the kept views drops that
    // reference, and then the kept references are cleared as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTitleIv.setOnClickListener(null);
    viewTitleIv = null;
    viewSelectSysTitleBtn.setOnClickListener(null);
    viewSelectSysTitleBtn = null;
    viewRefreshNameIv.setOnClickListener(null);
    viewRefreshNameIv = null;
    viewBirthTv.setOnClickListener(null);
    viewBirthTv = null;
    viewMaleLayout.setOnClickListener(null);
    viewMaleLayout = null;
    viewFemaleLayout.setOnClickListener(null);
    viewFemaleLayout = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
