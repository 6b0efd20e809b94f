/*
 * Fills MyCradBagActivity's seven view fields from a source view and attaches debounced click
 * listeners to the four navigation views, each forwarding to onViewClicked. The one-argument
 * constructor looks the views up in the window's decor view. unbind nulls the fields and detaches
 * the listeners, and throws if called again.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class MyCradBagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private MyCradBagActivity target;

  /**
   * Kept so unbind can remove this view's listener after the target field is nulled.
   */
  private View gotoCzBtnView;

  private View gotoCzView;

  private View gotoLookBtnView;

  private View gotoJfView;

  @UiThread
  public MyCradBagActivity_ViewBinding(MyCradBagActivity target) {
    // Uses the decor view as the lookup root so all ids in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCradBagActivity_ViewBinding(final MyCradBagActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not a TextView; the string is used in that error message.
    target.diamondNumTv = Utils.findRequiredViewAsType(source, R.id.diamond_num_tv, "field 'diamondNumTv'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.goto_cz_btn, "field 'gotoCzBtn' and method 'onViewClicked'");
    target.gotoCzBtn = Utils.castView(view, R.id.goto_cz_btn, "field 'gotoCzBtn'", LinearLayout.class);
    gotoCzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_cz, "field 'gotoCz' and method 'onViewClicked'");
    target.gotoCz = Utils.castView(view, R.id.goto_cz, "field 'gotoCz'", RelativeLayout.class);
    gotoCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text fields here are bound without listeners; only the four navigation views react
    // to taps.
    target.myQbTv = Utils.findRequiredViewAsType(source, R.id.my_qb_tv, "field 'myQbTv'", TextView.class);
    target.jifenNumTv = Utils.findRequiredViewAsType(source, R.id.jifen_num_tv, "field 'jifenNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_look_btn, "field 'gotoLookBtn' and method 'onViewClicked'");
    target.gotoLookBtn = Utils.castView(view, R.id.goto_look_btn, "field 'gotoLookBtn'", LinearLayout.class);
    gotoLookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_jf, "field 'gotoJf' and method 'onViewClicked'");
    target.gotoJf = Utils.castView(view, R.id.goto_jf, "field 'gotoJf'", RelativeLayout.class);
    gotoJfView = view;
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
    MyCradBagActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.diamondNumTv = null;
    target.gotoCzBtn = null;
    target.gotoCz = null;
    target.myQbTv = null;
    target.jifenNumTv = null;
    target.gotoLookBtn = null;
    target.gotoJf = null;

    // Each anonymous listener captures target, so detaching it releases that reference from the
    // view.
    gotoCzBtnView.setOnClickListener(null);
    gotoCzBtnView = null;
    gotoCzView.setOnClickListener(null);
    gotoCzView = null;
    gotoLookBtnView.setOnClickListener(null);
    gotoLookBtnView = null;
    gotoJfView.setOnClickListener(null);
    gotoJfView = null;
  }
}
