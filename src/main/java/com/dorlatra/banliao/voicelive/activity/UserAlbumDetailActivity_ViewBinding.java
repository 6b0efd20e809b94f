/*
 * Binds the album detail screen's list, refresh layout, back icon, album-action icon and title bar
 * to fields of UserAlbumDetailActivity, and clears them again on unbind. Each view is looked up
 * once under a root view when the binding is built, and unbind nulls every field so the activity
 * no longer holds its views.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAlbumDetailActivity_ViewBinding implements Unbinder {
    private UserAlbumDetailActivity target;

    @UiThread
    public UserAlbumDetailActivity_ViewBinding(UserAlbumDetailActivity target) {
        // With no root given, the lookup runs over the whole window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAlbumDetailActivity_ViewBinding(UserAlbumDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under the root or the view is not of the
        // stated class.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.operationAlbumIv = Utils.findRequiredViewAsType(source, R.id.operation_album_iv, "field 'operationAlbumIv'", ImageView.class);
        target.titleTlContainer = Utils.findRequiredViewAsType(source, R.id.title_tl_container, "field 'titleTlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAlbumDetailActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.backIv = null;
        target.operationAlbumIv = null;
        target.titleTlContainer = null;
    }
}
