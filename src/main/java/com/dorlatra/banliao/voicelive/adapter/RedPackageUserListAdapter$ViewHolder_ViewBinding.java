/*
 * Binds the avatar image, nickname text and diamond-count text of a RedPackageUserListAdapter row
 * holder. The constructor looks each view up by id in the row view and casts it, failing when a
 * view is absent or of another type. unbind nulls all three references and throws
 * IllegalStateException if called again.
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

public class RedPackageUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RedPackageUserListAdapter.ViewHolder target;

    @UiThread
    public RedPackageUserListAdapter$ViewHolder_ViewBinding(RedPackageUserListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.diamondNumTv = Utils.findRequiredViewAsType(source, R.id.diamond_num_tv, "field 'diamondNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackageUserListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets a repeated unbind be detected.
        this.target = null;

        target.userAvatarIv = null;
        target.nicknameTv = null;
        target.diamondNumTv = null;
    }
}
