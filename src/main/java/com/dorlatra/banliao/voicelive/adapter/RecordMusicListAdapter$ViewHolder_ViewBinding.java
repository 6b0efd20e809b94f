/*
 * Binds the four views of a RecordMusicListAdapter row holder: the name text, the delete icon, the
 * add-music text and the container layout. The constructor finds each view by id in the row view
 * and casts it, failing when a view is absent or of another type. unbind clears all four
 * references.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class RecordMusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordMusicListAdapter.ViewHolder target;

    @UiThread
    public RecordMusicListAdapter$ViewHolder_ViewBinding(RecordMusicListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
        target.deleteMusicIv = Utils.findRequiredViewAsType(source, R.id.delete_music_iv, "field 'deleteMusicIv'", ImageView.class);
        target.addMusicTv = Utils.findRequiredViewAsType(source, R.id.add_music_tv, "field 'addMusicTv'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordMusicListAdapter.ViewHolder target = this.target;
        // Clearing the field before nulling the views makes a second unbind throw
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musicNameTv = null;
        target.deleteMusicIv = null;
        target.addMusicTv = null;
        target.rlContainer = null;
    }
}
