/*
 * Binds the gift image, gift name-and-count text, time text, charm-number text and baimingdan_tv
 * text of a ShouYiDetailAdapter row holder. The constructor finds each view by id in the row view
 * and casts it, failing when a view is absent or of another type. unbind nulls all five references
 * and throws IllegalStateException on a second call. The holder's giftTarget field is not touched
 * here.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ShouYiDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShouYiDetailAdapter.ViewHolder target;

    @UiThread
    public ShouYiDetailAdapter$ViewHolder_ViewBinding(ShouYiDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
        target.giftNameNumTv = Utils.findRequiredViewAsType(source, R.id.gift_name_num_tv, "field 'giftNameNumTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.charmNumTv = Utils.findRequiredViewAsType(source, R.id.charm_num_tv, "field 'charmNumTv'", TextView.class);
        target.baiMingDanTv = Utils.findRequiredViewAsType(source, R.id.baimingdan_tv, "field 'baiMingDanTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouYiDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the views is how a repeated unbind is caught.
        this.target = null;

        target.giftIv = null;
        target.giftNameNumTv = null;
        target.timeTv = null;
        target.charmNumTv = null;
        target.baiMingDanTv = null;
    }
}
