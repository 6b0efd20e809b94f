/*
 * Fills the activity's view fields from its layout and routes clicks on the back, previous, play
 * and next views to onViewClicked. The constructor looks up each required view by id, casts it and
 * keeps the clickable ones so unbind can later clear their listeners and the fields. unbind may
 * run only once; a second call throws.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class PlayLiveRecordActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; its being null marks the bindings as gone.
	 */
	private PlayLiveRecordActivity target;

	private View backIvView;
	private View lastRecordIvView;
	private View playRecordIvView;
	private View nextRecordIvView;

	@UiThread
	public PlayLiveRecordActivity_ViewBinding(PlayLiveRecordActivity target) {
		// Uses the window's decor view as the root, so ids are looked up across the whole activity
		// window.
		this(target, target.getWindow()
							.getDecorView());
	}

	@UiThread
	public PlayLiveRecordActivity_ViewBinding(final PlayLiveRecordActivity target, View source) {
		this.target = target;

		View view;
		// The text names the field and method and is used in the error when the view is missing
		// from the layout.
		view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
		target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
		backIvView = view;
		// A debouncing listener drops repeated taps that arrive in quick succession, so one tap
		// does not trigger the action twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Views without click handlers are found and cast in one step and are not kept here.
		target.recordTitleTv = Utils.findRequiredViewAsType(source, R.id.record_title_tv, "field 'recordTitleTv'", TextView.class);
		target.userAvatarBgIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_bg_iv, "field 'userAvatarBgIv'", ImageView.class);
		target.personNumTv = Utils.findRequiredViewAsType(source, R.id.person_num_tv, "field 'personNumTv'", TextView.class);
		target.bgRlContainer = Utils.findRequiredViewAsType(source, R.id.bg_rl_container, "field 'bgRlContainer'", RelativeLayout.class);
		target.progressSeekbar = Utils.findRequiredViewAsType(source, R.id.progress_seekbar, "field 'progressSeekbar'", SeekBar.class);
		target.currentPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.current_play_time_tv, "field 'currentPlayTimeTv'", TextView.class);
		target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'totalTimeTv'", TextView.class);
		target.progressRlContainer = Utils.findRequiredViewAsType(source, R.id.progress_rl_container, "field 'progressRlContainer'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.last_record_iv, "field 'lastRecordIv' and method 'onViewClicked'");
		target.lastRecordIv = Utils.castView(view, R.id.last_record_iv, "field 'lastRecordIv'", ImageView.class);
		lastRecordIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.play_record_iv, "field 'playRecordIv' and method 'onViewClicked'");
		target.playRecordIv = Utils.castView(view, R.id.play_record_iv, "field 'playRecordIv'", ImageView.class);
		playRecordIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.next_record_iv, "field 'nextRecordIv' and method 'onViewClicked'");
		target.nextRecordIv = Utils.castView(view, R.id.next_record_iv, "field 'nextRecordIv'", ImageView.class);
		nextRecordIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PlayLiveRecordActivity target = this.target;
		// A second unbind throws here instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backIv = null;
		target.recordTitleTv = null;
		target.userAvatarBgIv = null;
		target.personNumTv = null;
		target.bgRlContainer = null;
		target.progressSeekbar = null;
		target.currentPlayTimeTv = null;
		target.totalTimeTv = null;
		target.progressRlContainer = null;
		target.lastRecordIv = null;
		target.playRecordIv = null;
		target.nextRecordIv = null;

		// Listeners are detached so the views no longer hold the activity through the anonymous
		// listeners.
		backIvView.setOnClickListener(null);
		backIvView = null;
		lastRecordIvView.setOnClickListener(null);
		lastRecordIvView = null;
		playRecordIvView.setOnClickListener(null);
		playRecordIvView = null;
		nextRecordIvView.setOnClickListener(null);
		nextRecordIvView = null;
	}
}
