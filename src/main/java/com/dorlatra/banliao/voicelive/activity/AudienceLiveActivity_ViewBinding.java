/*
 * Binds the views of an audience-side live-room screen to fields of an AudienceLiveActivity and
 * routes taps on 29 of those views to the activity's single onViewClicked(View) method, using
 * ButterKnife's Utils helpers and its Unbinder contract. The constructor looks up every view by
 * resource id under one root view, writes each one into a field of the activity, and attaches a
 * debouncing click listener to the clickable ones while also keeping them in this object's own
 * fields. unbind() reverses that work: it nulls every activity field, detaches every listener, and
 * refuses to run a second time. The constructor must run before the activity uses any bound field,
 * and unbind must run at most once afterwards.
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
 * Holds one activity's bindings from construction until unbind; the object cannot be rebound to
 * another activity, so each bind needs a new instance.
 */
public class AudienceLiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled in; unbind sets it back to null, and a null value is
     * how a second unbind call is detected and rejected.
     */
    private AudienceLiveActivity target;

    /**
     * The clickable views are also stored here, separately from the activity's fields, because
     * unbind nulls those activity fields first and still needs these references afterwards to
     * remove the listeners; each field mirrors one listener set in the constructor, 29 in all.
     */
    private View viewAnchorAvatarIv;
    private View viewFollowTv;
    private View viewCloseRoomIv;
    private View viewShareIv;
    private View viewMoreRankIv;
    private View viewTopicTv;
    private View viewFansTv;
    private View viewTopicRlContainer;
    private View viewVoiceControlIv;
    private View viewSendMessageTv;
    private View viewSendGiftIv;
    private View viewSendEmojiIv;
    private View viewCallOrFriendModeIv;
    private View viewParentView;
    private View viewLiveEmojiLlContainer;
    private View viewOpenOrCloseListIv;
    private View viewFirstAvatarRlContainer;
    private View viewSecondAvatarRlContainer;
    private View viewThirdAvatarRlContainer;
    private View viewAdminSendGiftIv;
    private View viewAdminMoreManagerIv;
    private View viewComeGiftRlContainer;
    private View viewMatchUserInfoRl;
    private View viewUsuallyRlQuestion;
    private View viewSendRedPackageIv;
    private View viewRedPackageLlContainer;
    private View viewPromotionActivityIv;
    private View viewOtherAvatarIv;
    private View viewPkLayoutLlContainer;

    /**
     * Convenience entry point for binding a whole activity: it searches from the window's decor
     * view, so a view from the content layout or anywhere else in the window hierarchy can be
     * found.
     */
    @UiThread
    public AudienceLiveActivity_ViewBinding(AudienceLiveActivity target) {
        // getWindow().getDecorView() only yields the inflated layout if the activity has already
        // set its content view, so this constructor has to be called after setContentView,
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup, cast and listener assignment in one pass on the UI thread. If any
     * required id is absent under source, or a view has an unexpected class, a runtime exception
     * escapes partway through; the fields and listeners set before that point stay on the
     * activity, and no binding object is returned, so unbind cannot clean them up.
     */
    @UiThread
    public AudienceLiveActivity_ViewBinding(final AudienceLiveActivity target, View source) {
        // Stored first so that unbind can later reach the activity; the click listeners below do
        // not read this field but capture the final parameter instead.
        this.target = target;

        // One scratch reference reused for every clickable view: it holds the raw View between the
        // lookup and the cast so the same object can receive the listener and be saved in a field.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing, and a cast failure when the view is not a TextView; the quoted text
        // exists only to make that error message readable.
        target.anchorNicknameTv = Utils.findRequiredViewAsType(source, R.id.anchor_nickname_tv, "field 'anchorNicknameTv'", TextView.class);
        // Clickable views are found and cast in two separate steps, unlike the plain fields,
        // because the uncast View is needed afterwards to set the listener; the description
        // mentions both the field and onViewClicked so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.anchor_avatar_iv, "field 'anchorAvatarIv' and method 'onViewClicked'");
        target.anchorAvatarIv = Utils.castView(view, R.id.anchor_avatar_iv, "field 'anchorAvatarIv'", ImageView.class);
        viewAnchorAvatarIv = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before a previous
        // debounced click has been re-enabled on the main thread, so quick double taps on this or
        // any other bound view produce only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding calls the same activity method with the
                // tapped view, so the activity has to tell the views apart, for example by
                // v.getId(); adding a new clickable view means handling its id there too.
                target.onViewClicked(v);
            }
        });
        // Display-only views: they are found and cast in one call and get no listener, so taps on
        // them are not reported to the activity by this binding.
        target.roomIdTv = Utils.findRequiredViewAsType(source, R.id.room_id_tv, "field 'roomIdTv'", TextView.class);
        target.livePersonNumTv = Utils.findRequiredViewAsType(source, R.id.live_person_num_tv, "field 'livePersonNumTv'", TextView.class);
        // Follow, close, share and the other controls below repeat the same four steps: find,
        // cast, remember in a private field, attach the debounced listener.
        view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
        target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
        viewFollowTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_room_iv, "field 'closeRoomIv' and method 'onViewClicked'");
        target.closeRoomIv = Utils.castView(view, R.id.close_room_iv, "field 'closeRoomIv'", ImageView.class);
        viewCloseRoomIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
        target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        viewShareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RelativeLayout argument is the class that is checked; if the layout declares a
        // different view type for this id, binding fails here with a cast error.
        target.titleRlContainer = Utils.findRequiredViewAsType(source, R.id.title_rl_container, "field 'titleRlContainer'", RelativeLayout.class);
        target.hostCharmTv = Utils.findRequiredViewAsType(source, R.id.host_charm_tv, "field 'hostCharmTv'", TextView.class);
        // These three rank fields end in Tv but are checked as ImageView; the class passed to the
        // lookup, not the name, decides what type the layout must provide.
        target.firstRankAvatarTv = Utils.findRequiredViewAsType(source, R.id.first_rank_avatar_tv, "field 'firstRankAvatarTv'", ImageView.class);
        target.secondRankAvatarTv = Utils.findRequiredViewAsType(source, R.id.second_rank_avatar_tv, "field 'secondRankAvatarTv'", ImageView.class);
        target.thirdRankAvatarTv = Utils.findRequiredViewAsType(source, R.id.third_rank_avatar_tv, "field 'thirdRankAvatarTv'", ImageView.class);
        // The more-rank button is the only clickable element in the ranking row; the three rank
        // avatars above are bound without listeners.
        view = Utils.findRequiredView(source, R.id.more_rank_iv, "field 'moreRankIv' and method 'onViewClicked'");
        target.moreRankIv = Utils.castView(view, R.id.more_rank_iv, "field 'moreRankIv'", ImageView.class);
        viewMoreRankIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.secondTitleRlContainer = Utils.findRequiredViewAsType(source, R.id.second_title_rl_container, "field 'secondTitleRlContainer'", RelativeLayout.class);
        // The topic text and the topic container further down both forward to onViewClicked, so a
        // tap on the text may reach the activity as either view depending on which one handles the
        // touch.
        view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topicTv' and method 'onViewClicked'");
        target.topicTv = Utils.castView(view, R.id.topic_tv, "field 'topicTv'", TextView.class);
        viewTopicTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_tv, "field 'fansTv' and method 'onViewClicked'");
        target.fansTv = Utils.castView(view, R.id.fans_tv, "field 'fansTv'", TextView.class);
        viewFansTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topFansLlContainer = Utils.findRequiredViewAsType(source, R.id.top_fans_ll_container, "field 'topFansLlContainer'", LinearLayout.class);
        // The message list is only bound here; its adapter and scrolling are managed by the
        // activity.
        target.liveMessageListview = Utils.findRequiredViewAsType(source, R.id.live_message_listview, "field 'liveMessageListview'", ListView.class);
        target.liveRoomNameTv = Utils.findRequiredViewAsType(source, R.id.live_room_name_tv, "field 'liveRoomNameTv'", TextView.class);
        target.topicContentTv = Utils.findRequiredViewAsType(source, R.id.topic_content_tv, "field 'topicContentTv'", TextView.class);
        // Clickable container: ids are looked up anywhere under source, so this container and its
        // child topicContentTv are bound independently even though one sits inside the other.
        view = Utils.findRequiredView(source, R.id.topic_rl_container, "field 'topicRlContainer' and method 'onViewClicked'");
        target.topicRlContainer = Utils.castView(view, R.id.topic_rl_container, "field 'topicRlContainer'", RelativeLayout.class);
        viewTopicRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_control_iv, "field 'voiceControlIv' and method 'onViewClicked'");
        target.voiceControlIv = Utils.castView(view, R.id.voice_control_iv, "field 'voiceControlIv'", ImageView.class);
        viewVoiceControlIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // sendMessageTv is a clickable TextView, distinct from the sendMessage Button bound later,
        // which gets no listener from this binding.
        view = Utils.findRequiredView(source, R.id.send_message_tv, "field 'sendMessageTv' and method 'onViewClicked'");
        target.sendMessageTv = Utils.castView(view, R.id.send_message_tv, "field 'sendMessageTv'", TextView.class);
        viewSendMessageTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_gift_iv, "field 'sendGiftIv' and method 'onViewClicked'");
        target.sendGiftIv = Utils.castView(view, R.id.send_gift_iv, "field 'sendGiftIv'", ImageView.class);
        viewSendGiftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_emoji_iv, "field 'sendEmojiIv' and method 'onViewClicked'");
        target.sendEmojiIv = Utils.castView(view, R.id.send_emoji_iv, "field 'sendEmojiIv'", ImageView.class);
        viewSendEmojiIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_or_friend_mode_iv, "field 'callOrFriendModeIv' and method 'onViewClicked'");
        target.callOrFriendModeIv = Utils.castView(view, R.id.call_or_friend_mode_iv, "field 'callOrFriendModeIv'", ImageView.class);
        viewCallOrFriendModeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The new-message counter and its container are bound as plain fields; any show or hide
        // logic for them is outside this binding.
        target.newMsgCountTv = Utils.findRequiredViewAsType(source, R.id.new_msg_count_tv, "field 'newMsgCountTv'", TextView.class);
        target.newMsgLlContainer = Utils.findRequiredViewAsType(source, R.id.new_msg_ll_container, "field 'newMsgLlContainer'", LinearLayout.class);
        // The root parentView is clickable as well, so taps that fall through to it are also
        // delivered to onViewClicked with this view as the argument.
        view = Utils.findRequiredView(source, R.id.parent_view, "field 'parentView' and method 'onViewClicked'");
        target.parentView = Utils.castView(view, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
        viewParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // LiveEmojiListMenu is a custom view class; the lookup checks the layout's view is an
        // instance of it, so changing the class in the layout without changing it here breaks
        // binding.
        target.liveEmojiMenu = Utils.findRequiredViewAsType(source, R.id.live_emoji_menu, "field 'liveEmojiMenu'", LiveEmojiListMenu.class);
        view = Utils.findRequiredView(source, R.id.live_emoji_ll_container, "field 'liveEmojiLlContainer' and method 'onViewClicked'");
        target.liveEmojiLlContainer = Utils.castView(view, R.id.live_emoji_ll_container, "field 'liveEmojiLlContainer'", RelativeLayout.class);
        viewLiveEmojiLlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is filled from the id giftView, not from an id matching its name, so renaming
        // either side has to keep this pairing intact.
        target.mGiftBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'mGiftBottomLayoutView'", GiftBottomLayoutView.class);
        target.nomalGiftRlContainer = Utils.findRequiredViewAsType(source, R.id.nomal_gift_rl_container, "field 'nomalGiftRlContainer'", RelativeLayout.class);
        target.giftViewShow = Utils.findRequiredViewAsType(source, R.id.giftView_show, "field 'giftViewShow'", GiftShowLayoutView.class);
        // The list toggle button is clickable, while the person-list containers bound after it are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.open_or_close_list_iv, "field 'openOrCloseListIv' and method 'onViewClicked'");
        target.openOrCloseListIv = Utils.castView(view, R.id.open_or_close_list_iv, "field 'openOrCloseListIv'", ImageView.class);
        viewOpenOrCloseListIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.personListContainerLlContainer = Utils.findRequiredViewAsType(source, R.id.person_list_container_ll_container, "field 'personListContainerLlContainer'", LinearLayout.class);
        // The first avatar image is bound without a listener; taps on the seat are reported
        // through its RelativeLayout container bound just below.
        target.firstAvatarIv = Utils.findRequiredViewAsType(source, R.id.first_avatar_iv, "field 'firstAvatarIv'", ImageView.class);
        target.firstConnectLlContainer = Utils.findRequiredViewAsType(source, R.id.first_connect_ll_container, "field 'firstConnectLlContainer'", LinearLayout.class);
        target.connectPersonListContainer = Utils.findRequiredViewAsType(source, R.id.connect_person_list_container, "field 'connectPersonListContainer'", LinearLayout.class);
        target.micCloseIv = Utils.findRequiredViewAsType(source, R.id.mic_close_iv, "field 'micCloseIv'", ImageView.class);
        // The first, second and third avatar containers each get their own listener and private
        // field, so three seat taps arrive as three different views in onViewClicked.
        view = Utils.findRequiredView(source, R.id.first_avatar_rl_container, "field 'firstAvatarRlContainer' and method 'onViewClicked'");
        target.firstAvatarRlContainer = Utils.castView(view, R.id.first_avatar_rl_container, "field 'firstAvatarRlContainer'", RelativeLayout.class);
        viewFirstAvatarRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_avatar_rl_container, "field 'secondAvatarRlContainer' and method 'onViewClicked'");
        target.secondAvatarRlContainer = Utils.castView(view, R.id.second_avatar_rl_container, "field 'secondAvatarRlContainer'", RelativeLayout.class);
        viewSecondAvatarRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_avatar_rl_container, "field 'thirdAvatarRlContainer' and method 'onViewClicked'");
        target.thirdAvatarRlContainer = Utils.castView(view, R.id.third_avatar_rl_container, "field 'thirdAvatarRlContainer'", RelativeLayout.class);
        viewThirdAvatarRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fansclubEnterRoomContainer = Utils.findRequiredViewAsType(source, R.id.fansclub_enter_room_container, "field 'fansclubEnterRoomContainer'", LinearLayout.class);
        // Two separate admin-area buttons, gift and more-management, both forwarded to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.admin_send_gift_iv, "field 'adminSendGiftIv' and method 'onViewClicked'");
        target.adminSendGiftIv = Utils.castView(view, R.id.admin_send_gift_iv, "field 'adminSendGiftIv'", ImageView.class);
        viewAdminSendGiftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.admin_more_manager_iv, "field 'adminMoreManagerIv' and method 'onViewClicked'");
        target.adminMoreManagerIv = Utils.castView(view, R.id.admin_more_manager_iv, "field 'adminMoreManagerIv'", ImageView.class);
        viewAdminMoreManagerIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // CountDownView is a project view class that is only stored here; starting or stopping the
        // countdown is left to the activity.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountDownView.class);
        target.btnComeGift = Utils.findRequiredViewAsType(source, R.id.btn_come_gift, "field 'btnComeGift'", TextView.class);
        // The container around btnComeGift is what receives clicks, not the btnComeGift TextView
        // itself.
        view = Utils.findRequiredView(source, R.id.come_gift_rl_container, "field 'comeGiftRlContainer' and method 'onViewClicked'");
        target.comeGiftRlContainer = Utils.castView(view, R.id.come_gift_rl_container, "field 'comeGiftRlContainer'", RelativeLayout.class);
        viewComeGiftRlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The chat input is checked as MentionAiteEditText, so the layout must declare that class
        // or a subclass of it.
        target.chatEdit = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'chatEdit'", MentionAiteEditText.class);
        target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", Button.class);
        // The field right is a LinearLayout; like every plain field it is required, so the layout
        // must contain the id right.
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.editRlContainer = Utils.findRequiredViewAsType(source, R.id.edit_rl_container, "field 'editRlContainer'", RelativeLayout.class);
        target.hostAvatarIv = Utils.findRequiredViewAsType(source, R.id.host_avatar_iv, "field 'hostAvatarIv'", ImageView.class);
        target.hostNicknameTv = Utils.findRequiredViewAsType(source, R.id.host_nickname_tv, "field 'hostNicknameTv'", TextView.class);
        target.matchUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.match_user_avatar_iv, "field 'matchUserAvatarIv'", ImageView.class);
        target.matchUserNicknameTv = Utils.findRequiredViewAsType(source, R.id.match_user_nickname_tv, "field 'matchUserNicknameTv'", TextView.class);
        target.gamePkInfoRlContainer = Utils.findRequiredViewAsType(source, R.id.game_pk_info_rl_container, "field 'gamePkInfoRlContainer'", LinearLayout.class);
        target.gameTitleTv = Utils.findRequiredViewAsType(source, R.id.game_title_tv, "field 'gameTitleTv'", TextView.class);
        // closeGameInvateTv is checked as an ImageView despite its suffix.
        target.closeGameInvateTv = Utils.findRequiredViewAsType(source, R.id.close_game_invate_tv, "field 'closeGameInvateTv'", ImageView.class);
        target.pkGameStatusLlContainer = Utils.findRequiredViewAsType(source, R.id.pk_game_status_ll_container, "field 'pkGameStatusLlContainer'", LinearLayout.class);
        // emptyUserEnter and versionTextTv are display-only and receive no listener here.
        target.emptyUserEnter = Utils.findRequiredViewAsType(source, R.id.empty_user_enter, "field 'emptyUserEnter'", ImageView.class);
        target.versionTextTv = Utils.findRequiredViewAsType(source, R.id.version_text_tv, "field 'versionTextTv'", TextView.class);
        // The match-user info row, the question row and the red-package controls below are all
        // clickable and all share the single onViewClicked entry point.
        view = Utils.findRequiredView(source, R.id.match_user_info_rl, "field 'matchUserInfoRl' and method 'onViewClicked'");
        target.matchUserInfoRl = Utils.castView(view, R.id.match_user_info_rl, "field 'matchUserInfoRl'", RelativeLayout.class);
        viewMatchUserInfoRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_rl_question, "field 'usuallyRlQuestion' and method 'onViewClicked'");
        target.usuallyRlQuestion = Utils.castView(view, R.id.usually_rl_question, "field 'usuallyRlQuestion'", LinearLayout.class);
        viewUsuallyRlQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_red_package_iv, "field 'sendRedPackageIv' and method 'onViewClicked'");
        target.sendRedPackageIv = Utils.castView(view, R.id.send_red_package_iv, "field 'sendRedPackageIv'", ImageView.class);
        viewSendRedPackageIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The red-package nickname text sits apart from its clickable LinearLayout container,
        // which is bound next.
        target.redPackageUserNicknameTv = Utils.findRequiredViewAsType(source, R.id.red_package_user_nickname_tv, "field 'redPackageUserNicknameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.red_package_ll_container, "field 'redPackageLlContainer' and method 'onViewClicked'");
        target.redPackageLlContainer = Utils.castView(view, R.id.red_package_ll_container, "field 'redPackageLlContainer'", LinearLayout.class);
        viewRedPackageLlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The promotion image is the last clickable view before the PK section.
        view = Utils.findRequiredView(source, R.id.promotion_activity_iv, "field 'promotionActivityIv' and method 'onViewClicked'");
        target.promotionActivityIv = Utils.castView(view, R.id.promotion_activity_iv, "field 'promotionActivityIv'", ImageView.class);
        viewPromotionActivityIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.giftDanmuTv = Utils.findRequiredViewAsType(source, R.id.gift_danmu_tv, "field 'giftDanmuTv'", TextView.class);
        target.pkTimeTv = Utils.findRequiredViewAsType(source, R.id.pk_time_tv, "field 'pkTimeTv'", TextView.class);
        // In the PK block only the other avatar and the whole PK layout container are clickable;
        // status icons, hearts, fire icon and progress container are plain fields.
        view = Utils.findRequiredView(source, R.id.other_avatar_iv, "field 'otherAvatarIv' and method 'onViewClicked'");
        target.otherAvatarIv = Utils.castView(view, R.id.other_avatar_iv, "field 'otherAvatarIv'", ImageView.class);
        viewOtherAvatarIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // wenhapIv is required like every other field, so the layout must contain this id as an
        // ImageView.
        target.wenhapIv = Utils.findRequiredViewAsType(source, R.id.wenhap_iv, "field 'wenhapIv'", ImageView.class);
        // otherNicknameIv ends in Iv but is checked as a TextView.
        target.otherNicknameIv = Utils.findRequiredViewAsType(source, R.id.other_nickname_iv, "field 'otherNicknameIv'", TextView.class);
        target.hostSelfPkStatusIv = Utils.findRequiredViewAsType(source, R.id.host_self_pk_status_iv, "field 'hostSelfPkStatusIv'", ImageView.class);
        target.vsPk = Utils.findRequiredViewAsType(source, R.id.vs_pk, "field 'vsPk'", ImageView.class);
        target.otherPkStatusIv = Utils.findRequiredViewAsType(source, R.id.other_pk_status_iv, "field 'otherPkStatusIv'", ImageView.class);
        // Status and progress containers are checked as RelativeLayout, while the heart containers
        // near the end are checked as LinearLayout.
        target.pkStatusLlContainer = Utils.findRequiredViewAsType(source, R.id.pk_status_ll_container, "field 'pkStatusLlContainer'", RelativeLayout.class);
        target.leftHeartIv = Utils.findRequiredViewAsType(source, R.id.left_heart_iv, "field 'leftHeartIv'", ImageView.class);
        target.hostSelfHeartTv = Utils.findRequiredViewAsType(source, R.id.host_self_heart_tv, "field 'hostSelfHeartTv'", TextView.class);
        target.otherHeartTv = Utils.findRequiredViewAsType(source, R.id.other_heart_tv, "field 'otherHeartTv'", TextView.class);
        target.pkProgressRlContainer = Utils.findRequiredViewAsType(source, R.id.pk_progress_rl_container, "field 'pkProgressRlContainer'", RelativeLayout.class);
        target.pkFireIv = Utils.findRequiredViewAsType(source, R.id.pk_fire_iv, "field 'pkFireIv'", ImageView.class);
        target.rightHeartIv = Utils.findRequiredViewAsType(source, R.id.right_heart_iv, "field 'rightHeartIv'", ImageView.class);
        // The PK layout container is the last clickable view; its listener is also the last one
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.pk_layout_ll_container, "field 'pkLayoutLlContainer' and method 'onViewClicked'");
        target.pkLayoutLlContainer = Utils.castView(view, R.id.pk_layout_ll_container, "field 'pkLayoutLlContainer'", LinearLayout.class);
        viewPkLayoutLlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hostSelfAvatarIv = Utils.findRequiredViewAsType(source, R.id.host_self_avatar_iv, "field 'hostSelfAvatarIv'", ImageView.class);
        target.hostSelfNicknameIv = Utils.findRequiredViewAsType(source, R.id.host_self_nickname_iv, "field 'hostSelfNicknameIv'", TextView.class);
        target.hostSelfHeartLlContainer = Utils.findRequiredViewAsType(source, R.id.host_self_heart_ll_container, "field 'hostSelfHeartLlContainer'", LinearLayout.class);
        target.otherHeartLlContainer = Utils.findRequiredViewAsType(source, R.id.other_heart_ll_container, "field 'otherHeartLlContainer'", LinearLayout.class);
        // The final lookup: once it succeeds, every field is set and all 29 listeners are
        // attached; GridView contents are supplied by the activity, not here.
        target.friendModeGridview = Utils.findRequiredViewAsType(source, R.id.friend_mode_gridview, "field 'friendModeGridview'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local so it can be cleared below and still used while
        // nulling its fields.
        AudienceLiveActivity target = this.target;
        // A second call finds target already null and throws instead of running again; this also
        // prevents the view fields from being dereferenced after they were nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, so even if something later in this
        // method throws, a repeated unbind still stops at the check above.
        this.target = null;

        // Every field the constructor assigned is set back to null, one line per field, so the
        // activity holds no references to the view hierarchy afterwards; code touching these
        // fields after unbind will meet null.
        target.anchorNicknameTv = null;
        target.anchorAvatarIv = null;
        target.roomIdTv = null;
        target.livePersonNumTv = null;
        target.followTv = null;
        target.closeRoomIv = null;
        target.shareIv = null;
        target.titleRlContainer = null;
        target.hostCharmTv = null;
        target.firstRankAvatarTv = null;
        target.secondRankAvatarTv = null;
        target.thirdRankAvatarTv = null;
        target.moreRankIv = null;
        target.secondTitleRlContainer = null;
        target.topicTv = null;
        target.fansTv = null;
        target.topFansLlContainer = null;
        target.liveMessageListview = null;
        target.liveRoomNameTv = null;
        target.topicContentTv = null;
        target.topicRlContainer = null;
        target.voiceControlIv = null;
        target.sendMessageTv = null;
        target.sendGiftIv = null;
        target.sendEmojiIv = null;
        target.callOrFriendModeIv = null;
        target.newMsgCountTv = null;
        target.newMsgLlContainer = null;
        target.parentView = null;
        target.liveEmojiMenu = null;
        target.liveEmojiLlContainer = null;
        target.mGiftBottomLayoutView = null;
        target.nomalGiftRlContainer = null;
        target.giftViewShow = null;
        target.openOrCloseListIv = null;
        target.personListContainerLlContainer = null;
        target.firstAvatarIv = null;
        target.firstConnectLlContainer = null;
        target.connectPersonListContainer = null;
        target.micCloseIv = null;
        target.firstAvatarRlContainer = null;
        target.secondAvatarRlContainer = null;
        target.thirdAvatarRlContainer = null;
        target.fansclubEnterRoomContainer = null;
        target.adminSendGiftIv = null;
        target.adminMoreManagerIv = null;
        target.countdownView = null;
        target.btnComeGift = null;
        target.comeGiftRlContainer = null;
        target.chatEdit = null;
        target.sendMessage = null;
        target.right = null;
        target.editRlContainer = null;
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
        target.matchUserInfoRl = null;
        target.usuallyRlQuestion = null;
        target.sendRedPackageIv = null;
        target.redPackageUserNicknameTv = null;
        target.redPackageLlContainer = null;
        target.promotionActivityIv = null;
        target.giftDanmuTv = null;
        target.pkTimeTv = null;
        target.otherAvatarIv = null;
        target.wenhapIv = null;
        target.otherNicknameIv = null;
        target.hostSelfPkStatusIv = null;
        target.vsPk = null;
        target.otherPkStatusIv = null;
        target.pkStatusLlContainer = null;
        target.leftHeartIv = null;
        target.hostSelfHeartTv = null;
        target.otherHeartTv = null;
        target.pkProgressRlContainer = null;
        target.pkFireIv = null;
        target.rightHeartIv = null;
        target.pkLayoutLlContainer = null;
        target.hostSelfAvatarIv = null;
        target.hostSelfNicknameIv = null;
        target.hostSelfHeartLlContainer = null;
        target.otherHeartLlContainer = null;
        target.friendModeGridview = null;

        // Removing the listeners is what stops taps: they captured the activity in the
        // constructor, so nulling this.target alone would not stop calls to onViewClicked.
        viewAnchorAvatarIv.setOnClickListener(null);
        // The saved reference is dropped right after its listener is removed, so this object no
        // longer keeps that view alive.
        viewAnchorAvatarIv = null;
        viewFollowTv.setOnClickListener(null);
        viewFollowTv = null;
        viewCloseRoomIv.setOnClickListener(null);
        viewCloseRoomIv = null;
        viewShareIv.setOnClickListener(null);
        viewShareIv = null;
        viewMoreRankIv.setOnClickListener(null);
        viewMoreRankIv = null;
        viewTopicTv.setOnClickListener(null);
        viewTopicTv = null;
        viewFansTv.setOnClickListener(null);
        viewFansTv = null;
        viewTopicRlContainer.setOnClickListener(null);
        viewTopicRlContainer = null;
        viewVoiceControlIv.setOnClickListener(null);
        viewVoiceControlIv = null;
        viewSendMessageTv.setOnClickListener(null);
        viewSendMessageTv = null;
        viewSendGiftIv.setOnClickListener(null);
        viewSendGiftIv = null;
        viewSendEmojiIv.setOnClickListener(null);
        viewSendEmojiIv = null;
        viewCallOrFriendModeIv.setOnClickListener(null);
        viewCallOrFriendModeIv = null;
        viewParentView.setOnClickListener(null);
        viewParentView = null;
        viewLiveEmojiLlContainer.setOnClickListener(null);
        viewLiveEmojiLlContainer = null;
        viewOpenOrCloseListIv.setOnClickListener(null);
        viewOpenOrCloseListIv = null;
        viewFirstAvatarRlContainer.setOnClickListener(null);
        viewFirstAvatarRlContainer = null;
        viewSecondAvatarRlContainer.setOnClickListener(null);
        viewSecondAvatarRlContainer = null;
        viewThirdAvatarRlContainer.setOnClickListener(null);
        viewThirdAvatarRlContainer = null;
        viewAdminSendGiftIv.setOnClickListener(null);
        viewAdminSendGiftIv = null;
        viewAdminMoreManagerIv.setOnClickListener(null);
        viewAdminMoreManagerIv = null;
        viewComeGiftRlContainer.setOnClickListener(null);
        viewComeGiftRlContainer = null;
        viewMatchUserInfoRl.setOnClickListener(null);
        viewMatchUserInfoRl = null;
        viewUsuallyRlQuestion.setOnClickListener(null);
        viewUsuallyRlQuestion = null;
        viewSendRedPackageIv.setOnClickListener(null);
        viewSendRedPackageIv = null;
        viewRedPackageLlContainer.setOnClickListener(null);
        viewRedPackageLlContainer = null;
        viewPromotionActivityIv.setOnClickListener(null);
        viewPromotionActivityIv = null;
        viewOtherAvatarIv.setOnClickListener(null);
        viewOtherAvatarIv = null;
        // The removal order has no effect on the outcome; each of the 29 clickable views is
        // handled exactly once, matching the private fields declared above.
        viewPkLayoutLlContainer.setOnClickListener(null);
        viewPkLayoutLlContainer = null;
    }
}
