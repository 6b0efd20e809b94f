/*
 * Butter Knife binding for NewsMsgFragment. The constructor finds the recycler and the look-friend
 * image in the inflated view and writes them into the fragment's fields. It fails fast if an id is
 * absent or the view has the wrong type. unbind nulls those fields so the fragment stops holding
 * the views.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class NewsMsgFragment_ViewBinding implements Unbinder {
    private NewsMsgFragment target;

    @UiThread
    public NewsMsgFragment_ViewBinding(NewsMsgFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.lookFriendBtn = Utils.findRequiredViewAsType(source, R.id.look_friend_btn, "field 'lookFriendBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMsgFragment target = this.target;
        // A second unbind throws here, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.lookFriendBtn = null;
    }
}
