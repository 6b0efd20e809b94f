/*
 * Binds and releases the views of a post row in NewRecFindAdapter.ViewHolder. The constructor
 * resolves fourteen ids in the row view and stores each one, cast to the field's type, on the
 * holder. ViewHolder's own constructor reads jiecaoPlayer right after binding, so this binding
 * must run first. unbind drops the link to the holder and nulls every field it set.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.VideoPlayView;

public class NewRecFindAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private NewRecFindAdapter.ViewHolder target;

    @UiThread
    public NewRecFindAdapter$ViewHolder_ViewBinding(NewRecFindAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws here, when
        // the holder is created, rather than later during binding.
        target.recFindIv = Utils.findRequiredViewAsType(source, R.id.rec_find_iv, "field 'recFindIv'", RoundedImageView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        // The layout must declare the app's VideoPlayView for this id, or the cast fails.
        target.jiecaoPlayer = Utils.findRequiredViewAsType(source, R.id.jiecao_Player, "field 'jiecaoPlayer'", VideoPlayView.class);
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "", ImageView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
        target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.giveNumTv = Utils.findRequiredViewAsType(source, R.id.give_num_tv, "field 'giveNumTv'", TextView.class);
        target.sayHellowBtn = Utils.findRequiredViewAsType(source, R.id.say_hellow_btn, "field 'sayHellowBtn'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.sayHellowIv = Utils.findRequiredViewAsType(source, R.id.say_hellow_iv, "field 'sayHellowIv'", ImageView.class);
        target.sayHellowTv = Utils.findRequiredViewAsType(source, R.id.say_hellow_tv, "field 'sayHellowTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRecFindAdapter.ViewHolder target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.recFindIv = null;
        target.statusTv = null;
        target.jiecaoPlayer = null;
        target.titleIv = null;
        target.nameTv = null;
        target.sexIv = null;
        target.ageTv = null;
        target.sexLayout = null;
        target.contentTv = null;
        target.giveNumTv = null;
        target.sayHellowBtn = null;
        target.rootLayout = null;
        target.sayHellowIv = null;
        target.sayHellowTv = null;
    }
}
