/*
 * Binds RecordInfoActivity's view fields to views looked up by id under a root view, and clears
 * them again on unbind. The one-argument constructor passes the window's decor view as that root
 * to the two-argument constructor, which does all the lookups. Every lookup is required, so a
 * missing id or a view of the wrong class makes construction throw rather than leave a field null.
 * unbind works only once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class RecordInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set from construction until unbind, and null
   * afterwards is how unbind detects a repeated call.
   */
  private RecordInfoActivity target;

  @UiThread
  public RecordInfoActivity_ViewBinding(RecordInfoActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordInfoActivity_ViewBinding(RecordInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field and is only used in the exception message when the id is
    // missing or the view has another class.
    target.recordBgIv = Utils.findRequiredViewAsType(source, R.id.record_bg_iv, "field 'recordBgIv'", ImageView.class);
    target.emptyBgRl = Utils.findRequiredViewAsType(source, R.id.empty_bg_rl, "field 'emptyBgRl'", RelativeLayout.class);
    target.smallRecordBgIv = Utils.findRequiredViewAsType(source, R.id.small_record_bg_iv, "field 'smallRecordBgIv'", ImageView.class);
    target.changeRecordBgRlContainer = Utils.findRequiredViewAsType(source, R.id.change_record_bg_rl_container, "field 'changeRecordBgRlContainer'", RelativeLayout.class);
    target.editBgRlContainer = Utils.findRequiredViewAsType(source, R.id.edit_bg_rl_container, "field 'editBgRlContainer'", RelativeLayout.class);
    target.recordTitleTv = Utils.findRequiredViewAsType(source, R.id.record_title_tv, "field 'recordTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recordTitleRlContaier = Utils.findRequiredViewAsType(source, R.id.record_title_rl_contaier, "field 'recordTitleRlContaier'", RelativeLayout.class);
    target.recordIntroduceTv = Utils.findRequiredViewAsType(source, R.id.record_introduce_tv, "field 'recordIntroduceTv'", TextView.class);
    target.introduceInfoTv = Utils.findRequiredViewAsType(source, R.id.introduce_info_tv, "field 'introduceInfoTv'", TextView.class);
    target.recordIndroduceRlContaier = Utils.findRequiredViewAsType(source, R.id.record_indroduce_rl_contaier, "field 'recordIndroduceRlContaier'", RelativeLayout.class);
    target.albumIntroduceTv = Utils.findRequiredViewAsType(source, R.id.album_introduce_tv, "field 'albumIntroduceTv'", TextView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    target.albumRlContainer = Utils.findRequiredViewAsType(source, R.id.album_rl_container, "field 'albumRlContainer'", RelativeLayout.class);
    target.uploadMusicTv = Utils.findRequiredViewAsType(source, R.id.upload_music_tv, "field 'uploadMusicTv'", TextView.class);
    target.listentenTv = Utils.findRequiredViewAsType(source, R.id.listenten_tv, "field 'listentenTv'", TextView.class);
    target.save_draft_tv = Utils.findRequiredViewAsType(source, R.id.save_draft_tv, "field 'save_draft_tv'", TextView.class);
    target.bottomOperationLlContainer = Utils.findRequiredViewAsType(source, R.id.bottom_operation_ll_container, "field 'bottomOperationLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordInfoActivity target = this.target;
    // Clearing twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer reaches the
    // activity once unbind returns.
    this.target = null;

    // After this point any use of these fields in the activity hits null, so they must not be
    // touched once the bindings are cleared.
    target.recordBgIv = null;
    target.emptyBgRl = null;
    target.smallRecordBgIv = null;
    target.changeRecordBgRlContainer = null;
    target.editBgRlContainer = null;
    target.recordTitleTv = null;
    target.titleTv = null;
    target.recordTitleRlContaier = null;
    target.recordIntroduceTv = null;
    target.introduceInfoTv = null;
    target.recordIndroduceRlContaier = null;
    target.albumIntroduceTv = null;
    target.albumNameTv = null;
    target.albumRlContainer = null;
    target.uploadMusicTv = null;
    target.listentenTv = null;
    target.save_draft_tv = null;
    target.bottomOperationLlContainer = null;
  }
}
