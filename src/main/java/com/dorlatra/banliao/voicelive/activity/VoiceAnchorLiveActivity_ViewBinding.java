/*
 * Binds the views of the anchor live-room activity's layout to fields of that activity, and sends
 * taps on 28 of them to one handler. The constructor searches the view tree under a root, finds
 * each view by resource ID, checks its class and writes it into a field of the target. For the
 * tappable views it also keeps its own reference and attaches a debouncing listener that calls
 * target.onViewClicked. unbind reverses this: it nulls every target field the constructor set, in
 * the same order, then detaches each listener and drops its own references. The binder must be
 * built after the layout exists and unbound at most once; a second unbind throws.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;

/**
 * Holds the activity between binding and unbinding. The only state is target plus the per-view
 * handles below; all are written in the constructor and cleared in unbind.
 */
public class VoiceAnchorLiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind reads a null value here as a repeated call,
     * so nothing else should clear it.
     */
    private VoiceAnchorLiveActivity target;

    /**
     * Each of these 28 fields keeps a view that received a click listener. unbind nulls the
     * target's own field for that view first, so it needs this separate handle to reach the view
     * and detach the listener. Views that only get a field assignment have no handle here because
     * there is nothing to detach from them.
     */
    private View closeView;
    private View shareView;
    private View topicView;
    private View fansView;
    private View musicView;
    private View moreView;
    private View emojiView;
    private View effectView;
    private View messageView;
    private View callView;
    private View liveEmojiView;
    private View openListView;
    private View topicListView;
    private View giftRankView;
    private View startGameView;
    private View closeInviteView;
    private View taskView;
    private View totalTaskListView;
    private View anchorNewView;
    private View redPackageView;
    private View promotionView;
    private View anchorActiveView;
    private View anchorActiveInfoView;
    private View pkView;
    private View pkLayoutView;
    private View leftBtnView;
    private View rightBtnView;
    private View friendModePaiweiView;

    /**
     * Uses the window's decor view as the root, so every ID is searched across the whole window.
     * Calling this before the activity's content is in place makes the first lookup, close_iv,
     * throw.
     */
    @UiThread
    public VoiceAnchorLiveActivity_ViewBinding(VoiceAnchorLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the same bindings work against any view that contains all the
     * IDs. target is final because each anonymous listener below captures it.
     */
    @UiThread
    public VoiceAnchorLiveActivity_ViewBinding(final VoiceAnchorLiveActivity target, View source) {
        // Stored first so unbind can reach the activity later. If a lookup below throws, the
        // constructor never returns and there is no binder to unbind. Fields already assigned on
        // the target stay set, and listeners already attached stay attached.
        this.target = target;

        // Scratch variable reused for each tappable view. Each one is found untyped, cast into the
        // target field, kept in the matching handle and given a listener, always in that order.
        View view;
        // findRequiredView throws IllegalStateException when the ID is absent under source. Its
        // message quotes this description, naming both the field and the click method, so the text
        // should follow any rename of either.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView before the assignment. A layout that
        // puts another widget class at close_iv therefore fails here, during binding, not later
        // when the activity first uses the field.
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        // Kept because unbind clears target.closeIv before it detaches listeners, and this handle
        // is then the only way back to the view.
        closeView = view;
        // The debouncing listener shares one enabled flag across all such listeners and re-arms it
        // with a runnable posted to the main thread. A second tap arriving before that runnable
        // runs, even on a different button, is dropped and never reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every tappable view calls this same method with itself as v, so the activity has
                // to branch on v's ID. Adding a tappable view means adding both a block like this
                // one and a matching branch there.
                target.onViewClicked(v);
            }
        });
        // Same four steps as close_iv: required lookup, class check, handle kept for unbind, and a
        // listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
        target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are never tapped through this binder use findRequiredViewAsType. It folds the
        // lookup and the class check into one call and leaves no binder-side handle.
        target.titleRlContainer = Utils.findRequiredViewAsType(source, R.id.title_rl_container, "field 'titleRlContainer'", RelativeLayout.class);
        target.hostCharmTv = Utils.findRequiredViewAsType(source, R.id.host_charm_tv, "field 'hostCharmTv'", TextView.class);
        // topic_tv here and topic_rl_container further down both forward to onViewClicked and are
        // told apart only by ID. Their handles are topicView and topicListView respectively.
        view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topicTv' and method 'onViewClicked'");
        target.topicTv = Utils.castView(view, R.id.topic_tv, "field 'topicTv'", TextView.class);
        topicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_tv, "field 'fansTv' and method 'onViewClicked'");
        target.fansTv = Utils.castView(view, R.id.fans_tv, "field 'fansTv'", TextView.class);
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.liveTimeContentTv = Utils.findRequiredViewAsType(source, R.id.live_time_content_tv, "field 'liveTimeContentTv'", TextView.class);
        target.secondTitleRlContainer = Utils.findRequiredViewAsType(source, R.id.second_title_rl_container, "field 'secondTitleRlContainer'", RelativeLayout.class);
        // Only the ListView itself is bound here; no adapter or listener is attached by this
        // binder.
        target.liveMessageListview = Utils.findRequiredViewAsType(source, R.id.live_message_listview, "field 'liveMessageListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.music_iv, "field 'musicIv' and method 'onViewClicked'");
        target.musicIv = Utils.castView(view, R.id.music_iv, "field 'musicIv'", ImageView.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onViewClicked'");
        target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv' and method 'onViewClicked'");
        target.emojiIv = Utils.castView(view, R.id.emoji_iv, "field 'emojiIv'", ImageView.class);
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.effect_iv, "field 'effectIv' and method 'onViewClicked'");
        target.effectIv = Utils.castView(view, R.id.effect_iv, "field 'effectIv'", ImageView.class);
        effectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onViewClicked'");
        target.messageIv = Utils.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bottom_ll_container is cast to RelativeLayout. The check follows the declared field
        // type, not the suffix of the ID, so changing the layout element's class also requires
        // changing this field type and the class passed here.
        target.bottomLlContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ll_container, "field 'bottomLlContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.call_iv, "field 'callIv' and method 'onViewClicked'");
        target.callIv = Utils.castView(view, R.id.call_iv, "field 'callIv'", ImageView.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.personContentTv = Utils.findRequiredViewAsType(source, R.id.person_content_tv, "field 'personContentTv'", TextView.class);
        // liveEmojiMenu is only stored. The tappable view is the separate container
        // live_emoji_ll_container found next, whose handle is liveEmojiView.
        target.liveEmojiMenu = Utils.findRequiredViewAsType(source, R.id.live_emoji_menu, "field 'liveEmojiMenu'", LiveEmojiListMenu.class);
        view = Utils.findRequiredView(source, R.id.live_emoji_ll_container, "field 'liveEmojiLlContainer' and method 'onViewClicked'");
        target.liveEmojiLlContainer = Utils.castView(view, R.id.live_emoji_ll_container, "field 'liveEmojiLlContainer'", RelativeLayout.class);
        liveEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newMsgCountTv = Utils.findRequiredViewAsType(source, R.id.new_msg_count_tv, "field 'newMsgCountTv'", TextView.class);
        target.newMsgLlContainer = Utils.findRequiredViewAsType(source, R.id.new_msg_ll_container, "field 'newMsgLlContainer'", LinearLayout.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
        // giftView_show here and giftView near the end are distinct IDs bound to two different
        // custom classes, GiftShowLayoutView and GiftBottomLayoutView. Swapping the IDs would fail
        // the class check.
        target.giftViewShow = Utils.findRequiredViewAsType(source, R.id.giftView_show, "field 'giftViewShow'", GiftShowLayoutView.class);
        target.nomalGiftRlContainer = Utils.findRequiredViewAsType(source, R.id.nomal_gift_rl_container, "field 'nomalGiftRlContainer'", RelativeLayout.class);
        target.newConnectMsgTv = Utils.findRequiredViewAsType(source, R.id.new_connect_msg_tv, "field 'newConnectMsgTv'", TextView.class);
        // The handle for this view is openListView, while the target field is openOrCloseListIv.
        // When tracing it between constructor and unbind, search by ID rather than by name.
        view = Utils.findRequiredView(source, R.id.open_or_close_list_iv, "field 'openOrCloseListIv' and method 'onViewClicked'");
        target.openOrCloseListIv = Utils.castView(view, R.id.open_or_close_list_iv, "field 'openOrCloseListIv'", ImageView.class);
        openListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.personListContainerLlContainer = Utils.findRequiredViewAsType(source, R.id.person_list_container_ll_container, "field 'personListContainerLlContainer'", LinearLayout.class);
        target.firstAvatarIv = Utils.findRequiredViewAsType(source, R.id.first_avatar_iv, "field 'firstAvatarIv'", ImageView.class);
        target.firstConnectLlContainer = Utils.findRequiredViewAsType(source, R.id.first_connect_ll_container, "field 'firstConnectLlContainer'", LinearLayout.class);
        target.connectPersonListContainer = Utils.findRequiredViewAsType(source, R.id.connect_person_list_container, "field 'connectPersonListContainer'", LinearLayout.class);
        target.micCloseIv = Utils.findRequiredViewAsType(source, R.id.mic_close_iv, "field 'micCloseIv'", ImageView.class);
        target.liveRoomNameTv = Utils.findRequiredViewAsType(source, R.id.live_room_name_tv, "field 'liveRoomNameTv'", TextView.class);
        target.topicContentTv = Utils.findRequiredViewAsType(source, R.id.topic_content_tv, "field 'topicContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topic_rl_container, "field 'topicRlContainer' and method 'onViewClicked'");
        target.topicRlContainer = Utils.castView(view, R.id.topic_rl_container, "field 'topicRlContainer'", RelativeLayout.class);
        topicListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fansclubEnterRoomContainer = Utils.findRequiredViewAsType(source, R.id.fansclub_enter_room_container, "field 'fansclubEnterRoomContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.gift_rank_tv, "field 'giftRankTv' and method 'onViewClicked'");
        target.giftRankTv = Utils.castView(view, R.id.gift_rank_tv, "field 'giftRankTv'", TextView.class);
        giftRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // chatEdit and sendMessage receive no listener from this binder. Any handling of the send
        // button has to be installed by the activity itself.
        target.chatEdit = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'chatEdit'", MentionAiteEditText.class);
        target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", Button.class);
        // The field right is bound to R.id.right as a LinearLayout. The description string carries
        // the same name for the error message.
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.editRlContainer = Utils.findRequiredViewAsType(source, R.id.edit_rl_container, "field 'editRlContainer'", RelativeLayout.class);
        // The ID ends in tv, but both the field type and the class check are ImageView, so the
        // element at start_game_tv must be an ImageView or a subclass. The handle is
        // startGameView, not a name derived from the field.
        view = Utils.findRequiredView(source, R.id.start_game_tv, "field 'startGameIv' and method 'onViewClicked'");
        target.startGameIv = Utils.castView(view, R.id.start_game_tv, "field 'startGameIv'", ImageView.class);
        startGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.callRlContainer = Utils.findRequiredViewAsType(source, R.id.call_rl_container, "field 'callRlContainer'", RelativeLayout.class);
        target.hostAvatarIv = Utils.findRequiredViewAsType(source, R.id.host_avatar_iv, "field 'hostAvatarIv'", ImageView.class);
        target.hostNicknameTv = Utils.findRequiredViewAsType(source, R.id.host_nickname_tv, "field 'hostNicknameTv'", TextView.class);
        target.matchUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.match_user_avatar_iv, "field 'matchUserAvatarIv'", ImageView.class);
        target.matchUserNicknameTv = Utils.findRequiredViewAsType(source, R.id.match_user_nickname_tv, "field 'matchUserNicknameTv'", TextView.class);
        // game_pk_info_rl_container is checked as a LinearLayout; again the declared type, not the
        // ID suffix, decides the cast.
        target.gamePkInfoRlContainer = Utils.findRequiredViewAsType(source, R.id.game_pk_info_rl_container, "field 'gamePkInfoRlContainer'", LinearLayout.class);
        target.gameTitleTv = Utils.findRequiredViewAsType(source, R.id.game_title_tv, "field 'gameTitleTv'", TextView.class);
        // The field keeps the spelling closeGameInvateTv in the field, the ID and the error text.
        // The handle used in unbind is closeInviteView.
        view = Utils.findRequiredView(source, R.id.close_game_invate_tv, "field 'closeGameInvateTv' and method 'onViewClicked'");
        target.closeGameInvateTv = Utils.castView(view, R.id.close_game_invate_tv, "field 'closeGameInvateTv'", ImageView.class);
        closeInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pkGameStatusLlContainer = Utils.findRequiredViewAsType(source, R.id.pk_game_status_ll_container, "field 'pkGameStatusLlContainer'", LinearLayout.class);
        target.emptyUserEnter = Utils.findRequiredViewAsType(source, R.id.empty_user_enter, "field 'emptyUserEnter'", ImageView.class);
        target.versionTextTv = Utils.findRequiredViewAsType(source, R.id.version_text_tv, "field 'versionTextTv'", TextView.class);
        target.taskIconIv = Utils.findRequiredViewAsType(source, R.id.task_icon_iv, "field 'taskIconIv'", ImageView.class);
        target.taskStatusTv = Utils.findRequiredViewAsType(source, R.id.task_status_tv, "field 'taskStatusTv'", TextView.class);
        target.taskProgressTv = Utils.findRequiredViewAsType(source, R.id.task_progress_tv, "field 'taskProgressTv'", TextView.class);
        // Only the task container is tappable. The icon, status, progress and title views around
        // it are found directly by their own IDs, not through the container.
        view = Utils.findRequiredView(source, R.id.task_rl_container, "field 'taskRlContainer' and method 'onViewClicked'");
        target.taskRlContainer = Utils.castView(view, R.id.task_rl_container, "field 'taskRlContainer'", RelativeLayout.class);
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.task_title_tv, "field 'taskTitleTv'", TextView.class);
        target.taskListContainerLl = Utils.findRequiredViewAsType(source, R.id.task_list_container_ll, "field 'taskListContainerLl'", LinearLayout.class);
        target.taskContentLlContainer = Utils.findRequiredViewAsType(source, R.id.task_content_ll_container, "field 'taskContentLlContainer'", LinearLayout.class);
        // The field name totalTaslListRl is used verbatim in the ID, the description and unbind.
        // The handle is spelled totalTaskListView, so the two names differ.
        view = Utils.findRequiredView(source, R.id.total_tasl_list_rl, "field 'totalTaslListRl' and method 'onViewClicked'");
        target.totalTaslListRl = Utils.castView(view, R.id.total_tasl_list_rl, "field 'totalTaslListRl'", RelativeLayout.class);
        totalTaskListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.getDiamondTv = Utils.findRequiredViewAsType(source, R.id.get_diamond_tv, "field 'getDiamondTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.anchor_new_iv, "field 'anchorNewIv' and method 'onViewClicked'");
        target.anchorNewIv = Utils.castView(view, R.id.anchor_new_iv, "field 'anchorNewIv'", ImageView.class);
        anchorNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.redPackageUserNicknameTv = Utils.findRequiredViewAsType(source, R.id.red_package_user_nickname_tv, "field 'redPackageUserNicknameTv'", TextView.class);
        // The red-package container forwards taps, while the nickname text found just before it is
        // a plain field.
        view = Utils.findRequiredView(source, R.id.red_package_ll_container, "field 'redPackageLlContainer' and method 'onViewClicked'");
        target.redPackageLlContainer = Utils.castView(view, R.id.red_package_ll_container, "field 'redPackageLlContainer'", LinearLayout.class);
        redPackageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.promotion_activity_iv, "field 'promotionActivityIv' and method 'onViewClicked'");
        target.promotionActivityIv = Utils.castView(view, R.id.promotion_activity_iv, "field 'promotionActivityIv'", ImageView.class);
        promotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.giftDanmuTv = Utils.findRequiredViewAsType(source, R.id.gift_danmu_tv, "field 'giftDanmuTv'", TextView.class);
        target.anchorActiveIv = Utils.findRequiredViewAsType(source, R.id.anchor_active_iv, "field 'anchorActiveIv'", ImageView.class);
        target.anchorTimeTv = Utils.findRequiredViewAsType(source, R.id.anchor_time_tv, "field 'anchorTimeTv'", TextView.class);
        target.anchorActiveStatusTv = Utils.findRequiredViewAsType(source, R.id.anchor_active_status_tv, "field 'anchorActiveStatusTv'", TextView.class);
        // anchor_active_activity is bound as a LinearLayout to anchorActiveActivityLl, with handle
        // anchorActiveView.
        view = Utils.findRequiredView(source, R.id.anchor_active_activity, "field 'anchorActiveActivityLl' and method 'onViewClicked'");
        target.anchorActiveActivityLl = Utils.castView(view, R.id.anchor_active_activity, "field 'anchorActiveActivityLl'", LinearLayout.class);
        anchorActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activeContentTv = Utils.findRequiredViewAsType(source, R.id.active_content_tv, "field 'activeContentTv'", TextView.class);
        target.activeProgressTv = Utils.findRequiredViewAsType(source, R.id.active_progress_tv, "field 'activeProgressTv'", TextView.class);
        target.anchorActiveTimerTv = Utils.findRequiredViewAsType(source, R.id.anchor_active_timer_tv, "field 'anchorActiveTimerTv'", TextView.class);
        target.anchorActiveInfoLlContainer = Utils.findRequiredViewAsType(source, R.id.anchor_active_info_ll_container, "field 'anchorActiveInfoLlContainer'", LinearLayout.class);
        // anchor_active_info_ll_container above is a plain LinearLayout field.
        // anchor_active_info_rl_container here is a separate, tappable RelativeLayout with handle
        // anchorActiveInfoView.
        view = Utils.findRequiredView(source, R.id.anchor_active_info_rl_container, "field 'anchorActiveInfoRlContainer' and method 'onViewClicked'");
        target.anchorActiveInfoRlContainer = Utils.castView(view, R.id.anchor_active_info_rl_container, "field 'anchorActiveInfoRlContainer'", RelativeLayout.class);
        anchorActiveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pk_iv forwards to onViewClicked like the others; the PK views bound after it are plain
        // fields except pkLayoutLlContainer and the two button texts.
        view = Utils.findRequiredView(source, R.id.pk_iv, "field 'pkIv' and method 'onViewClicked'");
        target.pkIv = Utils.castView(view, R.id.pk_iv, "field 'pkIv'", ImageView.class);
        pkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // userSelfNicknameIv and otherNicknameIv are checked as TextView despite the Iv suffix;
        // the class passed to findRequiredViewAsType decides the check.
        target.userSelfAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_self_avatar_iv, "field 'userSelfAvatarIv'", ImageView.class);
        target.userSelfNicknameIv = Utils.findRequiredViewAsType(source, R.id.user_self_nickname_iv, "field 'userSelfNicknameIv'", TextView.class);
        target.vsPk = Utils.findRequiredViewAsType(source, R.id.vs_pk, "field 'vsPk'", ImageView.class);
        target.otherAvatarIv = Utils.findRequiredViewAsType(source, R.id.other_avatar_iv, "field 'otherAvatarIv'", ImageView.class);
        target.wenhapIv = Utils.findRequiredViewAsType(source, R.id.wenhap_iv, "field 'wenhapIv'", ImageView.class);
        target.otherNicknameIv = Utils.findRequiredViewAsType(source, R.id.other_nickname_iv, "field 'otherNicknameIv'", TextView.class);
        target.leftHeartIv = Utils.findRequiredViewAsType(source, R.id.left_heart_iv, "field 'leftHeartIv'", ImageView.class);
        target.userSelfHeartTv = Utils.findRequiredViewAsType(source, R.id.user_self_heart_tv, "field 'userSelfHeartTv'", TextView.class);
        target.otherHeartTv = Utils.findRequiredViewAsType(source, R.id.other_heart_tv, "field 'otherHeartTv'", TextView.class);
        target.pkFireIv = Utils.findRequiredViewAsType(source, R.id.pk_fire_iv, "field 'pkFireIv'", ImageView.class);
        target.rightHeartIv = Utils.findRequiredViewAsType(source, R.id.right_heart_iv, "field 'rightHeartIv'", ImageView.class);
        // The whole PK layout container is tappable and shares onViewClicked with the avatar and
        // heart views inside it only through its own ID. The inner views carry no listener of
        // their own.
        view = Utils.findRequiredView(source, R.id.pk_layout_ll_container, "field 'pkLayoutLlContainer' and method 'onViewClicked'");
        target.pkLayoutLlContainer = Utils.castView(view, R.id.pk_layout_ll_container, "field 'pkLayoutLlContainer'", LinearLayout.class);
        pkLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pkTimeTv = Utils.findRequiredViewAsType(source, R.id.pk_time_tv, "field 'pkTimeTv'", TextView.class);
        target.pkProgressRlContainer = Utils.findRequiredViewAsType(source, R.id.pk_progress_rl_container, "field 'pkProgressRlContainer'", RelativeLayout.class);
        // left_btn_tv and right_btn_tv share onViewClicked, and the activity separates them by ID.
        // Their handles are leftBtnView and rightBtnView.
        view = Utils.findRequiredView(source, R.id.left_btn_tv, "field 'leftBtnTv' and method 'onViewClicked'");
        target.leftBtnTv = Utils.castView(view, R.id.left_btn_tv, "field 'leftBtnTv'", TextView.class);
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn_tv, "field 'rightBtnTv' and method 'onViewClicked'");
        target.rightBtnTv = Utils.castView(view, R.id.right_btn_tv, "field 'rightBtnTv'", TextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pkBtnLlContainer = Utils.findRequiredViewAsType(source, R.id.pk_btn_ll_container, "field 'pkBtnLlContainer'", LinearLayout.class);
        target.userSelfPkStatusIv = Utils.findRequiredViewAsType(source, R.id.user_self_pk_status_iv, "field 'userSelfPkStatusIv'", ImageView.class);
        target.otherPkStatusIv = Utils.findRequiredViewAsType(source, R.id.other_pk_status_iv, "field 'otherPkStatusIv'", ImageView.class);
        // pk_status_ll_container is checked as a RelativeLayout, following the field type rather
        // than the ID suffix.
        target.pkStatusLlContainer = Utils.findRequiredViewAsType(source, R.id.pk_status_ll_container, "field 'pkStatusLlContainer'", RelativeLayout.class);
        target.leftUserPkInfoRl = Utils.findRequiredViewAsType(source, R.id.left_user_pk_info_rl, "field 'leftUserPkInfoRl'", LinearLayout.class);
        target.pkProgressTotalRlContainer = Utils.findRequiredViewAsType(source, R.id.pk_progress_total_rl_container, "field 'pkProgressTotalRlContainer'", RelativeLayout.class);
        target.garyCircleIv = Utils.findRequiredViewAsType(source, R.id.gary_circle_iv, "field 'garyCircleIv'", ImageView.class);
        target.userSelfHeartLlContainer = Utils.findRequiredViewAsType(source, R.id.user_self_heart_ll_container, "field 'userSelfHeartLlContainer'", LinearLayout.class);
        target.otherHeartLlContainer = Utils.findRequiredViewAsType(source, R.id.other_heart_ll_container, "field 'otherHeartLlContainer'", LinearLayout.class);
        // friendModePaiweiIv and the count text are plain fields. Only the container
        // friend_mode_paiwei_rl_container found next forwards taps.
        target.friendModePaiweiIv = Utils.findRequiredViewAsType(source, R.id.friend_mode_paiwei_iv, "field 'friendModePaiweiIv'", ImageView.class);
        target.friendModePaiweiNumMsgTv = Utils.findRequiredViewAsType(source, R.id.friend_mode_paiwei_num_msg_tv, "field 'friendModePaiweiNumMsgTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.friend_mode_paiwei_rl_container, "field 'friendModePaiweiRlContainer' and method 'onViewClicked'");
        target.friendModePaiweiRlContainer = Utils.castView(view, R.id.friend_mode_paiwei_rl_container, "field 'friendModePaiweiRlContainer'", RelativeLayout.class);
        friendModePaiweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last five lookups attach no listener. If any of them throws, all 28 listeners have
        // already been attached and no binder is returned to detach them.
        target.friendModeGridview = Utils.findRequiredViewAsType(source, R.id.friend_mode_gridview, "field 'friendModeGridview'", GridView.class);
        target.mGiftBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'mGiftBottomLayoutView'", GiftBottomLayoutView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountDownView.class);
        target.btnComeGift = Utils.findRequiredViewAsType(source, R.id.btn_come_gift, "field 'btnComeGift'", TextView.class);
        // After this assignment every field on the target is set and the binder is ready to be
        // kept for unbind.
        target.comeGiftRlContainer = Utils.findRequiredViewAsType(source, R.id.come_gift_rl_container, "field 'comeGiftRlContainer'", RelativeLayout.class);
    }

    /**
     * CallSuper requires a subclass that overrides unbind to call this method. Without that call
     * the fields and listeners set by the constructor stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the rest of the method can still reach the activity after
        // this.target is reset.
        VoiceAnchorLiveActivity target = this.target;
        // A second call throws IllegalStateException instead of returning quietly. A caller that
        // might unbind twice has to track that itself.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the guard above trips on any later call even if the
        // nulling below stops partway.
        this.target = null;

        // Nulling these fields drops the activity's references into the view tree. After unbind,
        // every one of them reads as null, so activity code that runs later must not dereference
        // them. This list matches the constructor's assignments one for one and in order, so a
        // field added there needs a line here.
        target.closeIv = null;
        target.shareIv = null;
        target.titleRlContainer = null;
        target.hostCharmTv = null;
        target.topicTv = null;
        target.fansTv = null;
        target.liveTimeContentTv = null;
        target.secondTitleRlContainer = null;
        target.liveMessageListview = null;
        target.musicIv = null;
        target.moreIv = null;
        target.emojiIv = null;
        target.effectIv = null;
        target.messageIv = null;
        target.bottomLlContainer = null;
        target.callIv = null;
        target.personContentTv = null;
        target.liveEmojiMenu = null;
        target.liveEmojiLlContainer = null;
        target.newMsgCountTv = null;
        target.newMsgLlContainer = null;
        target.parentView = null;
        target.giftViewShow = null;
        target.nomalGiftRlContainer = null;
        target.newConnectMsgTv = null;
        target.openOrCloseListIv = null;
        target.personListContainerLlContainer = null;
        target.firstAvatarIv = null;
        target.firstConnectLlContainer = null;
        target.connectPersonListContainer = null;
        target.micCloseIv = null;
        target.liveRoomNameTv = null;
        target.topicContentTv = null;
        target.topicRlContainer = null;
        target.fansclubEnterRoomContainer = null;
        target.giftRankTv = null;
        target.chatEdit = null;
        target.sendMessage = null;
        target.right = null;
        target.editRlContainer = null;
        target.startGameIv = null;
        target.callRlContainer = null;
        target.hostAvatarIv = null;
        target.hostNicknameTv = null;
        target.matchUserAvatarIv = null;
        target.matchUserNicknameTv = null;
        target.gamePkInfoRlContainer = null;
        target.gameTitleTv = null;
        target.closeGameInvateTv = null;
        target.pkGameStatusLlContainer = null;
        target.emptyUserEnter = null;
        target.versionTextTv = null;
        target.taskIconIv = null;
        target.taskStatusTv = null;
        target.taskProgressTv = null;
        target.taskRlContainer = null;
        target.taskTitleTv = null;
        target.taskListContainerLl = null;
        target.taskContentLlContainer = null;
        target.totalTaslListRl = null;
        target.getDiamondTv = null;
        target.anchorNewIv = null;
        target.redPackageUserNicknameTv = null;
        target.redPackageLlContainer = null;
        target.promotionActivityIv = null;
        target.giftDanmuTv = null;
        target.anchorActiveIv = null;
        target.anchorTimeTv = null;
        target.anchorActiveStatusTv = null;
        target.anchorActiveActivityLl = null;
        target.activeContentTv = null;
        target.activeProgressTv = null;
        target.anchorActiveTimerTv = null;
        target.anchorActiveInfoLlContainer = null;
        target.anchorActiveInfoRlContainer = null;
        target.pkIv = null;
        target.userSelfAvatarIv = null;
        target.userSelfNicknameIv = null;
        target.vsPk = null;
        target.otherAvatarIv = null;
        target.wenhapIv = null;
        target.otherNicknameIv = null;
        target.leftHeartIv = null;
        target.userSelfHeartTv = null;
        target.otherHeartTv = null;
        target.pkFireIv = null;
        target.rightHeartIv = null;
        target.pkLayoutLlContainer = null;
        target.pkTimeTv = null;
        target.pkProgressRlContainer = null;
        target.leftBtnTv = null;
        target.rightBtnTv = null;
        target.pkBtnLlContainer = null;
        target.userSelfPkStatusIv = null;
        target.otherPkStatusIv = null;
        target.pkStatusLlContainer = null;
        target.leftUserPkInfoRl = null;
        target.pkProgressTotalRlContainer = null;
        target.garyCircleIv = null;
        target.userSelfHeartLlContainer = null;
        target.otherHeartLlContainer = null;
        target.friendModePaiweiIv = null;
        target.friendModePaiweiNumMsgTv = null;
        target.friendModePaiweiRlContainer = null;
        target.friendModeGridview = null;
        target.mGiftBottomLayoutView = null;
        target.countdownView = null;
        target.btnComeGift = null;
        // Last target field. The listener cleanup below relies only on the binder's own handles,
        // which are still set.
        target.comeGiftRlContainer = null;

        // Removing the listener breaks the link from the view to the anonymous listener, which
        // captured the activity. Without this, a view that outlives unbind would keep the activity
        // reachable. All 28 handles are non-null here because the constructor assigns each one
        // before it can return.
        closeView.setOnClickListener(null);
        // Dropping the handle releases the binder's own reference to the view once its listener is
        // gone.
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        topicView.setOnClickListener(null);
        topicView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        effectView.setOnClickListener(null);
        effectView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        callView.setOnClickListener(null);
        callView = null;
        liveEmojiView.setOnClickListener(null);
        liveEmojiView = null;
        openListView.setOnClickListener(null);
        openListView = null;
        topicListView.setOnClickListener(null);
        topicListView = null;
        giftRankView.setOnClickListener(null);
        giftRankView = null;
        // Each remaining pair repeats the same two steps: detach the listener first, then null the
        // handle, since the handle is needed to reach the view.
        startGameView.setOnClickListener(null);
        startGameView = null;
        closeInviteView.setOnClickListener(null);
        closeInviteView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        totalTaskListView.setOnClickListener(null);
        totalTaskListView = null;
        anchorNewView.setOnClickListener(null);
        anchorNewView = null;
        redPackageView.setOnClickListener(null);
        redPackageView = null;
        promotionView.setOnClickListener(null);
        promotionView = null;
        anchorActiveView.setOnClickListener(null);
        anchorActiveView = null;
        anchorActiveInfoView.setOnClickListener(null);
        anchorActiveInfoView = null;
        pkView.setOnClickListener(null);
        pkView = null;
        pkLayoutView.setOnClickListener(null);
        pkLayoutView = null;
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        // Last tappable view. After this pair the binder holds no references and cannot rebind;
        // binding again needs a new instance.
        friendModePaiweiView.setOnClickListener(null);
        friendModePaiweiView = null;
    }
}
