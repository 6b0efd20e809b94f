/*
 * Builds each listed fragment, dialog, custom view, chat row, MultiType binder and the card
 * adapter by reflection, inside a Robolectric-hosted AppCompatActivity, and passes each inflated
 * view with its expected layout name to LayoutsTest.check. A failure in one row is caught and
 * added to the shared problems list, so every row runs, and each test ends by failing once with
 * all collected messages. The row tables are small string languages: arguments() turns the
 * argument column into a Bundle, and checkAll() with reach() and field() follows layout@path
 * columns through private fields. Fragments get a fresh host per row, while the second test shares
 * one host across all its rows.
 */
package com.dorlatra.banliao.layouts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.adapter.StackCardsAdapter;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.fragment.NewMainFragment;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each fragment, custom view, MultiType binder and the card adapter of the main app and the live rooms inflates its
 * layouts the way the app does, and every view the code binds or looks up is there with the class the code wants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FragmentViewLayoutsTest {
    static {
        // Runs once, when the class loads, before any setUp or test method of this class.
        AppTestSupport.store();
    }

    /**
     * Every class name in the tables is relative to this prefix, and cause() uses it to pick the
     * first stack frame in app code.
     */
    private static final String APP = "com.dorlatra.banliao.";

    /**
     * Fragment (and DialogFragment) rows: class, arguments as the callers set them (key=i:int, s:text, z:flag,
     * u:a user), layouts. A bare layout is the fragment's view; layout@a.b is the view the fragment keeps in field
     * a (then b); a trailing [n] takes child or page n, a trailing # the item view of a holder its adapter creates.
     * h is the chat name of another user. ! checks before any answer arrives, for two classes the app never creates:
     * SameCityFragment (its NearbyPresenter answers through NearbyContract.NearbyUsersView, which it does not implement) and
     * RoomMemberDialog (its member answer can come before the first frame has made the pages it fills).
     */
    private static final String[][] FRAGMENTS = {
            {"dialog.ActionDialogFragment", "type=i:9", "dialog_buttom"},
            {"dialog.BindBankDialog", "", "dialog_bindbank"},
            {"dialog.BuyVipDialog", "", "dialog_open_vip"},
            {"dialog.GiftDialog", "userinfo=u type=i:0", "dialog_gifts"},
            {"dialog.ImproveInfoDialog", "type=i:0", "dialog_improveinfo"},
            {"dialog.PhotoSelectDialogFragment", "size=i:0", "dialog_select_photo"},
            {"dialog.RoomMemberDialog", "!", "dialog_roommember"},
            {"dialog.RoseRechargeDialog", "", "dialog_rechargerose"},
            {"fragment.AnchorRankFragment", "type=i:3", "fragment_rank_anchor"},
            {"fragment.BlindDateFragment", "", "fragment_blind_date"},
            // the chat screen's fragment; its base easeui.ui.ChatFragment inflates ease_fragment_chat
            {"fragment.ChatFragment", "userId=h", "ease_fragment_chat", "item_top_ic@quickReplyAdapter#"},
            {"fragment.DailyTasksFragment", "type=i:1", "fragment_dailytasks"},
            {"fragment.DynamicFragment", "", "fragment_dynamic"},
            {"fragment.FeRoomMemberFragment", "", "fragment_roomember"},
            {"fragment.FriendDynFragment", "", "fragment_nearby", "header_banner@headerView"},
            {"fragment.LikeFragment", "type=i:0", "fragment_like_new"},
            {"fragment.LiveVideoFragment", "", "fragment_nearby", "header_banner@headerView",
                    "common_default@headerAdapter.headerViews"},
            {"fragment.LiveVoiceFragment", "", "fragment_nearby", "header_banner@headerView",
                    "common_default@headerAdapter.headerViews"},
            {"fragment.MessageFragment", "", "fragment_message"},
            {"fragment.MineFragment", "", "fragment_mine"},
            {"fragment.MyFragment", "", "fragment_new_my"},
            {"fragment.MyTrendsFragment", "type=i:7 userId=i:1", "fragment_my_trends"},
            {"fragment.NearbyFragment", "", "fragment_nearby_new"},
            {"fragment.NewMainFragment", "", "fragment_main_new", "match_viewflipper_item@viewFlipper[0]"},
            {"fragment.NewRecFindFragment", "type=i:0", "fragment_new_recfind"},
            {"fragment.NewUsersFragment", "", "fragment_nearby"},
            {"fragment.NewsMsgFragment", "", "fragment_news_msg", "new_header_msg@headerAdapter.headerViews"},
            {"fragment.ProfitFragment", "type=i:10", "fragment_profit"},
            {"fragment.PublicLiveFragment", "", "fragment_nearby", "header_banner@bannerContainer",
                    "common_default@headerAdapter.headerViews"},
            {"fragment.RankingListFragment", "type=i:0", "fragment_ranking_list"},
            {"fragment.RecDynFragment", "", "fragment_rec", "header_banner@headerView"},
            {"fragment.RecFragment", "", "fragment_nearby"},
            {"fragment.RoomMemberFragment", "", "fragment_roomember"},
            {"fragment.SameCityFragment", "!", "fragment_nearby_new"},
            {"fragment.UserInfoFragment", "userInfo=u", "fragment_userinfo"},
            {"fragment.VideoFragment", "userId=i:1", "fragment_videolist"},
            {"voicelive.dialog.BackgroundMusicDialog", "roomId=i:1 isPlaying=z:false isSingleLoop=z:false",
                    "voicelive_dialog_add_backgroud_music"},
            {"voicelive.dialog.UploadAvatarDialog", "uploadType=i:4 isCrop=z:true", "voicelive_dialog_upload_avatar"},
            {"voicelive.fragment.AlreadyUploadVoiceFragment", "", "voicelive_fragment_drafts_voice"},
            {"voicelive.fragment.DraftsVoiceFragment", "", "voicelive_fragment_drafts_voice"},
            {"voicelive.fragment.GiftRankFragment", "viewType=i:0 roomId=i:1 userId=i:1",
                    "voicelive_fragment_gift_rank_layout"},
            {"voicelive.fragment.LocalMusicFragment", "roomId=i:1 isRecordAdd=z:false", "voicelive_fragment_local_music"},
            {"voicelive.fragment.NetMusicFragment", "roomId=i:1 id=i:1 totalNum=i:1 isRecordAdd=z:false",
                    "voicelive_fragment_net_music"},
    };

    /** Views made by their constructor (then the call that fills them, below); same layout@field forms. */
    private static final String[][] VIEWS = {
            {"easeui.widget.EaseChatExtendMenu$ExtendMenuItemView", "ease_chat_menu_item"},
            {"easeui.widget.EaseChatInputMenu", "ease_widget_chat_input_menu", "ease_layout_chat_primary_menu@primaryMenu",
                    "ease_layout_emojicon_menu@emojiconMenu", "ease_layout_gift_menu@giftMenu",
                    "ease_layout_voice_menu@voiceMenu", "ease_layout_call_menu@callMenu"},
            {"easeui.widget.emojicon.EaseEmojiconMenu", "ease_expression_gridview@pager[0]"},
            {"view.AttachButton", "attach_layout"},
            {"view.GiftAnimationEnterView", "gift_animation_item"},
            {"view.SlideShowView", "custom_banner"},
            {"view.SmartHeaderView", "common_header"},
            {"view.VideoLayout", "custom_video_layout"},
            {"view.gift.EaseGiftMenu", "ease_widget_gift"},
            {"view.gift.EaseGiftPagerView", "ease_expression_gridview@[0]"},
            {"voicelive.liveemoji.LiveEmojiListMenu", "widget_live_emoji_menu", "voicelive_layout_live_emoji_menu@emojiMenu"},
            {"voicelive.liveemoji.LiveEmojiMenu", "widget_live_emoji_list"},
            {"voicelive.liveemoji.LiveEmojiPagerView", "voicelive_live_emoji_gridview@[0]"},
            {"voicelive.livegift.GiftShowLayoutView", "layout_show_gift"},
            {"voicelive.livegift.widget.widget.GiftBottomLayoutView", "voicelive_layout_gift_view"},
            {"voicelive.view.FansClubEnterLiveRoomView", "voicelive_layout_fans_club_enter"},
    };

    /** Chat rows: class, message kind, layout of a received message, layout of a sent one. */
    private static final String[][] ROWS = {
            {"EaseChatRowAskGift", "13", "ease_item_ask_gift", "ease_item_ask_gift"},
            {"EaseChatRowDynText", "8", "ease_item_nomal_dyn", "ease_item_nomal_dyn"},
            {"EaseChatRowGiftText", "1", "ease_item_receive_gift", "ease_item_send_gift"},
            {"EaseChatRowGiftUp", "11", "ease_item_gift_up", "ease_item_gift_up"},
            {"EaseChatRowImage", "image", "ease_row_received_picture", "ease_row_sent_picture"},
            {"EaseChatRowImageTxt", "5", "ease_row_received_picture", "ease_row_sent_picture"},
            {"EaseChatRowText", "0", "ease_row_received_message", "ease_row_sent_message"},
            {"EaseChatRowTipsText", "4", "ease_item_nomal_tips", "ease_item_nomal_tips"},
            {"EaseChatRowVideoCallText", "3", "ease_row_received_call_message", "ease_row_sent_call_message"},
            {"EaseChatRowVoice", "voice", "ease_row_received_voice", "ease_row_sent_voice"},
            {"EaseChatRowVoiceCallText", "2", "ease_row_received_call_message", "ease_row_sent_call_message"},
    };

    /** Binders as their fragments register them: class, layout. */
    private static final String[][] BINDERS = {
            {"BannerBinder", "binder_banner"},
            {"CallNumBinder", "binder_callnum"},
            {"ChestBinder", "binder_chest"},
            {"HotTopicBinder", "binder_hot_topic"},
            {"NearbyBinder", "binder_nearby"},
            {"RecFindBinder", "binder_rec_find"},
            {"TaskBinder", "binder_task"},
    };

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     * Catch blocks, reach() and LayoutsTest.check all append to it.
     */
    private final List<String> problems = new ArrayList<>();

    /**
     * Runs before each test method, after the static block has run.
     */
    @Before
    public void setUp() {
        AppTestSupport.cacheConfig();
        // The same sign-in for every test, so fragments that read the signed-in account find it.
        AppTestSupport.signIn("布局", 1);
    }

    @Test
    public void fragmentsInflateTheirLayouts() throws Exception {
        for (String[] row : FRAGMENTS) {
            // A fresh host for each row keeps a fragment or late callback of one class out of the
            // next class's activity.
            ActivityController<AppCompatActivity> host = host();
            try {
                // Needs a public no-argument constructor; if it is missing, the exception is
                // caught below and recorded against the row.
                Fragment fragment = (Fragment) Class.forName(APP + row[0]).newInstance();
                fragment.setArguments(arguments(row[1]));
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).show(host.get().getSupportFragmentManager(), "layouts");
                    // show() only queues a transaction, and executing it now creates the dialog
                    // and its view before the frame below is measured.
                    host.get().getSupportFragmentManager().executePendingTransactions();
                } else {
                    // commitNow adds the fragment to the content frame synchronously, so getView()
                    // is ready on the next line.
                    host.get().getSupportFragmentManager().beginTransaction()
                            .add(android.R.id.content, fragment).commitNow();
                }
                // the first frame comes before any answer, as on a device
                View window = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        ? ((DialogFragment) fragment).getDialog().getWindow().getDecorView()
                        : host.get().getWindow().getDecorView();
                // 720 by at most 1280 pixels is the configured 360dp by 640dp screen at xhdpi,
                // where 1dp is 2px: 360 × 2 = 720 and 640 × 2 = 1280.
                window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                // Lays out at the measured size so that code which reads view sizes sees real
                // values.
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                // Rows marked "!" skip this, so posted work stays queued and the views are checked
                // as the first frame left them.
                if (!row[1].equals("!")) {
                    // Advances the main looper clock by 100 ms around AppTestSupport.settle(), so
                    // work that the settled answers post also runs before the check.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    AppTestSupport.settle();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                // One blank user is enough to give viewFlipper a child 0 for the
                // "match_viewflipper_item@viewFlipper[0]" column.
                if (fragment instanceof NewMainFragment) {
                    // the home tab's avatar strip, shown by the fragment's own method
                    UserOtherBean user = new UserOtherBean();
                    ((NewMainFragment) fragment).showViewFlipper(new ArrayList<>(Collections.singletonList(user)));
                }
                // hideLoading is looked up with getMethod, so it must be public; it puts the
                // placeholder into headerAdapter.headerViews, where reach() takes the last entry.
                if (Arrays.asList(row).contains("common_default@headerAdapter.headerViews")) {
                    // the empty-list placeholder, as the fragment shows it when no room is live
                    fragment.getClass().getMethod("hideLoading").invoke(fragment);
                }
                // A fragment with no view of its own is treated as a dialog, and its decor view is
                // checked instead.
                View root = fragment.getView() != null ? fragment.getView()
                        : ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                // From column 2 on, every column is a layout to check.
                checkAll(row[0], fragment, root, row, 2);
            } catch (Throwable e) {
                // Throwable, not Exception, so errors such as a missing class or a linkage failure
                // are recorded too and the loop goes on to the next row.
                problems.add(row[0] + ": " + cause(e));
            } finally {
                try {
                    // destroy() swallows lifecycle exceptions itself, so only its final idle can
                    // throw here.
                    destroy(host);
                } catch (RuntimeException e) {
                    // For "!" rows, the answers held back above run during this idle on a
                    // torn-down screen, so their failures are expected and not recorded.
                    if (!row[1].equals("!")) {
                        problems.add(row[0] + ": after close: " + cause(e));
                    }
                }
            }
        }
        assertNoProblems();
    }

    @Test
    public void viewsBindersRowsAndCardsInflateTheirLayouts() throws Exception {
        // Unlike the fragment test, all rows here share this one host, which is destroyed at the
        // end.
        ActivityController<AppCompatActivity> host = host();
        AppCompatActivity activity = host.get();
        // A one-gift list is passed to the input menu and to the gift views so their pages have
        // content.
        List<GiftBean> gifts = new ArrayList<>();
        GiftBean gift = new GiftBean();
        gift.setName("玫瑰");
        gifts.add(gift);
        for (String[] row : VIEWS) {
            try {
                View view = newView(Class.forName(APP + row[0]), activity);
                // Each branch calls the method that fills its view, so the children named in the
                // row exist before they are checked; other views are complete after construction.
                if (row[0].endsWith("EaseChatInputMenu")) {
                    call(view, "initMenusWithGifts", gifts);
                } else if (row[0].endsWith("EaseEmojiconMenu")) {
                    List<Object> groups = new ArrayList<>();
                    // One group, with emoji_00 as its icon and the default emoji data as its
                    // contents.
                    groups.add(new com.dorlatra.banliao.easeui.domain.EaseEmojiconGroup(
                            com.dorlatra.banliao.R.drawable.emoji_00,
                            java.util.Arrays.asList(com.dorlatra.banliao.easeui.model.EaseDefaultEmojicons.getData())));
                    call(view, "init", groups);
                } else if (row[0].startsWith("view.gift.")) {
                    call(view, "init", gifts);
                } else if (row[0].endsWith("LiveEmojiListMenu")) {
                    call(view, "createMenu");
                } else if (row[0].endsWith("LiveEmojiPagerView")) {
                    // Looked up by exact signature; call() would match any public method named
                    // setEmojis with two parameters.
                    view.getClass().getMethod("setEmojis", List.class, int.class)
                            .invoke(view, Collections.singletonList(new UserBrief()), 5);
                }
                // Lets pending work finish before checking, and layouts start at column 1 because
                // these rows have no argument column.
                AppTestSupport.settle();
                checkAll(row[0], view, view, row, 1);
            } catch (Throwable e) {
                problems.add(row[0] + ": " + cause(e));
            }
        }
        for (String[] row : ROWS) {
            // sent is 0 for a received message and 1 for a sent one, and it selects column 2 +
            // sent; EaseChatRowGiftText checks ease_item_receive_gift, then ease_item_send_gift.
            for (int sent = 0; sent < 2; sent++) {
                try {
                    EMMessage message = message(row[1], sent == 1, activity);
                    Class<?> cls = Class.forName(APP + "easeui.widget.chatrow." + row[0]);
                    // Position 0 with a null adapter; the row inflates and binds inside its
                    // constructor, as shown by checking the returned view directly.
                    View view = (View) cls.getConstructor(Context.class, EMMessage.class, int.class,
                            android.widget.BaseAdapter.class).newInstance(activity, message, 0, null);
                    LayoutsTest.check(row[2 + sent], view, problems);
                } catch (Throwable e) {
                    problems.add(row[0] + ": " + row[2 + sent] + ": " + cause(e));
                }
            }
        }
        // The binders inflate their item views against this parent, and the layout manager gives
        // the RecyclerView the state it needs for that.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (String[] row : BINDERS) {
            try {
                Class<?> cls = Class.forName(APP + "adapter.binder." + row[0]);
                // The first public constructor is used; for example, a (Context, int, listener)
                // constructor receives (activity, 0, null).
                Constructor<?> constructor = cls.getConstructors()[0];
                Object[] values = new Object[constructor.getParameterCount()];
                values[0] = activity;
                for (int i = 1; i < values.length; i++) {
                    // A primitive int cannot take null through reflection, so it gets 0; reference
                    // parameters get null.
                    values[i] = constructor.getParameterTypes()[i] == int.class ? 0 : null;
                }
                Object binder = constructor.newInstance(values);
                // getDeclaredMethod searches only the binder class itself, so each listed binder
                // must declare onCreateViewHolder; setAccessible lets a protected method be
                // invoked.
                Method create = cls.getDeclaredMethod("onCreateViewHolder", LayoutInflater.class, ViewGroup.class);
                create.setAccessible(true);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) create.invoke(binder,
                        LayoutInflater.from(activity), parent);
                LayoutsTest.check(row[1], holder.itemView, problems);
            } catch (Throwable e) {
                problems.add(row[0] + ": " + cause(e));
            }
        }
        try {
            // One user is added so that position 0 exists for bindView.
            StackCardsAdapter cards = new StackCardsAdapter(activity, null);
            UserOtherBean user = new UserOtherBean();
            user.setNickName("卡片");
            cards.addData(new ArrayList<>(Collections.singletonList(user)));
            // Inflated against a FrameLayout without attaching it, so the root's layout parameters
            // resolve as they would in a container.
            View card = LayoutInflater.from(activity).inflate(cards.getLayoutId(), new FrameLayout(activity), false);
            cards.bindView(card, 0);
            LayoutsTest.check("custom_tinder", card, problems);
        } catch (Throwable e) {
            problems.add("StackCardsAdapter: " + cause(e));
        }
        // Destroyed outside the row try blocks; a failure here fails the test directly.
        destroy(host);
        assertNoProblems();
    }

    private ActivityController<AppCompatActivity> host() {
        // The theme is set before setup() so that onCreate runs under the app's theme, which
        // AppCompatActivity requires.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.dorlatra.banliao.R.style.AppTheme);
        // setup() runs the activity through create, start, resume and visible, so its content
        // frame exists for the fragments.
        return host.setup();
    }

    private static void destroy(ActivityController<?> host) {
        try {
            // Pause, stop and destroy in lifecycle order; a failure in any step ends the chain.
            host.pause().stop().destroy();
        } catch (RuntimeException e) {
            // a late answer may still reach a destroyed screen; the next class gets a fresh host
        }
        // Outside the try, so exceptions from queued work surface to the caller, where the
        // fragment test decides whether to record them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the owner's layouts from column first on: its root view, or a view reached through its fields. */
    private void checkAll(String name, Object owner, View root, String[] row, int first) throws Exception {
        // Columns without '@' check the root itself; a column like "header_banner@headerView"
        // checks layout header_banner against the view in field headerView.
        for (int i = first; i < row.length; i++) {
            String layout = row[i];
            View view = root;
            int at = layout.indexOf('@');
            // The check is at > 0, not >= 0, so a column must have a layout name before '@'.
            if (at > 0) {
                view = reach(owner, layout.substring(at + 1), name + ": " + layout);
                layout = layout.substring(0, at);
            }
            // A null view has already been recorded by reach(), so it is skipped here.
            if (view != null) {
                LayoutsTest.check(layout, view, problems);
            }
        }
    }

    /** The view at path "a.b", "a[n]", "[n]" or "a#" from owner (see FRAGMENTS). */
    private View reach(Object owner, String path, String what) throws Exception {
        // The '#' is removed before the '[n]' index so both can be parsed off the end;
        // "item_top_ic@quickReplyAdapter#" leaves path "quickReplyAdapter".
        boolean holder = path.endsWith("#");
        int index = -1;
        if (holder) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.endsWith("]")) {
            // For "pager[0]", index becomes 0 and path becomes "pager"; "[0]" alone leaves an
            // empty path.
            index = Integer.parseInt(path.substring(path.indexOf('[') + 1, path.length() - 1));
            path = path.substring(0, path.indexOf('['));
        }
        Object value = owner;
        // An empty path reads no fields, so the owner itself is the value, as in
        // "ease_expression_gridview@[0]".
        for (String name : path.isEmpty() ? new String[0] : path.split("\\.")) {
            value = field(value, name);
        }
        if (holder) {
            RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) value;
            // This branch reads getActivity() from the owner, so '#' paths only work on fragments.
            // It creates the holder for the first item's view type, or type 0 when the adapter is
            // empty.
            RecyclerView parent = new RecyclerView(((Fragment) owner).getActivity());
            parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            value = adapter.onCreateViewHolder(parent, adapter.getItemCount() > 0 ? adapter.getItemViewType(0) : 0).itemView;
        } else if (value instanceof android.support.v4.util.SparseArrayCompat) {
            android.support.v4.util.SparseArrayCompat<?> headers = (android.support.v4.util.SparseArrayCompat<?>) value;
            // SparseArrayCompat keeps keys sorted, so the value at size() - 1 is the one with the
            // largest key; an empty array yields null, which is reported below.
            value = headers.size() == 0 ? null : headers.valueAt(headers.size() - 1);
        } else if (value instanceof ViewPager && index >= 0) {
            ViewPager pager = (ViewPager) value;
            // Page n is built by the pager's own adapter; if the adapter returns something other
            // than a View, the check below reports it.
            value = pager.getAdapter().instantiateItem(pager, index);
        } else if (value instanceof ViewGroup && index >= 0) {
            value = ((ViewGroup) value).getChildAt(index);
        }
        // null, a missing child, or a non-View field value all end here, with the value's text in
        // the message.
        if (!(value instanceof View)) {
            problems.add(what + ": not reached (" + value + ")");
            return null;
        }
        return (View) value;
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks from the runtime class up through its superclasses; the first class that declares
        // the name wins, so a subclass field hides one of the same name higher up.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // the superclass may hold it
            }
        }
        // Reached only when no class in the chain declares the name; the message names the runtime
        // class.
        throw new NoSuchFieldException(owner.getClass().getName() + "." + name);
    }

    private static void call(Object owner, String name, Object... args) throws Exception {
        // getMethods lists public methods, including inherited ones; the first with a matching
        // name and parameter count is invoked, with no check of parameter types.
        for (Method method : owner.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(owner, args);
                return;
            }
        }
        // An exception thrown inside the invoked method comes out wrapped by reflection, and
        // cause() unwraps it later.
        throw new NoSuchMethodException(name);
    }

    /** As a layout file makes it (context and attributes); an inner view of a menu through its menu. */
    private static View newView(Class<?> cls, Context context) throws Exception {
        // A non-static inner view needs its enclosing instance, so the outer view is built first,
        // recursively; ExtendMenuItemView is built inside a new EaseChatExtendMenu.
        if (cls.getEnclosingClass() != null && !java.lang.reflect.Modifier.isStatic(cls.getModifiers())) {
            Object outer = newView(cls.getEnclosingClass(), context);
            Constructor<?> inner = cls.getDeclaredConstructor(cls.getEnclosingClass(), Context.class);
            inner.setAccessible(true);
            return (View) inner.newInstance(outer, context);
        }
        // The (Context, AttributeSet) constructor is the one inflation uses; a null attribute set
        // leaves every XML attribute at its default.
        return (View) cls.getConstructor(Context.class, android.util.AttributeSet.class).newInstance(context, null);
    }

    private static Bundle arguments(String spec) {
        Bundle bundle = new Bundle();
        // Entries are separated by single spaces; an empty spec or "!" yields an empty Bundle,
        // because entries without '=' are skipped.
        for (String entry : spec.trim().isEmpty() ? new String[0] : spec.trim().split(" ")) {
            if (!entry.contains("=")) {
                continue;
            }
            String key = entry.substring(0, entry.indexOf('='));
            String value = entry.substring(entry.indexOf('=') + 1);
            // "h" puts the peer's hxName string; "u" puts a user with id 2.
            if (value.equals("h")) {
                bundle.putString(key, AppTestSupport.peer("对方", 2).get("hxName").getAsString());
            } else if (value.equals("u")) {
                UserOtherBean user = new UserOtherBean();
                user.setId(2);
                user.setNickName("对方");
                bundle.putSerializable(key, (Serializable) user);
            } else if (value.startsWith("i:")) {
                bundle.putInt(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("z:")) {
                bundle.putBoolean(key, Boolean.parseBoolean(value.substring(2)));
            } else {
                // Any other value loses its first two characters, so "s:text" stores "text".
                bundle.putString(key, value.substring(2));
            }
        }
        return bundle;
    }

    /** A message of the kind a row shows: a body type, or a text with the "type" attribute the rows key on. */
    private static EMMessage message(String kind, boolean sent, Context context) throws Exception {
        EMMessage message;
        // The image and voice files are only named under the cache dir; nothing here creates them.
        File dir = context.getCacheDir();
        if (kind.equals("image")) {
            message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            message.addBody(new EMImageMessageBody(new File(dir, "none.jpg")));
        } else if (kind.equals("voice")) {
            message = EMMessage.createVoiceSendMessage(new File(dir, "none.amr").getPath(), 3, "peer");
        } else {
            message = EMMessage.createTxtSendMessage("text", "peer");
            // Numeric kinds become an int "type" attribute on a text message; "13" sets type 13.
            message.setAttribute("type", Integer.parseInt(kind));
        }
        message.setTo("peer");
        // All three constructors make outgoing messages, so a received one is flipped through
        // EMMessage's private markReceived method.
        if (!sent) {
            Method received = EMMessage.class.getDeclaredMethod("markReceived");
            received.setAccessible(true);
            received.invoke(message);
        }
        return message;
    }

    /** The innermost cause and where in the app's code it arose. */
    private static String cause(Throwable e) {
        // Reflection and constructor wrappers are stripped first, so the message names the real
        // failure.
        Throwable root = LayoutsTest.rootCause(e);
        for (StackTraceElement frame : root.getStackTrace()) {
            // Appends the first frame inside the app's own packages; if the trace has none, only
            // the exception text is returned.
            if (frame.getClassName().startsWith(APP)) {
                return root + " at " + frame;
            }
        }
        return root.toString();
    }

    private void assertNoProblems() {
        // The failure message gives the count, then one problem per line, so a single run shows
        // every broken row.
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }
}
