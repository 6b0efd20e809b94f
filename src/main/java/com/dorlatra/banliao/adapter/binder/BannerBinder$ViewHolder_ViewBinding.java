/*
 * Binds the banner layout's SlideShowView into BannerBinder.ViewHolder.bannerView when
 * constructed, and clears that field again on unbind so the holder stops referencing the view.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.SlideShowView;

public class BannerBinder$ViewHolder_ViewBinding implements Unbinder {
  private BannerBinder.ViewHolder holder;

  @UiThread
  public BannerBinder$ViewHolder_ViewBinding(BannerBinder.ViewHolder holder, View view) {
    this.holder = holder;

    // findRequiredViewAsType throws if the layout has no banner_view or the view is not a
    // SlideShowView, and the message names field 'bannerView'.
    holder.bannerView = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'bannerView'", SlideShowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference before nulling its field makes any second unbind hit the
    // exception above.
    this.holder = null;

    holder.bannerView = null;
  }
}
