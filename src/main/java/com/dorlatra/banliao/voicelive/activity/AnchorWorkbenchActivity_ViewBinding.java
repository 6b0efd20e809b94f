/*
 * Connects AnchorWorkbenchActivity's view fields to the views of its layout and wires the club
 * container's click to the activity's onViewClicked(). The constructor must run after the layout
 * is set, because every lookup is required and throws when an id is missing or the view has
 * another type. unbind() undoes all of it once: it nulls the fields and detaches the one click
 * listener, so that view no longer keeps the activity reachable.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.AdvertiseRecyclerView;

public class AnchorWorkbenchActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind(), which is how a second unbind() is detected.
     */
    private AnchorWorkbenchActivity activity;
    /**
     * Kept only so unbind() can remove the click listener set on the club container.
     */
    private View myclubRlContainerView;

    @UiThread
    public AnchorWorkbenchActivity_ViewBinding(AnchorWorkbenchActivity AnchorWorkbenchActivity) {
        // Uses the window's decor view as the search root, so each id is looked up across all the
        // content the activity has set.
        this(AnchorWorkbenchActivity, AnchorWorkbenchActivity.getWindow().getDecorView());
    }

    @UiThread
    public AnchorWorkbenchActivity_ViewBinding(final AnchorWorkbenchActivity AnchorWorkbenchActivity, View source) {
        this.activity = AnchorWorkbenchActivity;
        // Each lookup throws with the quoted field description when the id isn't in the tree or
        // the view isn't of the given class, so a layout change that drops or retypes one of these
        // views fails here at bind time rather than later.
        AnchorWorkbenchActivity.anchorAvatarIv = Utils.findRequiredViewAsType(source, R.id.anchor_avatar_iv, "field 'anchorAvatarIv'", ImageView.class);
        AnchorWorkbenchActivity.anchorNicknameIv = Utils.findRequiredViewAsType(source, R.id.anchor_nickname_iv, "field 'anchorNicknameIv'", TextView.class);
        AnchorWorkbenchActivity.levelNameTv = Utils.findRequiredViewAsType(source, R.id.level_name_tv, "field 'levelNameTv'", TextView.class);
        AnchorWorkbenchActivity.anchorIdTv = Utils.findRequiredViewAsType(source, R.id.anchor_id_tv, "field 'anchorIdTv'", TextView.class);
        AnchorWorkbenchActivity.worksNumTv = Utils.findRequiredViewAsType(source, R.id.works_num_tv, "field 'worksNumTv'", TextView.class);
        AnchorWorkbenchActivity.myWorksLlContainer = Utils.findRequiredViewAsType(source, R.id.my_works_ll_container, "field 'myWorksLlContainer'", LinearLayout.class);
        AnchorWorkbenchActivity.iconRecordIv = Utils.findRequiredViewAsType(source, R.id.icon_record_iv, "field 'iconRecordIv'", ImageView.class);
        AnchorWorkbenchActivity.myRecordLlContainer = Utils.findRequiredViewAsType(source, R.id.my_record_ll_container, "field 'myRecordLlContainer'", LinearLayout.class);
        AnchorWorkbenchActivity.startLiveLlContainer = Utils.findRequiredViewAsType(source, R.id.start_live_ll_container, "field 'startLiveLlContainer'", LinearLayout.class);
        AnchorWorkbenchActivity.newIconIv = Utils.findRequiredViewAsType(source, R.id.new_icon_iv, "field 'newIconIv'", ImageView.class);
        AnchorWorkbenchActivity.newListview =  Utils.findRequiredViewAsType(source, R.id.new_listview, "field 'newListview'", AdvertiseRecyclerView.class);
        AnchorWorkbenchActivity.newsLlContainer = Utils.findRequiredViewAsType(source, R.id.news_ll_container, "field 'newsLlContainer'", LinearLayout.class);
        AnchorWorkbenchActivity.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
        AnchorWorkbenchActivity.daysTv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'daysTv'", TextView.class);
        AnchorWorkbenchActivity.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
        AnchorWorkbenchActivity.myLiveDetailRl = Utils.findRequiredViewAsType(source, R.id.my_live_detail_rl, "field 'myLiveDetailRl'", RelativeLayout.class);
        AnchorWorkbenchActivity.myGiftDetailRl = Utils.findRequiredViewAsType(source, R.id.my_gift_detail_rl, "field 'myGiftDetailRl'", RelativeLayout.class);
        AnchorWorkbenchActivity.myIncomeRl = Utils.findRequiredViewAsType(source, R.id.my_income_rl, "field 'myIncomeRl'", RelativeLayout.class);
        AnchorWorkbenchActivity.anchorClubNicknameTv = Utils.findRequiredViewAsType(source, R.id.anchor_club_nickname_tv, "field 'anchorClubNicknameTv'", TextView.class);
        // Looked up once as a plain View so the same object can be cast into the field, kept for
        // unbind(), and given the click listener.
        View view = Utils.findRequiredView(source, R.id.myclub_rl_container, "field 'myclubRlContainer' and method 'onViewClicked'");
        AnchorWorkbenchActivity.myclubRlContainer = Utils.castView(view, R.id.myclub_rl_container, "field 'myclubRlContainer'", RelativeLayout.class);
        myclubRlContainerView = view;
        // The debouncing listener drops a click that follows another debounced click before the
        // main thread has re-enabled clicks, so a fast double tap doesn't call onViewClicked()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AnchorWorkbenchActivity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorWorkbenchActivity target = this.activity;
        // Reached on a second call, since the fields have already been nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.anchorAvatarIv = null;
        target.anchorNicknameIv = null;
        target.levelNameTv = null;
        target.anchorIdTv = null;
        target.worksNumTv = null;
        target.myWorksLlContainer = null;
        target.iconRecordIv = null;
        target.myRecordLlContainer = null;
        target.startLiveLlContainer = null;
        target.newIconIv = null;
        target.newListview = null;
        target.newsLlContainer = null;
        target.incomeTv = null;
        target.daysTv = null;
        target.fansNumTv = null;
        target.myLiveDetailRl = null;
        target.myGiftDetailRl = null;
        target.myIncomeRl = null;
        target.anchorClubNicknameTv = null;
        target.myclubRlContainer = null;

        // The anonymous listener holds the activity, so removing it and then clearing the view
        // reference lets the view no longer reach the activity.
        myclubRlContainerView.setOnClickListener(null);
        myclubRlContainerView = null;
    }
}
