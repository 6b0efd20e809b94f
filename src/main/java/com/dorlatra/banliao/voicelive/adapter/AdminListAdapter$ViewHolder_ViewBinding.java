/*
 * Binds an admin row holder's avatar, nickname and cancel-admin views to its fields, and nulls
 * them on unbind.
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

public class AdminListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AdminListAdapter.ViewHolder target;

    @UiThread
    public AdminListAdapter$ViewHolder_ViewBinding(AdminListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a view of another class.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.cancelAdminTv = Utils.findRequiredViewAsType(source, R.id.cancel_admin_tv, "field 'cancelAdminTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminListAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the holder's hold on the row views.
        target.avatarIv = null;
        target.nicknameTv = null;
        target.cancelAdminTv = null;
    }
}
