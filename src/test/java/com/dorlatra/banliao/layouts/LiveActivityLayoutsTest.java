/*
 * Starts each live-room screen under Robolectric in a fixed 360x640dp xhdpi configuration and
 * checks, through LayoutsTest.check, that the views its code binds are present in the window. Each
 * test signs users in, starts screens with the extras they read, then calls each screen's own
 * dialog methods by reflection (or taps a view) and checks the decor view of the dialog that
 * appears. A failure never ends a test early: screen and dialog catch every Throwable and append
 * one entry to problems, and assertNoProblems at the end of each test fails once with the whole
 * list. setUp clears the shared room state, the RTC engine and the permissions before each test,
 * and tearDown closes every screen that was started.
 */
package com.dorlatra.banliao.layouts;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static com.dorlatra.banliao.jobs.LiveJobsTest.api;
import static com.dorlatra.banliao.jobs.LiveJobsTest.liveRoom;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.videolive.activity.LiveOverActivity;
import com.dorlatra.banliao.videolive.activity.VideoAnchorLiveActivity;
import com.dorlatra.banliao.videolive.activity.VideoAudioRecordActivity;
import com.dorlatra.banliao.voicelive.activity.*;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.PingFailedEvent;
import com.dorlatra.banliao.voicelive.media.MediaService;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.RankList;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live rooms' screens (voicelive, videolive) inflate their layouts, and the dialogs and headers their own
 * methods show, with every view the code binds or looks up (LayoutsTest.check).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveActivityLayoutsTest {
    static {
        // Calls AppTestSupport.store() once when the class loads, so it has run before the first
        // setUp and before any static helper here uses store().
        AppTestSupport.store();
    }

    /**
     * Gathers one entry per failed screen start, layout check or dialog for the whole test method;
     * JUnit makes a new instance per test method, so entries never carry over from one test to the
     * next.
     */
    private final List<String> problems = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the shared VoiceLiveState before every test, so room state from a screen in an
        // earlier test does not leak into this one.
        VoiceLiveState.reset();
        AppTestSupport.cacheConfig();
        // one engine stand-in per process: earlier screens may have left it in a channel
        io.agora.rtc.RtcEngine.destroy();
        Application app = RuntimeEnvironment.getApplication();
        // Grants audio, camera and storage permissions on the application up front, so the
        // permission checks the screens make see them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tells Robolectric to hand out the binder of a freshly created MediaService whenever a
        // screen binds that component, so the bind yields a connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // Closes every screen started through AppTestSupport, so the next test begins with none
        // running.
        AppTestSupport.closeStarted();
    }

    /**
     * A bare User holding only id and nickname, the form the dialog methods below receive as their
     * argument.
     */
    static User user(int id, String nickName) {
        User u = new User();
        u.setId(id);
        u.setNickName(nickName);
        return u;
    }

    private Activity start(Class<? extends Activity> cls, Intent intent) {
        // Points the intent at the class, so callers only add extras; AppTestSupport.start then
        // starts the screen with this intent.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return AppTestSupport.start(cls, intent);
    }

    /** Starts the screen and checks the layouts it inflates while it opens; returns it, or null when it failed. */
    private Activity screen(Class<? extends Activity> cls, Intent intent, String... layouts) {
        try {
            Activity activity = start(cls, intent);
            // Runs the work queued on the main looper during startup before any view is checked,
            // so views added after onCreate are found too.
            shadowOf(Looper.getMainLooper()).idle();
            for (String layout : layouts) {
                // Each layout is checked against the whole window's decor view, so views from
                // every layout the screen has inflated count.
                LayoutsTest.check(layout, activity.getWindow().getDecorView(), problems);
            }
            return activity;
        } catch (Throwable e) {
            // A throw from starting or from a check becomes one entry naming the class, all
            // requested layouts and the innermost cause; callers get null, and dialog(Activity,
            // ...) skips a null screen.
            problems.add(cls.getSimpleName() + ": " + String.join(",", layouts) + ": " + cause(e));
            return null;
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so reflective calls and taps can sit
     * inside a lambda.
     */
    interface Action {
        void run() throws Exception;
    }

    /**
     * Runs what opens a dialog (an own method of the screen, a tap), waits for a dialog with the layout's views
     * (the room may open others meanwhile) and checks it.
     */
    private void dialog(String where, String layout, Action action) {
        try {
            // The latest dialog is dismissed first so it is not mistaken for the new one; it is
            // kept in before because the action may show that same instance again, which the wait
            // below accepts.
            Dialog before = ShadowDialog.getLatestDialog();
            if (before != null) {
                before.dismiss();
            }
            // Only dialogs shown after this count are candidates for the new one.
            int known = ShadowDialog.getShownDialogs().size();
            action.run();
            List<String> found = new ArrayList<>();
            try {
                // Idles until a candidate passes; found is cleared for each candidate, so after a
                // timeout it holds the misses of the last one tried, and those go into the problem
                // entry.
                AppTestSupport.idleUntil(() -> {
                    List<Dialog> shown = ShadowDialog.getShownDialogs();
                    // Example: with 3 dialogs known and 5 shown now, only the dialogs at indexes 3
                    // and 4 are checked.
                    for (Dialog d : shown.subList(known, shown.size())) {
                        found.clear();
                        LayoutsTest.check(layout, d.getWindow().getDecorView(), found);
                        if (found.isEmpty()) {
                            return true;
                        }
                    }
                    // The earlier dialog showing again also ends the wait; it is checked in full
                    // below.
                    return before != null && before.isShowing();
                });
            } catch (AssertionError timeout) {
                problems.add(where + ": " + layout + ": no dialog with its views (" + String.join("; ", found) + ")");
                return;
            }
            // When the earlier dialog is showing again, its decor view is checked as well, and its
            // misses go straight to problems.
            if (before != null && before.isShowing()) {
                LayoutsTest.check(layout, before.getWindow().getDecorView(), problems);
            }
        } catch (Throwable e) {
            // Throws from the action, such as a method not found by name and count or an exception
            // raised inside the invoked method, end here reported by their innermost cause.
            problems.add(where + ": " + layout + ": " + cause(e));
        }
    }

    /** The activity's own method (by name) that shows the dialog. */
    private void dialog(Activity activity, String layout, String method, Object... args) {
        // A screen that failed to start is null; its dialogs are skipped, since the failed start
        // already added an entry.
        if (activity != null) {
            // The label reads like AudienceLiveActivity.showTipDialog, so an entry names the
            // screen and the method that was meant to show the dialog.
            dialog(activity.getClass().getSimpleName() + "." + method, layout, () -> invoke(activity, method, args));
        }
    }

    /** The innermost cause and the app's frame that met it. */
    static String cause(Throwable e) {
        // Reports the innermost cause together with the first frame in the app's packages outside
        // this test package, e.g. a NullPointerException at a screen's onCreate; with no such
        // frame, only the cause itself.
        Throwable root = LayoutsTest.rootCause(e);
        for (StackTraceElement frame : root.getStackTrace()) {
            if (frame.getClassName().startsWith("com.dorlatra.banliao.") && !frame.getClassName().contains(".layouts.")) {
                return root + " at " + frame;
            }
        }
        return root.toString();
    }

    static Object invoke(Object target, String method, Object... args) throws Exception {
        // The method is matched by name and argument count only, searching the runtime class
        // before its superclasses; the arguments must suit its parameter types, or Method.invoke
        // throws IllegalArgumentException.
        Method m = find(target.getClass(), method, args.length);
        m.setAccessible(true);
        return m.invoke(target, args);
    }

    static Object get(Object target, String field) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared by the exact class of target.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    static void set(Object target, String field, Object value) throws Exception {
        // Same lookup as get; a value that does not fit the field's type makes Field.set throw
        // IllegalArgumentException.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Method find(Class<?> cls, String name, int argCount) throws NoSuchMethodException {
        // Walks from the class up through every superclass, so private methods a base screen
        // declares are found too; getDeclaredMethods has no fixed order, so among overloads with
        // the same count the one picked is not fixed.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == argCount) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Closes the screens started so far, so that late HTTP answers miss them. */
    private void stopAll() {
        // The same call tearDown makes, used here between screens within one test.
        AppTestSupport.closeStarted();
    }

    /** A screen checked at its opening only, closed again at once. */
    private void open(Class<? extends Activity> cls, Intent intent, String... layouts) {
        // The screen itself is dropped: only the layouts it inflates at start are checked.
        screen(cls, intent, layouts);
        stopAll();
    }

    private void assertNoProblems() {
        // The message lists every entry, one per line, so a single run reports all broken layouts
        // and dialogs at once.
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /**
     * Opens each simple voicelive and videolive screen with the extras it reads and checks the
     * layouts it inflates at start; the three record screens stay open so their exit and loading
     * dialogs can be checked too.
     */
    @Test
    public void screensHoldTheirViews() {
        // The signed-in user's id serves as the host, anchor and user id in the extras below.
        UserInfo me = AppTestSupport.signIn("布局看", 1);
        User host = user(me.getId(), "布局看");
        DraftsModel draft = new DraftsModel();
        draft.setTitle("草稿");
        // A FinishChatRoom with no field set is the room info given to both finish screens.
        open(LiveOverActivity.class, new Intent().putExtra("roomInfo", new FinishChatRoom())
                .putExtra("hostUserInfo", host).putExtra("roomId", 1), "activity_live_over");
        open(AnchorFinishActivity.class, new Intent().putExtra("roomInfo", new FinishChatRoom())
                .putExtra("hostUserInfo", host).putExtra("roomId", 1), "voicelive_activity_anchor_live_finish");
        open(AddMusicActivity.class, new Intent().putExtra("roomId", 1), "voicelive_activity_add_music", "voicelive_tab_item");
        // The create-room screen gets the room the backend answers for this user: the first
        // element of the answer's data array, parsed into a ChatRoom with Gson.
        open(AnchorCreateRoomActivity.class, new Intent().putExtra("chatRoomInfo", new Gson().fromJson(
                api(me.getId(), ApiUrls.getMyChatRoomInfoUrl, "{}").getAsJsonArray("data").get(0), ChatRoom.class)),
                "voicelive_actiivty_anchor_create_room");
        // Two layouts here: the base sub-screen frame and the content inflated inside it.
        open(AnchorAuthDetailActivity.class, new Intent(), "voicelive_base_sub_activity", "voicelive_activity_anchor_auth_detail");
        open(AnchorGiftRecordDetailActivity.class, new Intent(), "voicelive_activity_anchor_detail");
        open(AnchorLiveDetailActivity.class, new Intent(), "voicelive_activity_anchor_detail");
        open(AnchorRankActivity.class, new Intent(), "voicelive_activity_anchor_rank_layout");
        open(AudienceCallConnectMicActivity.class, new Intent().putExtra("userinfo", host).putExtra("agoraChannel", "room1")
                .putExtra("roomId", 1), "voicelive_activity_auth_call_connect_mic");
        open(BigPicActivity.class, new Intent().putExtra("picUrl", ApiUrls.baseUrl + "/a.png"), "voicelive_activity_show_big_image");
        open(ClipRecordActivity.class, new Intent().putExtra("recordVideoInfo", draft), "voicelive_activity_clicp_record");
        open(CreateAlbumActivity.class, new Intent(), "voicelive_activity_create_album");
        open(EditRecordInfoActivity.class, new Intent().putExtra("recordIndo", "简介"), "voicelive_activity_edit_record_info");
        open(EditRecordTextActivity.class, new Intent().putExtra("content", "文稿"), "voicelive_activity_edit_record_text");
        open(EditRecordTitleActivity.class, new Intent().putExtra("content", "标题"), "voicelive_activity_edit_record_title");
        open(ExtensionActivity.class, new Intent(), "voicelive_activity_extension_layout");
        open(FansRankListActivity.class, new Intent().putExtra("roomId", 1).putExtra("userInfo", host),
                "voicelive_activity_fans_rank_list", "voicelive_layout_fans_rank_header");
        open(MyVoiceLayoutActivity.class, new Intent(), "voicelive_activity_my_voice_layout");
        open(PlayRecordActivity.class, new Intent().putExtra("recordVideoInfo", draft), "voicelive_activity_play_record");
        open(ProtocolActivity.class, new Intent().putExtra("protocalType", 6), "voicelive_protocol_activity");
        open(RecordInfoActivity.class, new Intent().putExtra("recordVideoInfo", draft), "voicelive_activity_record_info");
        open(ReportLiveAnchorActivity.class, new Intent().putExtra("anchorId", me.getId()).putExtra("userId", me.getId()),
                "voicelive_activity_report_anchor");
        open(SearchAlreadyUploadVoiceActivity.class, new Intent(), "voicelive_activity_search_album");
        open(SearchMusicActivity.class, new Intent().putExtra("roomId", 1), "voicelive_activity_search_music");
        open(SendPackageActivity.class, new Intent().putExtra("agoraChannelName", "room1").putExtra("hostId", me.getId()),
                "voicelive_activity_send_package");
        open(ShouYiDetailActivity.class, new Intent().putExtra("liveId", 1), "voicelive_activity_shouyi_detail");
        open(StartH5GameActivity.class, new Intent().putExtra("h5Url", ApiUrls.baseUrl + "/game.html"), "voicelive_activity_start_h5_game");
        open(UserAlbumDetailActivity.class, new Intent().putExtra("albumId", 1),
                "voicelive_activity_user_album_detail", "voicelive_layout_user_album_header");
        // Started with screen rather than open, so it stays up until its answer has been handled;
        // stopAll follows after the settle.
        screen(ZanzhuRankLiveActivity.class, new Intent().putExtra("roomId", 1).putExtra("userId", me.getId()),
                "voicelive_activity_zuzhuan_live_rank_layout");
        AppTestSupport.settle(); // the rank page's answer arrives while it shows, not after its views are unbound
        stopAll();
        // The videolive base screen, through the bare subclass declared at the end of this class.
        open(SubScreen.class, new Intent(), "voicelive_base_sub_activity");

        // These screens stay open so their dialog methods can be called on the live instance; a
        // failed start gives null and their dialogs are skipped.
        Activity record = screen(AudioRecordActivity.class, new Intent(), "voicelive_activity_audio_record");
        dialog(record, "voicelive_dialog_exit_save_record", "showExitDialog");
        Activity copy = screen(CopyAudioRecordActivity.class, new Intent(), "voicelive_activity_audio_record");
        dialog(copy, "voicelive_dialog_exit_save_record", "showExitDialog");
        // A record parsed from JSON with only a title and an audio URL under ApiUrls.baseUrl.
        AnchorRecord anchorRecord = new Gson().fromJson("{\"title\":\"第一夜\",\"url\":\"" + ApiUrls.baseUrl + "/a.mp3\"}", AnchorRecord.class);
        Activity player = screen(PlayLiveRecordActivity.class, new Intent().putExtra("achorRecord", anchorRecord),
                "voicelive_activity_play_live_record");
        dialog(player, "voicelive_dialog_loading_media_record", "showLoadingDialog");
        assertNoProblems();
    }

    /** A red packet of the sender's in the host's room, as the rooms' grab reads its id from the red packet message. */
    static RelationMessage redPacket(int senderId, int hostId) {
        // Sets the sender's diamonds to 100 in the store before sending a packet request with
        // totalAmount 10 and totalNum 2 to the host's room.
        store().user(senderId).addProperty("diamonds", 100);
        int id = api(senderId, ApiUrls.sendRPUrl, "{\"totalAmount\":10,\"totalNum\":2,\"hostId\":" + hostId + "}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // The packet id travels in the message type, e.g. an answer id of 5 gives a message of
        // type 5.
        RelationMessage message = new RelationMessage();
        message.setType(id);
        return message;
    }

    /**
     * Signs in the anchor and then the listener, builds the anchor's room for the listener's id
     * and opens the audience screen on it, then checks each dialog that its methods show.
     */
    @Test
    public void audienceRoomShowsItsDialogs() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("布局房主", 2);
        UserInfo me = AppTestSupport.signIn("布局听众", 1);
        ChatRoom room = liveRoom(anchor, me.getId());
        Activity audience = screen(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room),
                "voicelive_activity_live_author_layout");
        dialog(audience, "voicelive_dialog_pk_result_layout", "showPkResultDialog", anchor.getId());
        dialog(audience, "voicelive_dialog_live_msg_tishi", "showTipDialog", "提示");
        dialog(audience, "voicelive_dialog_connect_mic_exit_room", "showLeaveMicDialog");
        dialog(audience, "voicelive_dialog_exit_live_room", "showExitLiveRoomDialog");
        // The same method is expected to show the anchor card for the anchor's id and the plain
        // user card for another user's id.
        dialog(audience, "voicelive_dialog_live_user_see_anchor_detail", "showUserCard", user(anchor.getId(), "布局房主"));
        dialog(audience, "voicelive_dialog_live_user_see_user_detail", "showUserCard", user(me.getId(), "布局听众"));
        dialog(audience, "voicelive_dialog_user_fans_layout", "showFansClubDialog", new CategoryInfo());
        dialog(audience, "voicelive_dialog_tishi_chongzhi", "showRechargeDialog");
        // showRedPacketGrabResult is called with no argument, so the packet message is placed in
        // the screen's currentRedPacket field first; set needs the screen itself, hence the null
        // check.
        if (audience != null) {
            set(audience, "currentRedPacket", redPacket(anchor.getId(), anchor.getId()));
            dialog(audience, "voicelive_dialog_get_red_result_list", "showRedPacketGrabResult");
        }
        assertNoProblems();
    }

    /** The backend stand-in's room of the host as live for the given minutes (its idle-time task counts them). */
    static void liveFor(int hostId, int minutes) throws Exception {
        // Calls the static of(Store) of backend.LiveStore by reflection, with a null target, to
        // reach the store's live rooms, then reads its rooms map with get.
        Method of = Class.forName("backend.LiveStore").getDeclaredMethod("of", backend.Store.class);
        of.setAccessible(true);
        for (Object room : ((Map<?, ?>) get(of.invoke(null, store()), "rooms")).values()) {
            // hostId is a method of the room object here, called through invoke with no arguments
            // and unboxed to int.
            if ((int) invoke(room, "hostId") == hostId) {
                set(room, "startMillis", System.currentTimeMillis() - minutes * 60000L);
            }
        }
    }

    /**
     * Opens the host screen for the anchor's own room, with a fan signed in before it, and checks
     * each dialog the host reaches through its methods, taps and the manage dialog's listener.
     */
    @Test
    public void hostRoomShowsItsDialogs() throws Exception {
        UserInfo fan = AppTestSupport.signIn("布局粉丝", 1);
        UserInfo anchor = AppTestSupport.signIn("布局主持", 2);
        ChatRoom room = liveRoom(anchor, anchor.getId());
        Activity host = screen(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", room),
                "voicelive_activity_host_broadcaster_layout");
        dialog(host, "voicelive_dialog_show_daojishi", "showCountdownDialog");
        dialog(host, "voicelive_dialog_tishi_chongzhi", "showRechargeDialog");
        dialog(host, "voicelive_dialog_anchor_exit_live", "showExitLiveDialog");
        dialog(host, "voicelive_dialog_anchor_fans_list", "showFansClubDialog", new RankList());
        dialog(host, "voicelive_dialog_live_anchor_see_user_detail", "showUserDetailDialog", user(fan.getId(), "布局粉丝"));
        // The event handler is called directly with a PingFailedEvent and is expected to show the
        // anchor-online dialog.
        dialog(host, "voicelive_dialog_anchor_online_live", "onEventAnchorClose", new PingFailedEvent());
        dialog(host, "voicelive_dialog_host_open_fans_layout", "showOpenFansDialog");
        // The room is backdated to 31 minutes before showActiveTaskReward, whose reward dialog is
        // expected after the room has been live that long.
        liveFor(anchor.getId(), 31);
        dialog(host, "voicelive_dialog_system_send_gift", "showActiveTaskReward");
        if (host != null) {
            // createFansclub takes three arguments here: the club name and a fresh EditText and
            // TextView on the host screen.
            dialog(host, "voicelive_dialog_create_fans_club_success", "createFansclub", "布局团", new EditText(host), new TextView(host));
            ((ChatRoom) get(host, "chatRoom")).setFansclubStatus(9);
            dialog("VoiceAnchorLiveActivity fans_tv", "voicelive_dialog_live_msg_tishi", () -> click(view(host, "fans_tv")));
            set(host, "currentMic", redPacket(fan.getId(), anchor.getId()));
            dialog(host, "voicelive_dialog_get_red_result_list", "fetchRedPacket");
            // The tap on more_iv shows a dialog; its listener field is taken so the friend-mode
            // toggle can be called directly, first with true and then with false.
            click(view(host, "more_iv"));
            Object manageListener = get(ShadowDialog.getLatestDialog(), "listener");
            dialog("VoiceAnchorLiveActivity friend mode on", "voicelive_dialog_open_friend_mode_layout",
                    () -> invoke(manageListener, "onFriendModeToggle", true));
            dialog("VoiceAnchorLiveActivity friend mode off", "voicelive_dialog_close_friend_mode",
                    () -> invoke(manageListener, "onFriendModeToggle", false));
        }
        assertNoProblems();
    }

    /**
     * Checks the video anchor room and then the video audience screen; stopAll closes the anchor
     * room before the viewer signs in and opens the audience screen.
     */
    @Test
    public void videoRoomsShowTheirDialogs() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("布局视频", 2);
        ChatRoom room = liveRoom(anchor, anchor.getId());
        Activity host = screen(VideoAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", room),
                "videolive_activity_video_anchor_live");
        dialog(host, "voicelive_dialog_anchor_exit_live", "showExitDialog");
        dialog(host, "voicelive_dialog_anchor_online_live", "onEventAnchorClose", new PingFailedEvent());
        dialog(host, "voicelive_dialog_create_fans_club_success", "createFansClub", "视频团");
        if (host != null) {
            ((ChatRoom) get(host, "chatRoom")).setFansclubStatus(9);
            dialog("VideoAnchorLiveActivity fans_tuan_btn", "voicelive_dialog_live_msg_tishi", () -> click(view(host, "fans_tuan_btn")));
        }
        stopAll();

        UserInfo viewer = AppTestSupport.signIn("布局观众", 1);
        // liveRoom is called again with the viewer's id, building the room passed to the audience
        // screen.
        Activity audience = screen(VideoAudioRecordActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(anchor, viewer.getId())),
                "activity_video_audio_record");
        dialog(audience, "voicelive_dialog_exit_live_room", "showExitDialog");
        dialog(audience, "voicelive_dialog_live_msg_tishi", "showTipDialog", "提示");
        assertNoProblems();
    }

    /**
     * Takes the workbench's club entry through its states in order: no club, a club made by
     * createFansClub(101), the member info, the exit tip, then the in-review tip; each step relies
     * on the state the step before left.
     */
    @Test
    public void workbenchShowsItsClubDialogs() throws Exception {
        AppTestSupport.signIn("布局工会", 2);
        Activity bench = screen(AnchorWorkbenchActivity.class, new Intent(), "voicelive_activity_anchor_workbench");
        if (bench != null) {
            // Waits until anchorUser has been loaded, since the club entry's tap and the status
            // change below both need it.
            AppTestSupport.idleUntil(() -> get(bench, "anchorUser") != null);
            dialog("AnchorWorkbenchActivity myclub (no club)", "voicelive_dialog_join_anchor_club", () -> click(view(bench, "myclub_rl_container")));
            dialog(bench, "voicelive_dialog_create_fans_club_success", "createFansClub", 101);
            dialog("AnchorWorkbenchActivity myclub (member)", "voicelive_dialog_anchor_club_info", () -> click(view(bench, "myclub_rl_container")));
            // The club info dialog just shown; its exit_gonghui_tv tap is expected to open the
            // exit tip.
            Dialog info = ShadowDialog.getLatestDialog();
            dialog("AnchorWorkbenchActivity exit club", "voicelive_dialog_exit_anchor_club_tishi",
                    () -> click(info.findViewById(R.id.exit_gonghui_tv)));
            ((User) get(bench, "anchorUser")).setGroupStatus(9);
            dialog("AnchorWorkbenchActivity myclub (in review)", "voicelive_dialog_live_msg_tishi", () -> click(view(bench, "myclub_rl_container")));
        }
        assertNoProblems();
    }

    /** videolive's base screen has no user in the code yet; a bare subclass shows its frame. */
    public static class SubScreen extends com.dorlatra.banliao.videolive.base.BaseActivity {
        @Override
        public View createContentView() {
            // An empty frame as content, so only the base screen's own frame is checked.
            return new FrameLayout(this);
        }

        @Override
        public void initData() {
        }

        @Override
        public String getTitleText() {
            return "";
        }

        @Override
        public void initListener() {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
