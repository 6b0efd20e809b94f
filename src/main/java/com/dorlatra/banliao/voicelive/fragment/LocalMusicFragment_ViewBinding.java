/*
 * Connects a LocalMusicFragment to its inflated layout: the constructor looks up the song count
 * text, the list and the refresh layout by id and assigns them to the fragment's fields, and
 * unbind sets those fields back to null. A second unbind throws IllegalStateException because the
 * target reference is cleared on the first call.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocalMusicFragment_ViewBinding implements Unbinder {
  private LocalMusicFragment target;

  @UiThread
  public LocalMusicFragment_ViewBinding(LocalMusicFragment target, View source) {
    this.target = target;

    target.allMusicNumTv = Utils.findRequiredViewAsType(source, R.id.all_music_num_tv, "field 'allMusicNumTv'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMusicNumTv = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
