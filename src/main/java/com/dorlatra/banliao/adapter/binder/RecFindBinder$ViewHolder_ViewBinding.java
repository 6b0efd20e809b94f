/*
 * Connects a RecFindBinder.ViewHolder to its inflated row. The constructor looks up five required
 * views in the given root by id, casts each to its widget type and stores it in the holder's
 * fields. unbind later clears those fields. A lookup fails if the layout lacks one of the ids or
 * gives it another widget type, so the layout must keep all five.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class RecFindBinder$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by the first unbind call; null means the bindings were
     * already released.
     */
    private RecFindBinder.ViewHolder holder;

    @UiThread
    public RecFindBinder$ViewHolder_ViewBinding(RecFindBinder.ViewHolder holder, View source) {
        this.holder = holder;

        holder.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        holder.defaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'defaultContainer'", RelativeLayout.class);
        holder.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        holder.no_data_iv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'no_data_iv'", ImageView.class);
        holder.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecFindBinder.ViewHolder holder = this.holder;
        // The field is read once into a local and nulled before the views are cleared, so a second
        // unbind call throws instead of clearing twice.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.recycler = null;
        holder.defaultContainer = null;
        holder.empty_layout = null;
        holder.no_data_iv = null;
        holder.no_data_tv = null;
    }
}
