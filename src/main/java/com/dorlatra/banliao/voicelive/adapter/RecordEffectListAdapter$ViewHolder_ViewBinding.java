/*
 * Binds the two views of a RecordEffectListAdapter row holder. The constructor looks each view up
 * by id in the row view and casts it, failing if the view is absent or of another type, and unbind
 * drops both references. ButterKnife.bind on that holder finds this class by its name.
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

public class RecordEffectListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordEffectListAdapter.ViewHolder target;

    @UiThread
    public RecordEffectListAdapter$ViewHolder_ViewBinding(RecordEffectListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.effectNameTv = Utils.findRequiredViewAsType(source, R.id.effect_name_tv, "field 'effectNameTv'", TextView.class);
        target.effectIv = Utils.findRequiredViewAsType(source, R.id.effect_iv, "field 'effectIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordEffectListAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.effectNameTv = null;
        target.effectIv = null;
    }
}
