/*
 * Connects one row holder of the album record list to the six views of an inflated row, and
 * detaches them on unbind. The binding runs once per holder, when its row view is first inflated,
 * so recycled rows reuse the bound fields.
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

public class AblumVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AblumVideoListAdapter.ViewHolder target;

    @UiThread
    public AblumVideoListAdapter$ViewHolder_ViewBinding(AblumVideoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class in the row layout, makes the lookup throw here.
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.voiceTitleTv = Utils.findRequiredViewAsType(source, R.id.voice_title_tv, "field 'voiceTitleTv'", TextView.class);
        target.listenNumTv = Utils.findRequiredViewAsType(source, R.id.listen_num_tv, "field 'listenNumTv'", TextView.class);
        target.durtionTv = Utils.findRequiredViewAsType(source, R.id.durtion_tv, "field 'durtionTv'", TextView.class);
        target.userDateTv = Utils.findRequiredViewAsType(source, R.id.user_date_tv, "field 'userDateTv'", TextView.class);
        target.operationIv = Utils.findRequiredViewAsType(source, R.id.operation_iv, "field 'operationIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AblumVideoListAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder drop its row views.
        target.numTv = null;
        target.voiceTitleTv = null;
        target.listenNumTv = null;
        target.durtionTv = null;
        target.userDateTv = null;
        target.operationIv = null;
    }
}
