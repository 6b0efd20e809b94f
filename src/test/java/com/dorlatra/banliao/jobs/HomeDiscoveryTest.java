/*
 * Robolectric UI tests for the discovery screens: the home list and its batch greeting, search,
 * another user's profile with follow, greeting, call gates, block and report, the rank lists,
 * matching, the CP cards, the 名优 grid, my image and another user's album, posts and videos. Each
 * test signs in, adds peers to the shared store(), starts a screen, clicks or dispatches touches,
 * then uses idleUntil to wait for the asynchronous loads before asserting. Assertions read views,
 * the latest toast or dialog, the next started intent, or store() state. Because the store
 * outlives each test, tests that change store().config restore it in finally, and list assertions
 * allow for users left by earlier tests. The static helpers below search fragment trees, read
 * dialog text and pull private fields by reflection.
 */
package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.peer;
import static com.dorlatra.banliao.AppTestSupport.start;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.LookingForFateActivity;
import com.dorlatra.banliao.activity.MatchingActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyStackActivity;
import com.dorlatra.banliao.activity.PlayVideoActivity;
import com.dorlatra.banliao.activity.RankActivity;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.SearchUserActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.adapter.NearbyAdapter;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.dialog.LoadingDialog;
import com.dorlatra.banliao.dialog.SayHellowDialog;
import com.dorlatra.banliao.easeui.widget.EaseVoiceRecorderView;
import com.dorlatra.banliao.fragment.AnchorRankFragment;
import com.dorlatra.banliao.fragment.NearbyFragment;
import com.dorlatra.banliao.fragment.NewMainFragment;
import com.dorlatra.banliao.fragment.RecFragment;
import com.dorlatra.banliao.fragment.VideoFragment;
import com.dorlatra.banliao.service.DownSvgaService;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab with its list and the batch greeting, leaderboards, search, another user's profile with follow,
 * greeting, call gates and block, report, the "名优" tab, my image, another user's album and videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeDiscoveryTest {
    static {
        // Calls store() once when the class loads, before the first setUp runs. The return value
        // is dropped, so the call is made only for what store() does on first use.
        AppTestSupport.store();
    }

    /**
     * Runs before every test. It resets VoiceLiveState, which is static, so one test's voice-live
     * state cannot reach the next, and then caches the config through AppTestSupport.
     */
    @Before
    public void setUp() {
        VoiceLiveState.reset();
        AppTestSupport.cacheConfig();
    }

    /**
     * JUnit runs this after every test, passed or failed, so AppTestSupport.closeStarted handles
     * whatever the test started even when an assertion threw part way through.
     */
    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    /**
     * Returns the msg_tv text of the most recent dialog, or null when no dialog was ever shown or
     * the latest one is no longer showing. Callers compare with "expected".equals(...) or
     * assertEquals, so a null simply fails to match. A showing dialog must contain a TextView with
     * id msg_tv, or the cast or getText fails.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null test comes before isShowing so that a run with no dialog returns null instead
        // of throwing.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString();
    }

    /**
     * Looks up a view by its id name through AppTestSupport.view and reads its text. The view must
     * be a TextView, or the cast throws.
     */
    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds an explicit intent from the application context, so a test can start a screen without
     * an existing activity. Callers chain putExtra for ids.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    // A keyword finds the user by nickname and a row opens the profile; an empty keyword is refused, and a search
    // without a match says so.
    @Test
    public void searchFindsUserByNickname() {
        // Only the searching user is signed in here. The target is added to the store as a peer so
        // the search has one unique nickname to find.
        AppTestSupport.signIn("搜索者", 1);
        JsonObject target = peer("独一无二的昵称", 2);
        SearchUserActivity activity = start(SearchUserActivity.class, intent(SearchUserActivity.class));
        // The keyword box is still empty here, so this click must be refused with a toast and must
        // start no search.
        click(view(activity, "tv_add_im_search"));
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        // getLocationOnScreen fills [x, y]. Comparing index 1 checks only that the box's top edge
        // is higher on screen than the list's.
        int[] box = new int[2], results = new int[2];
        view(activity, "et_af_keywords").getLocationOnScreen(box);
        view(activity, "search_user_rv").getLocationOnScreen(results);
        assertTrue(box[1] < results[1]); // the search box above its results

        ((EditText) view(activity, "et_af_keywords")).setText("独一无二");
        click(view(activity, "tv_add_im_search"));
        RecyclerView list = (RecyclerView) view(activity, "search_user_rv");
        // The wait needs both one adapter item and one laid-out child. Clicking getChildAt(0)
        // needs a real row view, which the adapter count alone does not guarantee.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        click(list.getChildAt(0));
        // getNextStartedActivity removes and returns the intent the row click queued. The profile
        // must receive the peer's numeric id as userId. The default of 0 makes a missing extra
        // fail the check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(target.get("id").getAsInt(), next.getIntExtra("userId", 0));

        ((EditText) view(activity, "et_af_keywords")).setText("无此人zzz");
        click(view(activity, "tv_add_im_search"));
        idleUntil(() -> "暂时没有您搜索的对象".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // The profile loads with its back/more art; collapsed, its top name and follow button show and follow; the
    // follow is stored and shown, a greeting is sent once and then the chat opens.
    @Test
    public void profileFollowAndGreet() {
        UserInfo me = AppTestSupport.signIn("访客", 1);
        JsonObject other = peer("被访者", 2);
        int otherId = other.get("id").getAsInt();
        // The profile screen takes the other user's numeric id in the userId extra. Its data then
        // loads asynchronously, which the next line waits for.
        UserCenterActivity activity = start(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("userId", otherId));
        idleUntil(() -> "被访者".equals(text(activity, "name_tv")));
        // getGlobalVisibleRect returns true only when some part of the chat button is inside the
        // visible window. This asserts the bottom bar is on screen as soon as the screen loads.
        assertTrue(view(activity, "chat_btn").getGlobalVisibleRect(new android.graphics.Rect()));
        // her 视频 tab is empty: its notice stands on the first screen, above the bottom bar
        click(((SlidingTabLayout) view(activity, "tl_bottom")).getTitleView(2));
        // The fragment helper searches child fragment managers too, because VideoFragment may sit
        // inside a pager's child fragments and not directly in the activity's list.
        idleUntil(() -> fragment(activity.getSupportFragmentManager().getFragments(), VideoFragment.class).getView().findViewById(R.id.no_data_tv).isShown());
        int[] none = new int[2], bar = new int[2];
        fragment(activity.getSupportFragmentManager().getFragments(), VideoFragment.class).getView().findViewById(R.id.no_data_tv).getLocationOnScreen(none);
        view(activity, "chat_btn").getLocationOnScreen(bar);
        // The message carries both y values, so a failure shows how far the notice sits from the
        // bar. The notice's top must be above the bar's top.
        assertTrue(none[1] + " " + bar[1], none[1] < bar[1]);
        // the collapsed header's name and follow button wait for a collapse
        assertFalse(view(activity, "top_follow_btn").isShown() || view(activity, "top_title_bar_tv").isShown());
        assertTrue(((ImageView) view(activity, "left_iv")).getDrawable() != null && ((ImageView) view(activity, "right_iv")).getDrawable() != null);
        ((AppBarLayout) view(activity, "appbarlayout")).setExpanded(false, false);
        idleUntil(() -> view(activity, "top_follow_btn").isShown() && "被访者".equals(text(activity, "top_title_bar_tv")) && view(activity, "top_title_bar_tv").isShown());

        // Follow from the collapsed header. The button's label must change, and the store must
        // record a follow from me to her.
        click(view(activity, "top_follow_btn"));
        idleUntil(() -> "已关注".equals(text(activity, "top_follow_btn")));
        assertTrue(store().follows(me.getId(), otherId));

        // The first chat click sends a greeting. The second one, once the greeting exists, opens
        // the chat. The chat intent's userId extra holds her hxName string, not the numeric id the
        // profile received.
        click(view(activity, "chat_btn"));
        idleUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        click(view(activity, "chat_btn"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.get("hxName").getAsString(), next.getStringExtra("userId"));
    }

    // A greeting from the profile sends its hello gift (type 11) to the other user beside the hello.
    @Test
    public void profileGreetingSendsItsGift() {
        AppTestSupport.signIn("送礼者", 1);
        JsonObject other = peer("收礼者", 2);
        UserCenterActivity activity = start(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("userId", other.get("id").getAsInt()));
        // The greeting waits for both the name and UserCenterActivity's private config field.
        // Clicking before the config is in place would greet without it.
        idleUntil(() -> "收礼者".equals(text(activity, "name_tv")) && configLoaded(activity));
        click(view(activity, "chat_btn"));
        idleUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chat SDK conversation is keyed by the other user's hxName, the same value the chat
        // intent carries.
        com.hyphenate.chat.EMConversation chat = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(other.get("hxName").getAsString());
        // getIntAttribute("type", 0) returns 0 for a message without that attribute. Only a
        // message marked type 11 and addressed to her satisfies the check.
        assertTrue(chat.getAllMessages().stream().anyMatch(m -> m.getIntAttribute("type", 0) == 11 && m.getTo().equals(other.get("hxName").getAsString())));
    }

    // The daily greeting limit (617) offers VIP to a non-VIP in VIP-only mode.
    @Test
    public void greetingLimitOffersVip() {
        AppTestSupport.signIn("招呼男", 1);
        int otherId = peer("招呼女", 2).get("id").getAsInt();
        UserCenterActivity activity = start(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("userId", otherId));
        idleUntil(() -> "招呼女".equals(text(activity, "name_tv")));
        // The current limit is saved first so that finally can put it back. The store's config
        // outlives this test and is read by later ones.
        int limit = store().config.get("sayHelloDailyLimit").getAsInt();
        // A limit of 0 means even the first greeting of the day is over the limit, so the click
        // must yield the VIP offer dialog and no greeting.
        store().config.addProperty("sayHelloDailyLimit", 0);
        try {
            click(view(activity, "chat_btn"));
            idleUntil(() -> "今日打招呼次数已用完，升级VIP可继续打招呼".equals(dialogText()));
        } finally {
            store().config.addProperty("sayHelloDailyLimit", limit);
        }
    }

    // From the profile a free video minute held by the user calls at once; without one, VIP-only mode needs
    // VIP, and a VIP needs more than twice the price in diamonds.
    @Test
    public void profileCallGates() {
        UserInfo me = AppTestSupport.signIn("来电男", 1);
        // One free video minute is given to the caller, so the first call should skip the VIP and
        // diamond checks.
        AppTestSupport.update(me, "videoTimes", 1);
        JsonObject other = peer("通话女", 2);
        Intent profile = intent(UserCenterActivity.class).putExtra("userId", other.get("id").getAsInt());
        UserCenterActivity activity = start(UserCenterActivity.class, profile);
        idleUntil(() -> "通话女".equals(text(activity, "name_tv")) && configLoaded(activity));

        click(view(activity, "voice_btn"));
        // The call dialog's label shows the free count taken from videoTimes. With videoTimes 1 it
        // reads "1次".
        assertEquals("视频通话 (免费次数：1次/分钟)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.video_tv)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_layout));
        // With a free minute the video option goes straight to VideoCallActivity, and no gate
        // dialog appears.
        assertEquals(VideoCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without free minutes, the non-VIP caller meets the other user's VIP-only setting.
        AppTestSupport.update(me, "videoTimes", 0);
        click(view(activity, "voice_btn"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_layout));
        assertEquals("为防止骚扰，对方设置了只接受VIP用户的通话请求。", dialogText());
        // The gate dialog is dismissed so that dialogText, which reads only a showing latest
        // dialog, reports the next dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        AppTestSupport.update(me, "vip", 1);
        // Diamonds are set to exactly twice her videoPrice. With a price of 10, the caller holds
        // 20, and the next lines expect that to be refused.
        AppTestSupport.update(me, "diamonds", 2 * other.get("videoPrice").getAsInt());
        // A second profile screen is started from the same intent after the VIP and diamond
        // updates. It is loaded and its config awaited before it is used, and the remaining clicks
        // go to it.
        UserCenterActivity again = start(UserCenterActivity.class, profile);
        idleUntil(() -> "通话女".equals(text(again, "name_tv")) && configLoaded(again));
        click(view(again, "voice_btn"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_layout));
        assertEquals("您的钻石不足，充值后就可以马上进行通话！", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // One diamond more than twice the price, for example 21 against a price of 10, passes. The
        // gate therefore requires strictly more than 2 × videoPrice.
        AppTestSupport.update(me, "diamonds", 2 * other.get("videoPrice").getAsInt() + 1);
        click(view(again, "voice_btn"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_layout));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The profile's call dialog labels its calls from the global config the screen loads beside the user. */
    private static boolean configLoaded(UserCenterActivity profile) throws Exception {
        Field config = UserCenterActivity.class.getDeclaredField("config");
        config.setAccessible(true);
        return config.get(profile) != null;
    }

    /**
     * Finds the NearbyFragment anywhere in the main screen's fragment tree and returns its
     * swipe_target view. Callers cast that view to RecyclerView.
     */
    private static View nearbyList(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), NearbyFragment.class).getView().findViewById(R.id.swipe_target);
    }

    // The home tab shows the unread count and the flipper's avatars; pulling the list down reloads it
    // without doubling; a listed woman is greeted from the list and calling her needs VIP in VIP-only mode, which a
    // VIP with diamonds passes; a man is offered the batch greeting of women, which greets the ticked one only.
    @Test
    public void homeTabListActionsAndBatchGreeting() throws Exception {
        UserInfo me = AppTestSupport.signIn("首页男", 1);
        // Ten more women make the list longer than one screen, and possibly more than one page, so
        // the later drag-to-end loop has something to scroll and load.
        for (int i = 0; i < 10; i++) {
            peer("末行女" + i, 2); // a page that scrolls
        }
        JsonObject listed = peer("列表女", 2);
        // The returned JsonObject is changed after peer() created it, and the list is expected to
        // show her VIP tag. The change must therefore be visible to what the list loads later.
        listed.addProperty("vip", 1);
        String hx = listed.get("hxName").getAsString();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The expected unread count comes from the seeded systemNotices array. With 3 notices the
        // label must read "您有3条新消息".
        int unread = store().seed.getAsJsonArray("systemNotices").size();
        idleUntil(() -> ("您有" + unread + "条新消息").equals(text(main, "pp_count_tv")));

        idleUntil(() -> ((ViewGroup) view(main, "view_flipper")).getChildCount() > 0);
        assertEquals(view(main, "chat_layout").getHeight(), view(main, "video_layout").getHeight()); // 视频 has its icon like 聊天
        idleUntil(() -> view(main, "banner_view").findViewById(R.id.vp_pager).getHeight() > 0);
        // the invite banner opens its page in the app's web view
        ViewGroup banners = view(main, "banner_view").findViewById(R.id.vp_pager);
        assertEquals(view(main, "banner_view").getWidth(), banners.getChildAt(0).findViewById(R.id.bi_imageView).getWidth());
        // Clicks banners from index 0 upward until one starts an activity. getNextStartedActivity
        // returns null for banners that open nothing. The loop has no bound, so at least one
        // banner must open a page, or getChildAt eventually returns null and the test throws.
        Intent web = null;
        for (int i = 0; web == null; i++) {
            click(banners.getChildAt(i).findViewById(R.id.bi_imageView));
            web = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        RecyclerView list = (RecyclerView) nearbyList(main);
        idleUntil(() -> list.getChildCount() > 0);
        // settle lets any further page load and layout finish before the header and the row count
        // are read.
        AppTestSupport.settle();
        // the header reports itself expanded (the list may load more): the toolbar hidden
        assertFalse(view(main, "toolbar").isShown());
        // The row count before a pull-to-refresh is saved. After onRefresh the count must be the
        // same, so a reload replaces the rows and does not append them.
        int rows = list.getAdapter().getItemCount();
        NearbyFragment nearby = (NearbyFragment) fragment(main.getSupportFragmentManager().getFragments(), NearbyFragment.class);
        // onRefresh is called directly with the fragment's SmartRefreshLayout, because dragging
        // the layout down is not needed to test what the reload does.
        nearby.onRefresh((RefreshLayout) nearby.getView().findViewById(R.id.swipeToLoadLayout));
        AppTestSupport.settle();
        assertEquals(rows, list.getAdapter().getItemCount());
        // After the refresh, none of the empty-state text, its button or the progress bar may be
        // visible over the loaded rows.
        for (int id : new int[] {R.id.no_data_tv, R.id.no_data_btn, R.id.progress_bar}) {
            assertFalse(nearby.getView().findViewById(id).isShown());
        }
        View row = list.getChildAt(0);
        // one compact row: the name and 喜欢 beside the avatar
        int[] avatar = new int[2], name = new int[2], like = new int[2];
        row.findViewById(R.id.title_iv).getLocationOnScreen(avatar);
        row.findViewById(R.id.name_tv).getLocationOnScreen(name);
        row.findViewById(R.id.like_layout).getLocationOnScreen(like);
        // This checks that the name lies to the right of the avatar, and that the like control
        // starts above the avatar's bottom edge, which puts it beside the avatar and not in a row
        // below.
        assertTrue(name[0] > avatar[0] && like[1] < avatar[1] + row.findViewById(R.id.title_iv).getHeight());
        assertTrue(AppTestSupport.sideBySide(row.findViewById(R.id.name_tv), row.findViewById(R.id.vip_layout))); // her VIP tag
        // Liking from the row greets her. The row then shows its call controls, and the greeting
        // is remembered in preferences under a key built from "sayhellow" and her hxName.
        click(row.findViewById(R.id.like_layout));
        idleUntil(() -> row.findViewById(R.id.call_layout).getVisibility() == View.VISIBLE);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(PreferenceUtils.getObject(main, "sayhellow" + hx, "sayhellow" + hx));
        assertTrue(AccountJobsTest.withText(row.findViewById(R.id.video_btn), "视频通话").isShown());
        // The caller is not yet VIP, so the row's video button must give the VIP-only dialog.
        // After becoming VIP with 999 diamonds, the same button must start the call.
        click(row.findViewById(R.id.video_btn));
        assertEquals("为防止骚扰，对方设置了只接受VIP用户的通话请求。", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        AppTestSupport.update(me, "vip", 1);
        AppTestSupport.update(me, "diamonds", 999);
        click(row.findViewById(R.id.video_btn));
        assertEquals(VideoCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // dragged to its end, the list's last row lies clear of the online badge: a touch on its 喜欢 greets her
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            DynamicsJobsTest.pullUp(list);
            AppTestSupport.settle(); // a page more may come
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-up footer slides back
        }
        AppTestSupport.settle();
        // findViewByPosition returns null for a row that is not laid out. The loop above must have
        // brought the last adapter position on screen.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        android.graphics.Rect heart = new android.graphics.Rect(), badge = new android.graphics.Rect();
        last.findViewById(R.id.like_layout).getGlobalVisibleRect(heart);
        view(main, "online_pp_layout").getGlobalVisibleRect(badge);
        // The rects are the on-screen areas of the last row's heart and the floating online badge.
        // If they overlapped, the touch below could land on the badge and not the heart.
        assertFalse(heart + " " + badge, android.graphics.Rect.intersects(heart, badge));
        // greets is the store's live list of greeting records. Its size before the touch marks
        // where the new record will appear.
        List<JsonObject> greets = DynamicsJobsTest.storeField("greets");
        int liked = greets.size();
        View decor = main.getWindow().getDecorView();
        // A DOWN and UP pair is sent to the window's decor view at the heart's centre, 50 ms
        // apart. The touch goes through normal hit testing, so whatever view is on top at that
        // point receives it.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, heart.exactCenterX(), heart.exactCenterY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, heart.exactCenterX(), heart.exactCenterY(), 0));
        idleUntil(() -> greets.size() > liked);
        // The new greeting record, at index liked, must point to the user whose name the last row
        // shows.
        assertEquals(text(last.findViewById(R.id.name_tv)), store().user(greets.get(liked).get("toId").getAsInt()).get("nickName").getAsString());

        // Keeps the last SayHellowDialog among the dialogs shown so far. The batch greeting dialog
        // must have appeared by now, or greeting stays null and the next line throws.
        Dialog greeting = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SayHellowDialog) {
                greeting = d;
            }
        }
        assertTrue(greeting.isShowing());
        // The input box's bottom must equal the counter's top, so the counter sits directly under
        // the text with no gap.
        assertEquals(greeting.findViewById(R.id.edit_jy).getBottom(), greeting.findViewById(R.id.number_tv).getTop());
        RecyclerView women = greeting.findViewById(R.id.recycler);
        int before = greets.size();
        // The first woman's name is read before she is ticked, and only she is selected before
        // confirming.
        String ticked = text(women.getChildAt(0).findViewById(R.id.name_tv));
        click(women.getChildAt(0).findViewById(R.id.check_iv));
        click(greeting.findViewById(R.id.confim_btn));
        assertFalse(greeting.isShowing());
        // only the ticked woman (the list holds women of earlier tests too) is greeted
        idleUntil(() -> greets.size() > before);
        AppTestSupport.settle();
        // After settling, exactly one greeting record must have been added. The dialog may list
        // women from earlier tests, and none of the unticked ones may be greeted.
        assertEquals(before + 1, greets.size());
        assertEquals(ticked, store().user(greets.get(before).get("toId").getAsInt()).get("nickName").getAsString());
        // the greeting's gift (type 11) is sent to her beside the words
        String her = store().user(greets.get(before).get("toId").getAsInt()).get("hxName").getAsString();
        // Scans her whole conversation. Messages without a "type" attribute count as 0, so gift is
        // true only when a type 11 message exists.
        boolean gift = false;
        for (com.hyphenate.chat.EMMessage m : com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(her).getAllMessages()) {
            gift |= m.getIntAttribute("type", 0) == 11;
        }
        assertTrue(gift);
    }

    /** The name in first place on the visible rank lists of the screen's fragments (and their children). */
    private static List<String> firstPlaces(List<Fragment> fragments) {
        List<String> names = new ArrayList<>();
        for (Fragment f : fragments) {
            if (f instanceof AnchorRankFragment && f.getView() != null && f.getUserVisibleHint()) {
                RecyclerView list = f.getView().findViewById(R.id.swipe_target);
                if (list.getChildCount() > 0) {
                    names.add(((TextView) list.getChildAt(0).findViewById(R.id.invite_one_user_name)).getText().toString());
                }
            }
            names.addAll(firstPlaces(f.getChildFragmentManager().getFragments()));
        }
        return names;
    }

    // A big recharge puts the user first on today's wealth list (second tab).
    @Test
    public void wealthRankShowsTheTopRecharger() {
        UserInfo me = AppTestSupport.signIn("榜首土豪", 1);
        // A diamond order worth 10,000,000 is stored unpaid under the key "rank" plus the user's
        // id, and markPaid then completes it. The amount is large so that no other user's
        // recharges can outrank it.
        JsonObject goods = new JsonObject();
        goods.addProperty("gainNum", 10000000);
        goods.addProperty("price", 10000000);
        JsonObject order = new JsonObject();
        order.addProperty("userId", me.getId());
        order.addProperty("kind", "diamond");
        order.addProperty("paid", false);
        order.add("goods", goods);
        store().orders.put("rank" + me.getId(), order);
        store().markPaid("rank" + me.getId());

        RankActivity activity = start(RankActivity.class, intent(RankActivity.class));
        // Title index 1 is the second tab, today's wealth list.
        click(((SlidingTabLayout) view(activity, "tabLayout")).getTitleView(1));
        // The rank lists load asynchronously, so the wait repeats the fragment walk until any
        // visible list has her in first place.
        idleUntil(() -> firstPlaces(activity.getSupportFragmentManager().getFragments()).contains("榜首土豪"));
        // first place's name stands in the slot the list hides when nobody holds it
        assertTrue(AppTestSupport.shownInside(view(activity, "invite_one_user_name"), view(activity, "one_ll")));
    }

    // From the profile's more menu the user is blocked (stored, screen closed); a report is sent with a reason.
    @Test
    public void blockFromProfileAndReport() {
        UserInfo me = AppTestSupport.signIn("拉黑者", 1);
        int otherId = peer("被拉黑者", 2).get("id").getAsInt();
        UserCenterActivity profile = start(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("userId", otherId));
        idleUntil(() -> "被拉黑者".equals(text(profile, "name_tv")));
        // right_iv opens the profile's more menu, and its second button starts blocking.
        click(view(profile, "right_iv"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_text2));
        assertEquals("拉黑后你将不在收到他的消息，确认拉黑？", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        // A confirmed block closes the profile, and the store must then hold a block from me to
        // the other user.
        idleUntil(profile::isFinishing);
        assertTrue(store().blocked(me.getId(), otherId));
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());

        // The report screen takes the same numeric userId extra. The reasons list must load before
        // the content is typed.
        ReportUserActivity report = start(ReportUserActivity.class, intent(ReportUserActivity.class).putExtra("userId", otherId));
        RecyclerView reasons = (RecyclerView) view(report, "recycler");
        idleUntil(() -> reasons.getAdapter().getItemCount() > 0);
        ((EditText) view(report, "edit_content")).setText("发广告");
        // The title bar's right text is the submit action. The screen finishes once the report is
        // sent.
        assertTrue(view(report, "right_tv").isShown());
        assertEquals("提交", text(report, "right_tv"));
        click(view(report, "right_tv"));
        idleUntil(report::isFinishing);
    }

    // With matching open to all, a chat match greets the first matched user once the 5 s wait ends and opens the chat.
    @Test
    public void chatMatchGreetsAndOpensChat() {
        AppTestSupport.signIn("速配男", 1);
        peer("速配女", 2);
        // setUseNoneVip(1) opens matching to every user, so this non-VIP can start a match.
        // quickMatchNeedsVipInVipOnlyMode relies on the opposite case.
        AppPrefs.getInstance().setUseNoneVip(1);
        // the splash starts DownSvgaService, which caches the paths of the match animations
        Context app = RuntimeEnvironment.getApplication();
        // Runs DownSvgaService by hand. The matching screen needs the animation paths it caches in
        // the "svga" preference, and the test waits until that preference exists.
        Robolectric.buildIntentService(DownSvgaService.class, new Intent(app, DownSvgaService.class)).create().startCommand(0, 1);
        idleUntil(() -> PreferenceUtils.getObject(app, "svga", "svga") != null);
        // Current 0 starts the screen on its chat match.
        MatchingActivity activity = start(MatchingActivity.class, intent(MatchingActivity.class).putExtra("Current", 0));
        click(view(activity, "match_btn"));
        assertEquals("匹配中", text(activity, "match_tv"));
        // Looper time moves six seconds, past the five-second match wait. The screen should then
        // greet the match, open the chat and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("userId"));
    }

    // VIP-only mode keeps a non-VIP from starting a quick match.
    @Test
    public void quickMatchNeedsVipInVipOnlyMode() {
        AppTestSupport.signIn("速配男", 1);
        // Current 2 starts the screen on its video quick match, which the title then confirms.
        MatchingActivity activity = start(MatchingActivity.class, intent(MatchingActivity.class).putExtra("Current", 2));
        assertEquals("视频速配", text(activity, "title_bar_tv"));
        // The contrast between the 免费 label's text colour and the match button's background must
        // be at least 4.5:1, the WCAG minimum for normal text. The button background must be a
        // ColorDrawable, or the cast throws.
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) view(activity, "mf_tv")).getCurrentTextColor(), // 免费 reads on 匹配
                ((android.graphics.drawable.ColorDrawable) view(activity, "match_btn").getBackground()).getColor()) >= 4.5);
        assertEquals(View.GONE, view(activity, "bubble").getVisibility()); // 说明 shows its bubble
        // right_iv is the 说明 control. After the click the bubble must be shown and laid out with a
        // width.
        click(view(activity, "right_iv"));
        assertTrue(view(activity, "bubble").isShown() && view(activity, "bubble").getWidth() > 0);
        // Matching is not opened to everyone in this test, so a non-VIP pressing match gets the
        // VIP dialog.
        click(view(activity, "match_btn"));
        assertEquals("充值VIP后才可以使用一键匹配！", dialogText());
    }

    // A man's CP cards show women; the greeting button greets the shown user and "like" follows her.
    @Test
    public void fateCardsGreetAndLike() {
        UserInfo me = AppTestSupport.signIn("处CP男", 1);
        // Two women without photos and one man are added around her. A man's card stack should
        // show only women, and the no-photo women exercise empty photo strips later.
        peer("无照女一", 2);
        peer("无照女二", 2);
        JsonObject her = peer("卡片女", 2);
        her.addProperty("vip", 1);
        int herId = her.get("id").getAsInt();
        peer("卡片男", 1);
        LookingForFateActivity activity = start(LookingForFateActivity.class, intent(LookingForFateActivity.class));
        // The empty card is hidden once cards have loaded, and only then are the button positions
        // meaningful.
        idleUntil(() -> view(activity, "empty_card").getVisibility() == View.GONE);
        assertEquals(view(activity, "nolike_btn").getTop(), view(activity, "like_btn").getTop());
        int pink = ((android.graphics.drawable.ColorDrawable) view(activity, "like_btn").getBackground()).getColor(); // 喜欢's word reads (4.5:1)
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, pink) >= 4.5);
        ViewGroup cards = (ViewGroup) view(activity, "cards");
        // The stack draws its last child on top, so the top card, hers as the newest peer, is the
        // last child.
        View card = cards.getChildAt(cards.getChildCount() - 1); // the top card, hers, shows her VIP tag
        assertTrue(AppTestSupport.sideBySide(card.findViewById(R.id.sex_layout), card.findViewById(R.id.vip_tv)));
        click(view(activity, "say_hellow_btn"));
        idleUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow from "like" is stored asynchronously. The loop polls for it at most 50 times,
        // advancing 100 ms of looper time each pass, which gives up to five seconds before the
        // assertion.
        click(view(activity, "like_btn"));
        for (int i = 0; i < 50 && !store().follows(me.getId(), herId); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppTestSupport.settle();
        }
        assertTrue(store().follows(me.getId(), herId));
        // as cards go their views are reused: each card keeps its own user's strip, and the cards match in height
        for (int n = 0; n < 4; n++) {
            click(view(activity, "nolike_btn"));
            AppTestSupport.settle();
            for (int i = 0; i < cards.getChildCount(); i++) {
                View c = cards.getChildAt(i);
                JsonObject u = store().userByField("nickName", ((TextView) c.findViewById(R.id.name_tv)).getText().toString());
                RecyclerView.Adapter<?> strip = ((RecyclerView) c.findViewById(R.id.recycler)).getAdapter();
                assertEquals(u.getAsJsonArray("photos").size() + (u.get("headPicUrl").getAsString().isEmpty() ? 0 : 1), strip == null ? 0 : strip.getItemCount());
                // Every card must be as tall as the first child, so recycled card views keep a
                // uniform height.
                assertEquals(cards.getChildAt(0).getHeight(), c.getHeight());
            }
        }
    }

    /**
     * Depth-first search of a fragment list. Each fragment is tested itself, then its child
     * fragments, before the next sibling is checked. The first match in that order is returned,
     * and null is returned when none is found, which callers that call getView on it do not
     * expect.
     */
    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The "名优" tab lists users in a grid and a tile opens the user's profile.
    @Test
    public void featuredTabOpensProfile() {
        UserInfo me = AppTestSupport.signIn("名优访客", 1);
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        // Eleven women plus her make twelve listed users, which the grid must load over two pages
        // and finish with 12 items.
        for (int i = 0; i < 11; i++) {
            shown.add(peer("名优末" + i, 2).get("id").getAsInt()); // two pages, the last row full
        }
        int herId = peer("名优女", 2).get("id").getAsInt();
        shown.add(herId);
        // she and those 11 are the only ones listed, she first (newest)
        java.util.Set<String> blocks = DynamicsJobsTest.storeField("blocks");
        for (JsonObject u : store().users.values()) {
            if (u.get("sex").getAsInt() == 2 && !shown.contains(u.get("id").getAsInt())) {
                blocks.add(me.getId() + "#" + u.get("id").getAsInt());
            }
        }
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        View home = fragment(main.getSupportFragmentManager().getFragments(), NewMainFragment.class).getView();
        // Title index 1 of the home tab layout selects the 名优 grid.
        click(((SlidingTabLayout) home.findViewById(R.id.tl_bottom)).getTitleView(1));
        RecyclerView grid = fragment(main.getSupportFragmentManager().getFragments(), RecFragment.class)
                .getView().findViewById(R.id.swipe_target);
        idleUntil(() -> grid.getChildCount() > 0);
        assertTrue(home.findViewById(R.id.vp_pager).getHeight() > 0);
        // She was added last, and the first tile must show her name.
        assertEquals("名优女", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(grid.getChildAt(0).getWidth(), grid.getChildAt(0).findViewById(R.id.iv_user_title).getWidth());
        View pager = home.findViewById(R.id.mainViewPager);
        // computeScroll is called by hand until the pager's scrollX equals one page width, which
        // is page index 1. This runner does not draw, so the pager would otherwise stay between
        // pages.
        DynamicsJobsTest.until(() -> { // the pager slides to 名优 (its scroll steps run on drawing, which this runner skips)
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        click(grid.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(herId, next.getIntExtra("userId", 0));
        // dragged to its end the grid loads the next page; with nobody more the footer says so
        com.scwang.smart.refresh.layout.SmartRefreshLayout more = (com.scwang.smart.refresh.layout.SmartRefreshLayout) grid.getParent();
        TextView footer = more.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        String nothing = main.getString(R.string.srl_footer_nothing);
        // Keeps pulling up, at most 40 times, while the grid can still scroll or the footer does
        // not yet say there is nothing more. Both must hold before the last tile is checked.
        for (int i = 0; i < 40 && (grid.canScrollVertically(1) || !nothing.equals(text(footer))); i++) {
            DynamicsJobsTest.pullUp(grid);
            AppTestSupport.settle(); // a page more may come
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-up footer slides back
        }
        assertEquals(nothing, text(footer));
        AppTestSupport.settle();
        // the last (right) tile's name/age/city row lies clear of the online badge: a touch on it opens her profile
        assertEquals(12, grid.getAdapter().getItemCount());
        View last = grid.getLayoutManager().findViewByPosition(11);
        android.graphics.Rect row = new android.graphics.Rect(), badge = new android.graphics.Rect();
        ((View) last.findViewById(R.id.tv_user_name).getParent()).getGlobalVisibleRect(row);
        view(main, "online_pp_layout").getGlobalVisibleRect(badge);
        assertFalse(row + " " + badge, android.graphics.Rect.intersects(row, badge));
        View decor = main.getWindow().getDecorView();
        // The touch lands 10 px inside the right edge of the name row's area, at its vertical
        // centre, which the check above puts clear of the online badge.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.right - 10, row.exactCenterY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.right - 10, row.exactCenterY(), 0));
        AppTestSupport.settle();
        next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the touch opened nothing", next);
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // The opened profile's userId must belong to the user whose name the last tile shows.
        assertEquals(text(last.findViewById(R.id.tv_user_name)), store().user(next.getIntExtra("userId", 0)).get("nickName").getAsString());
    }

    // With nobody to list, the "名优" tab shows its empty state.
    @Test
    public void featuredTabEmptyShowsEmptyState() {
        UserInfo me = AppTestSupport.signIn("无人可看男", 1);
        java.util.Set<String> blocks = DynamicsJobsTest.storeField("blocks");
        // Every woman in the store is blocked for me, so neither home list has anyone to show.
        for (JsonObject u : store().users.values()) {
            if (u.get("sex").getAsInt() == 2) {
                blocks.add(me.getId() + "#" + u.get("id").getAsInt());
            }
        }
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        View home = fragment(main.getSupportFragmentManager().getFragments(), NewMainFragment.class).getView();
        click(((SlidingTabLayout) home.findViewById(R.id.tl_bottom)).getTitleView(1));
        View rec = fragment(main.getSupportFragmentManager().getFragments(), RecFragment.class).getView();
        String none = main.getString(R.string.null_jaibin);
        // The null check comes first because the empty-state view may not yet be in the view tree.
        // Its text must equal the null_jaibin string.
        idleUntil(() -> rec.findViewById(R.id.no_data_tv) != null && none.equals(text(rec.findViewById(R.id.no_data_tv))));
        // the 附近 tab has nobody either: its empty page shows
        View nearby = fragment(main.getSupportFragmentManager().getFragments(), NearbyFragment.class).getView();
        idleUntil(() -> nearby.findViewById(R.id.no_data_tv).isShown());
        // where the list was, on the first screen
        View empty = nearby.findViewById(R.id.default_container);
        int[] at = new int[2];
        empty.getLocationOnScreen(at);
        // The empty page must have a height and its top must be above the bottom of the display.
        // The message shows both values when this fails.
        assertTrue(at[1] + " " + empty.getHeight(), empty.getHeight() > 0 && at[1] < main.getResources().getDisplayMetrics().heightPixels);
    }

    // A picked picture is cropped, uploaded and saved as my image's background; a held recording is confirmed and
    // saved as my voice intro.
    @Test
    public void myImageBackgroundAndVoiceSaved() throws Exception {
        UserInfo me = AppTestSupport.signIn("形象男", 1);
        // Granting the three permissions up front means the screen can go straight to picking and
        // recording without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyStackActivity activity = start(MyStackActivity.class, intent(MyStackActivity.class));
        // camera_btn must launch a content picker with ACTION_GET_CONTENT. The test answers it
        // with a file it writes itself.
        click(view(activity, "camera_btn"));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400×400 bitmap compressed to JPEG at quality 90 gives the picker result a real
            // image file to decode and crop.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Returning the pick makes the screen start the crop screen. That intent is captured and
        // used to start BaseClipImageActivity directly.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        BaseClipImageActivity clip = start(BaseClipImageActivity.class, crop);
        assertEquals("确认", text(clip, "right_tv"));
        assertTrue(AppTestSupport.shownInside(view(clip, "right_tv"), view(clip, "titlebar_right_layout")));
        // The click goes to the title bar's right layout, which holds the 确认 text, and the clip
        // screen's result code is then passed back to the waiting screen by hand.
        click(view(clip, "titlebar_right_layout"));
        shadowOf(activity).receiveResult(crop, shadowOf(clip).getResultCode(), null);
        // The upload and save happen asynchronously. The user's headPicUrl must end up pointing
        // under the file server's files path.
        idleUntil(() -> store().user(me.getId()).get("headPicUrl").getAsString().contains("/fmFileServer/files/"));
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());

        View record = view(activity, "record_btn");
        // Pressing the record button starts the recorder, and two seconds of looper time give the
        // recording a length of 2 seconds.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The recorder view keeps its output file in the private field voiceFile. The test writes
        // a few bytes there so that a non-empty file exists when the press ends.
        Field output = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        output.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) output.get(view(activity, "voice_recorder")))) {
            // what the microphone would have recorded: Robolectric's recorder writes no file
            out.write("#!AMR\n".getBytes("UTF-8"));
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is drawn before it is tapped
        // The confirm dialog shows the recording's length as 2", matching the two seconds held.
        assertEquals("2\"", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.audio_tv)).getText().toString());
        // the voice icon and length are in the row that plays it
        assertTrue(AppTestSupport.shownInside(ShadowDialog.getLatestDialog().findViewById(R.id.audio_iv), ShadowDialog.getLatestDialog().findViewById(R.id.play_layout)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        // After confirming, the voice is uploaded and saved. The play button then becomes visible,
        // and audioUrl points under the file server's files path.
        idleUntil(() -> view(activity, "play_voice_btn").getVisibility() == View.VISIBLE);
        assertTrue(store().user(me.getId()).get("audioUrl").getAsString().contains("/fmFileServer/files/"));
        String audio = store().user(me.getId()).get("audioUrl").getAsString();
        // ShadowMediaPlayer needs media info registered for a data source before it can play it.
        // This gives the uploaded audio a length of 2000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(view(activity, "play_voice_btn")); // the voice plays and the control animates
        assertTrue(com.dorlatra.banliao.utils.AudioPlayer.getInstance(activity).isPlaying());
        assertTrue(((ImageView) view(activity, "play_voice_btn")).getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) ((ImageView) view(activity, "play_voice_btn")).getDrawable()).isRunning());
    }

    // Another user's posts tab shows a page of ten and, pulled past its end, the next page.
    @Test
    public void profilePostsLoadTheNextPage() {
        AppTestSupport.signIn("看动态男", 1);
        JsonObject other = peer("动态多女", 2);
        // Eleven posts are one more than the ten the first page is expected to hold, so one post
        // must come from the next page.
        for (int i = 1; i <= 11; i++) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "她的动态" + i);
            fields.addProperty("type", 0);
            DynamicsJobsTest.addPost(other, fields);
        }
        UserCenterActivity profile = start(UserCenterActivity.class,
                intent(UserCenterActivity.class).putExtra("userId", other.get("id").getAsInt()));
        idleUntil(() -> "动态多女".equals(text(profile, "name_tv")));
        click(((SlidingTabLayout) view(profile, "tl_bottom")).getTitleView(1));
        View posts = fragment(profile.getSupportFragmentManager().getFragments(), com.dorlatra.banliao.fragment.MyTrendsFragment.class).getView();
        RecyclerView list = posts.findViewById(R.id.swipe_target);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // The list is scrolled to row 9 and the test waits until it cannot scroll further. Only
        // then does pulling up on the refresh layout ask for the next page.
        list.scrollToPosition(9);
        idleUntil(() -> !list.canScrollVertically(1));
        DynamicsJobsTest.pullUp(posts.findViewById(R.id.swipeToLoadLayout));
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    // Another user's video opens from the profile's video tab in the player.
    @Test
    public void profileVideoOpensPlayer() {
        AppTestSupport.signIn("看视频男", 1);
        JsonObject other = peer("视频女", 2);
        JsonObject video = new JsonObject();
        video.addProperty("id", "1");
        video.addProperty("url", "v1.mp4");
        video.addProperty("coverUrl", "v1.jpg");
        // Her videos array is replaced by one holding a single video, so the video grid must show
        // exactly one tile.
        other.add("videos", new JsonArray());
        other.getAsJsonArray("videos").add(video);
        UserCenterActivity profile = start(UserCenterActivity.class,
                intent(UserCenterActivity.class).putExtra("userId", other.get("id").getAsInt()));
        idleUntil(() -> "视频女".equals(text(profile, "name_tv")));
        click(((SlidingTabLayout) view(profile, "tl_bottom")).getTitleView(2));
        RecyclerView grid = fragment(profile.getSupportFragmentManager().getFragments(), VideoFragment.class)
                .getView().findViewById(R.id.recycler);
        idleUntil(() -> grid.getChildCount() == 1);
        View videos = fragment(profile.getSupportFragmentManager().getFragments(), VideoFragment.class).getView();
        // With a video present, neither scr_layout nor the default empty container may be shown.
        assertFalse(videos.findViewById(R.id.scr_layout).isShown() || videos.findViewById(R.id.default_container).isShown());
        click(grid.getChildAt(0).findViewById(R.id.play_iv));
        Intent play = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = start(PlayVideoActivity.class, play);
        // The player screen is started from the captured intent, and its video view must hold the
        // video's url exactly as stored.
        assertEquals("v1.mp4", ((JCVideoPlayerStandard) view(player, "custom_videoplayer_mx")).url);
    }

    // A profile screen reused for another user's id shows that user's info, posts and videos in its tabs.
    @Test
    public void profileReusedForAnotherUserShowsTheirTabs() {
        AppTestSupport.signIn("换人看男", 1);
        JsonObject first = peer("先看的女", 2);
        first.addProperty("signature", "先看的签名");
        JsonObject second = peer("后看的女", 2);
        second.addProperty("signature", "后看的签名");
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "后看的动态");
        fields.addProperty("type", 0);
        DynamicsJobsTest.addPost(second, fields);
        JsonObject video = new JsonObject();
        video.addProperty("id", "1");
        video.addProperty("url", "v2.mp4");
        video.addProperty("coverUrl", "v2.jpg");
        second.add("videos", new JsonArray());
        second.getAsJsonArray("videos").add(video);
        UserCenterActivity profile = start(UserCenterActivity.class,
                intent(UserCenterActivity.class).putExtra("userId", first.get("id").getAsInt()));
        idleUntil(() -> "先看的女".equals(text(profile, "name_tv")));
        // callActivityOnNewIntent delivers the second user's id to the same screen instance. The
        // name, info tab, video tab and posts tab must all switch to her.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(profile,
                intent(UserCenterActivity.class).putExtra("userId", second.get("id").getAsInt()));
        idleUntil(() -> "后看的女".equals(text(profile, "name_tv")));
        View info = fragment(profile.getSupportFragmentManager().getFragments(), com.dorlatra.banliao.fragment.UserInfoFragment.class).getView();
        // The info fragment must show the second user's signature, not the first user's.
        assertEquals("后看的签名", text(info.findViewById(R.id.jyxy_tv)));
        click(((SlidingTabLayout) view(profile, "tl_bottom")).getTitleView(2));
        RecyclerView grid = fragment(profile.getSupportFragmentManager().getFragments(), VideoFragment.class)
                .getView().findViewById(R.id.recycler);
        idleUntil(() -> grid.getChildCount() == 1);
        click(((SlidingTabLayout) view(profile, "tl_bottom")).getTitleView(1));
        RecyclerView posts = fragment(profile.getSupportFragmentManager().getFragments(), com.dorlatra.banliao.fragment.MyTrendsFragment.class)
                .getView().findViewById(R.id.swipe_target);
        idleUntil(() -> posts.getAdapter().getItemCount() == 1);
    }

    /**
     * Counts the pages of the photo preview. The latest dialog's content root must have a
     * ViewPager as its first child.
     */
    private static int previewCount() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((ViewPager) content.getChildAt(0)).getAdapter().getCount();
    }

    // Rule: in VIP-only mode a non-VIP sees only the first photo of another user's album, the others offer
    // VIP; a VIP previews the whole album.
    @Test
    public void albumShowsOnlyFirstPhotoToNonVip() {
        UserInfo me = AppTestSupport.signIn("相册男", 1);
        JsonObject other = peer("相册女", 2);
        // Three photos are appended to her existing photos array, and the VIP rule is checked
        // against the first and third.
        for (int i = 1; i <= 3; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", i);
            photo.addProperty("urlPhoto", "p" + i + ".jpg");
            other.getAsJsonArray("photos").add(photo);
        }
        Gson gson = new Gson();
        // The screen receives a UserOtherBean parsed by Gson from the store's view of her as seen
        // by me.
        Intent album = intent(MyPhotoActivity.class).putExtra(MyPhotoActivity.EXTRA_PHOTO,
                gson.fromJson(store().other(store().user(me.getId()), other), UserOtherBean.class));
        MyPhotoActivity activity = start(MyPhotoActivity.class, album);
        RecyclerView grid = (RecyclerView) view(activity, "ablum_recycler");
        // Only the first tile lacks the VIP lock. The third shows it, and clicking the third gives
        // the VIP dialog.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.vip_look_iv).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.vip_look_iv).getVisibility());
        click(grid.getChildAt(2).findViewById(R.id.album_iv));
        assertEquals("开通VIP后可以查看MM的全部相册哦", dialogText());
        click(grid.getChildAt(0).findViewById(R.id.album_iv));
        // Opening the first photo as a non-VIP previews that photo alone, a pager of one page.
        assertEquals(1, previewCount());

        // VIP is set both on the store record and in the saved "userinfo" preference, and a fresh
        // screen is then started from the same intent.
        store().user(me.getId()).addProperty("vip", 1);
        PreferenceUtils.saveObject(activity, gson.fromJson(store().self(store().user(me.getId())), UserInfo.class), "userinfo", "userinfo");
        RecyclerView vipGrid = (RecyclerView) view(start(MyPhotoActivity.class, album), "ablum_recycler");
        assertEquals(View.GONE, vipGrid.getChildAt(2).findViewById(R.id.vip_look_iv).getVisibility());
        click(vipGrid.getChildAt(2).findViewById(R.id.album_iv));
        assertEquals(3, previewCount());
        // her photos are not the VIP's to delete: a long press offers nothing
        Dialog preview = ShadowDialog.getLatestDialog();
        vipGrid.getChildAt(2).findViewById(R.id.album_iv).performLongClick();
        assertTrue(preview == ShadowDialog.getLatestDialog());
    }

    // With no config cached and its load failing, a greeting the server takes from either home list's row is
    // recorded, and the row then offers chat; one from a profile is recorded too.
    @Test
    public void homeListGreetsWithoutConfig() {
        AppTestSupport.signIn("无配置男", 1);
        peer("无配置女", 2);
        // Clearing the "configinfo" preferences removes any cached config, so the screens must
        // load it and the load must fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("configinfo", Context.MODE_PRIVATE).edit().clear().commit();
        com.google.gson.JsonElement presents = store().config.get("sayHelloPresents");
        // An empty string replaces the presents entry. The old value is saved first so that
        // finally can put it back in the shared store.
        store().config.addProperty("sayHelloPresents", ""); // a config reply the app cannot read
        try {
            MainActivity main = start(MainActivity.class, intent(MainActivity.class));
            RecyclerView list = (RecyclerView) nearbyList(main);
            idleUntil(() -> list.getChildCount() > 0);
            AppTestSupport.settle();
            View row = list.getChildAt(0);
            // The greeting from the loaded list's first row must still succeed without config, and
            // the row then shows its call controls.
            click(row.findViewById(R.id.like_layout));
            idleUntil(() -> row.findViewById(R.id.call_layout).getVisibility() == View.VISIBLE);

            JsonObject other = peer("旧列表女", 2);
            // A NearbyAdapter is built directly with a do-nothing listener and fed one newly added
            // user. Creating and binding a holder on the real list as parent gives a row outside
            // the loaded list to greet from.
            NearbyAdapter adapter = new NearbyAdapter(main, new NearbyAdapter.OnItemActionListener() {
                @Override
                public void onUserClick(int userId) {
                }

                @Override
                public void onItemAction(int actionCode, int userId, int position) {
                }

                @Override
                public void onChatClick(String hxName) {
                }
            });
            ArrayList<UserListBean> users = new ArrayList<>();
            users.add(new Gson().fromJson(other, UserListBean.class));
            adapter.setUsers(users, true);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, 0);
            AppTestSupport.settle();
            click(holder.itemView.findViewById(R.id.like_layout));
            String hx = other.get("hxName").getAsString();
            // Success is judged by the "sayhellow" preference saved under her hxName, the record
            // the list keeps of a greeting.
            idleUntil(() -> PreferenceUtils.getObject(main, "sayhellow" + hx, "sayhellow" + hx) != null);

            JsonObject third = peer("资料页女", 2); // and from her profile
            UserCenterActivity profile = start(UserCenterActivity.class, intent(UserCenterActivity.class).putExtra("userId", third.get("id").getAsInt()));
            idleUntil(() -> "资料页女".equals(text(profile, "name_tv")));
            // The same no-config condition applies to the profile's chat button. It too must leave
            // the greeting preference for that user.
            click(view(profile, "chat_btn"));
            String hx3 = third.get("hxName").getAsString();
            idleUntil(() -> PreferenceUtils.getObject(main, "sayhellow" + hx3, "sayhellow" + hx3) != null);
        } finally {
            // store().config.add puts the saved JsonElement back, so later tests see the original
            // presents value.
            store().config.add("sayHelloPresents", presents);
        }
    }
}
