/*
 * Robolectric tests drive the app's call screens (ringing, incoming invite, the call itself and
 * the anchor's call settings) by starting activities with hand-built intents, clicking views and
 * idling the main looper. They then read back on-screen text, toasts, dialogs, the next started
 * activity and the user records kept in store(). setUp runs before every test and tearDown closes
 * whatever was started, so tests share only the store and the relay. The RTM tests talk to
 * RtmRelay.fromSystem() through rtm, online and peerMessages, playing the other user, and wait
 * with idleUntil. invite and paidCall build the intents that other screens would build.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.CallSettingActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.activity.VideoChatActivity;
import com.dorlatra.banliao.activity.VideoInviteCallActivity;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.constant.CallConstants;
import com.dorlatra.banliao.dialog.EnterRoomDialog;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmRelay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Placing a call, answering one (VIP and balance gates), the first minute's charge, the
 * anchor's call settings, room invitations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallsTest {
    static {
        // A static initializer runs once, when the class loads, ahead of the first setUp; every
        // test then reads and edits user records through the same store().
        AppTestSupport.store();
    }

    @Before
    public void setUp() {
        // Reset before each test so voice-live state left by an earlier test's screens is not seen
        // by the next one.
        VoiceLiveState.reset();
        // Configuration is cached again per test, after the reset above and before any screen
        // starts.
        AppTestSupport.cacheConfig();
        // The engine stand-in is one per process, as on a phone; screens of earlier tests may have left it in a channel.
        io.agora.rtc.RtcEngine.destroy();
        // The two permissions are granted on the shadow application before any screen starts, so a
        // permission check in a call screen finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Closes the activities opened through start in this test, so they do not react to events
        // or RTM messages of the next test.
        AppTestSupport.closeStarted();
    }

    /**
     * Returns the text of msg_tv in the most recent dialog, or null when no dialog was shown or
     * the latest one is dismissed; only the latest dialog is read, so an older one still showing
     * behind it is not seen.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null case is what lets callChargesEachMinuteAndWarnsWhenTheBalanceIsShort assert
        // that no warning dialog is up.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString();
    }

    /** The intent MainActivity builds for an RTM invite (startVideoInviteActivity / buildCallOtherBean). */
    private static Intent invite(JsonObject caller, UserInfo me, int type, int callType, boolean sysPush) {
        // The CallBean and UserOtherBean carry the same caller name, id and prices; type and
        // callType pick which screen text and gate the invite screen shows.
        CallBean callBean = new CallBean();
        callBean.setType(type);
        callBean.setCalltype(callType);
        // Both hxName and fromHxName get the caller's hxName, while toHxName gets the signed-in
        // user's.
        callBean.setHxName(caller.get("hxName").getAsString());
        callBean.setFromHxName(caller.get("hxName").getAsString());
        callBean.setToHxName(me.getHxName());
        callBean.setNickName(caller.get("nickName").getAsString());
        callBean.setId(caller.get("id").getAsInt());
        // The caller's audioPrice goes in as voicePrice and videoPrice as price; the UserOtherBean
        // gets them back under audioPrice and videoPrice.
        callBean.setVoicePrice(caller.get("audioPrice").getAsInt());
        callBean.setPrice(caller.get("videoPrice").getAsInt());
        UserOtherBean other = new UserOtherBean();
        other.setHxName(callBean.getHxName());
        other.setNickName(callBean.getNickName());
        other.setId(callBean.getId());
        other.setAudioPrice(callBean.getVoicePrice());
        other.setVideoPrice(callBean.getPrice());
        other.setCalltype(callType);
        other.setType(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInviteCallActivity.class);
        // callOther is passed as a serializable extra; rtmInviteOpensInviteScreenUnlessSwitchedOff
        // reads the same key back from the intent MainActivity starts.
        intent.putExtra("callOther", other);
        // callbean travels as the bean's toString text, the same form the CallBean(String)
        // constructor parses in the RTM tests.
        intent.putExtra("callbean", callBean.toString());
        // Only refusedPushedInviteIsReported passes true here; every other invite is built with
        // false.
        intent.putExtra("isSysPush", sysPush);
        return intent;
    }

    // A call bean passed through Java serialization keeps its own name apart from the caller's.
    @Test
    public void callBeanKeepsItsNamesThroughSerialization() throws Exception {
        // The two names are given different values so a round trip that mixed them up would fail
        // the asserts below.
        CallBean bean = new CallBean();
        bean.setHxName("own");
        bean.setFromHxName("caller");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(bean);
        // A byte array stream stands in for disk or a Bundle: write, read back, then compare field
        // by field.
        CallBean back = (CallBean) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("own", back.getHxName());
        assertEquals("caller", back.getFromHxName());
    }

    // The ringing screen shows the peer and the price, and the peer's accept (RTM notice 201) opens the call.
    @Test
    public void placedCallRingsThenOpensTheCallWhenAccepted() {
        AppTestSupport.signIn("拨打者", 1);
        JsonObject callee = peer("接听者", 2);
        UserOtherBean other = new UserOtherBean();
        other.setId(callee.get("id").getAsInt());
        other.setHxName(callee.get("hxName").getAsString());
        other.setNickName("接听者");
        other.setVideoPrice(60);
        other.setCalltype(CallBean.VIDEO);
        other.setType(AppConstants.TYPE_CALL_OUT);
        // Only the userother extra is set; its VIDEO calltype and videoPrice 60 yield the texts
        // checked below, 60 becoming "60钻石/分钟".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("userother", other);
        VideoCallActivity activity = start(VideoCallActivity.class, intent);

        assertEquals("接听者", ((TextView) view(activity, "phonecall_nickname")).getText().toString());
        assertEquals("邀请ta私密视频通话", ((TextView) view(activity, "phonecall_state")).getText().toString());
        assertEquals("60钻石/分钟", ((TextView) view(activity, "price_tv")).getText().toString());
        // Layout runs at the configured w360dp-h640dp size, so over half the root height means the
        // background covers most of the screen.
        assertTrue(view(activity, "voicecall_bg").getHeight() > view(activity, "voicecall_bg").getRootView().getHeight() / 2);

        // The accept notice is posted straight on the event bus, with no RTM, and the looper is
        // idled so the screen's handler runs before the started activity is read.
        EventBusHelper.postEvent(201, AppConstants.CALL_TYPE_ACCEPT);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoChatActivity.class.getName(), next.getComponent().getClassName());
        // The default true means the assert passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("is_receive", true));
        assertTrue(activity.isFinishing());
    }

    // A refusal from the peer closes the ringing screen with a toast; cancelling closes it too.
    @Test
    public void refusedOrCancelledCallCloses() {
        AppTestSupport.signIn("拨打者", 1);
        UserOtherBean other = new UserOtherBean();
        other.setHxName(peer("拒绝者", 2).get("hxName").getAsString());
        other.setCalltype(CallBean.VOICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("userother", other);
        // The peer is never logged in to the relay; this screen only gets the refusal posted on
        // the event bus.
        VideoCallActivity refused = start(VideoCallActivity.class, intent);
        EventBusHelper.postEvent(201, AppConstants.CALL_TYPE_REFUSE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        // The same intent opens a second ringing screen, which the caller closes through
        // phonecall_refuse.
        VideoCallActivity cancelled = start(VideoCallActivity.class, intent);
        click(view(cancelled, "phonecall_refuse"));
        assertTrue(cancelled.isFinishing());
        // null shows that cancelling started no call screen.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    // Answering a paid call needs twice the caller's price in diamonds; with it the call opens after a second.
    @Test
    public void answeringPaidCallNeedsTwiceThePrice() {
        UserInfo me = AppTestSupport.signIn("接听男", 1);
        JsonObject caller = peer("来电女", 2);
        Intent intent = invite(caller, me, AppConstants.CALL_INVITE, CallBean.VOICE, false);
        VideoInviteCallActivity activity = start(VideoInviteCallActivity.class, intent);
        // The intent's CALL_INVITE type with VOICE calltype gives the voice invitation text.
        assertEquals("邀请您私密语音通话", ((TextView) view(activity, "tv_inviting")).getText().toString());
        // the caller's blurred picture fills the screen behind her avatar; 拒绝 and 接听 stand side by side
        assertTrue(view(activity, "iv_bg").getHeight() > view(activity, "iv_bg").getRootView().getHeight() / 2);
        // Equal tops put both buttons on one row.
        assertEquals(view(activity, "refuse").getTop(), view(activity, "receive").getTop());

        // One diamond short of twice the price: with an audioPrice of 30, 59 diamonds open the
        // recharge dialog and 60 let the call through.
        AppTestSupport.update(me, "diamonds", 2 * caller.get("audioPrice").getAsInt() - 1);
        click(view(activity, "receive"));
        assertEquals("您的钻石不足，充值后就可以马上进行通话！", dialogText());
        // Dismissed so the second click below starts with no dialog up.
        ShadowDialog.getLatestDialog().dismiss();

        AppTestSupport.update(me, "diamonds", 2 * caller.get("audioPrice").getAsInt());
        click(view(activity, "receive"));
        // The wait text appears at once; the call screen starts only after the delay.
        assertEquals("请稍等，正在接通", ((TextView) view(activity, "tv_tip")).getText().toString());
        // 1100 ms of looper time moves just past the one-second delay before VideoChatActivity
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoChatActivity.class.getName(), next.getComponent().getClassName());
        // On this CALL_INVITE answer the screen sends is_receive false; the match answer in
        // matchInviteGatesAndRefusal sends true.
        assertFalse(next.getBooleanExtra("is_receive", true));
        assertTrue(activity.isFinishing());
    }

    // A second tap on 接听 while the call connects opens the call only once.
    @Test
    public void answeringTwiceOpensTheCallOnce() {
        UserInfo me = AppTestSupport.signIn("双击接听", 2);
        VideoInviteCallActivity activity = start(VideoInviteCallActivity.class,
                invite(peer("双击来电", 1), me, CallConstants.MATCH, CallBean.VIDEO, false));
        // Both clicks land before the looper advances, so both fall in the one-second wait.
        click(view(activity, "receive"));
        click(view(activity, "receive"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(VideoChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so a second start would still be queued
        // here; null proves there was one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // In VIP-only mode a male non-VIP cannot answer a match invite; a woman answers it free; refusing closes.
    @Test
    public void matchInviteGatesAndRefusal() {
        // The 0 stays set for the whole test, so the woman's free answer below also runs in the
        // mode the test's comment calls VIP-only.
        AppPrefs.getInstance().setUseNoneVip(0);
        UserInfo man = AppTestSupport.signIn("匹配男", 1);
        JsonObject caller = peer("匹配女", 2);
        VideoInviteCallActivity blocked = start(VideoInviteCallActivity.class,
                invite(caller, man, CallConstants.MATCH, CallBean.VIDEO, false));
        // MATCH type with VIDEO calltype for a non-VIP man raises the VIP dialog instead of
        // connecting.
        click(view(blocked, "receive"));
        assertEquals("开通VIP才能接通语音视频通话哦", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // Refuse still works after the VIP dialog is dismissed: tv_tip shows 已拒绝 and the screen
        // finishes.
        click(view(blocked, "refuse"));
        assertEquals("已拒绝", ((TextView) view(blocked, "tv_tip")).getText().toString());
        assertTrue(blocked.isFinishing());

        // Signing in again replaces the current user, so the invite below is answered by the
        // woman.
        UserInfo woman = AppTestSupport.signIn("匹配女2", 2);
        VideoInviteCallActivity free = start(VideoInviteCallActivity.class,
                invite(peer("匹配男2", 1), woman, CallConstants.MATCH, CallBean.VIDEO, false));
        click(view(free, "receive"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(VideoChatActivity.class.getName(), next.getComponent().getClassName());
        // The false defaults mean both extras must be present and true for a match answer.
        assertTrue(next.getBooleanExtra("is_receive", false));
        assertTrue(next.getBooleanExtra("is_pipei", false));
    }

    // Refusing a pushed video invite reports it to the server, which keeps it on the inviter.
    @Test
    public void refusedPushedInviteIsReported() {
        UserInfo me = AppTestSupport.signIn("推送接听", 2);
        JsonObject caller = peer("推送邀请", 1);
        VideoInviteCallActivity pushed = start(VideoInviteCallActivity.class,
                invite(caller, me, AppConstants.CALL_INVITE, CallBean.VIDEO, true));
        click(view(pushed, "refuse"));
        // The report reaches the server record asynchronously, so the test waits until the
        // caller's record has videoInvitesMissed.
        idleUntil(() -> caller.has("videoInvitesMissed"));
        // The first missed entry must name the refusing user and be marked refused.
        assertEquals(me.getId(), caller.getAsJsonArray("videoInvitesMissed").get(0).getAsJsonObject().get("userId").getAsInt());
        assertTrue(caller.getAsJsonArray("videoInvitesMissed").get(0).getAsJsonObject().get("refused").getAsBoolean());
    }

    // The anchor sees the saved prices, the accept switches are stored (2 = refuse), and picking a price is refused.
    @Test
    public void callSettingsShowPricesAndStoreSwitches() {
        UserInfo me = AppTestSupport.signIn("主播", 2);
        // The settings screen needs no extras and reads the signed-in user's saved prices.
        Activity activity = start(CallSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), CallSettingActivity.class));
        ViewGroup videoLayout = (ViewGroup) view(activity, "video_layout");
        // Child 1 of video_layout is the price text, built as the price followed by "钻石/分钟";
        // msg_layout's uses "钻石/条".
        assertEquals(me.getVideoPrice() + "钻石/分钟", ((TextView) videoLayout.getChildAt(1)).getText().toString());
        assertEquals(me.getMsgPrice() + "钻石/条", ((TextView) ((ViewGroup) view(activity, "msg_layout")).getChildAt(1)).getText().toString());

        CompoundButton videoSwitch = (CompoundButton) view(activity, "video_switch_btn");
        // The switch's top lies above the label's bottom, so they overlap vertically, side by side
        // rather than stacked.
        assertTrue(view(activity, "video_tv").getBottom() > videoSwitch.getTop()); // beside its label
        // A fresh sign-in shows the switch checked, with nothing yet stored under "sb2".
        assertTrue(videoSwitch.isChecked());
        click(videoSwitch);
        // Turning it off stores 2 under "sb2"; the default 0 makes the assert fail if nothing was
        // written.
        assertEquals(2, PreferenceUtils.getInt(activity, "sb2", 0));
        click(videoSwitch);
        // Turning it back on stores 1.
        assertEquals(1, PreferenceUtils.getInt(activity, "sb2", 0));

        click(view(activity, "msg_layout")); // the message price now charged shows chosen among the options
        RecyclerView msgOptions = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Robolectric does not lay out the dialog's list by itself; measuring and laying it out at
        // fixed bounds creates its item views so getChildAt returns them.
        msgOptions.measure(0, 0);
        msgOptions.layout(0, 0, 720, 1000);
        // The option at position 1 must be drawn in the exact colour given as an ARGB literal.
        assertEquals(0xFF745EE0, ((TextView) msgOptions.getChildAt(1).findViewById(R.id.charege_tv)).getCurrentTextColor());
        ShadowDialog.getLatestDialog().dismiss();
        click(videoLayout);
        RecyclerView options = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        options.measure(0, 0);
        options.layout(0, 0, 720, 1000);
        // Picking the option at position 1 for the video price is refused with the charm toast.
        click(options.getChildAt(1));
        assertEquals("魅力值不足，快去聊天提升魅力值吧！", ShadowToast.getTextOfLatestToast());
        // The server's videoPrice is unchanged after the refusal.
        assertEquals(me.getVideoPrice(), store().users.get(me.getId()).get("videoPrice").getAsInt());
    }

    /**
     * Posts to a relay route; callers pass keys and values in turn, as in rtm("login", "user",
     * calleeHx), and get the JSON reply back.
     */
    private static JSONObject rtm(String route, Object... body) throws Exception {
        return RtmRelay.fromSystem().post(route, RtmRelay.body(body));
    }

    private static boolean online(String hxName) throws Exception {
        // Asks the relay whether one hxName is online and reads the boolean under online.<hxName>.
        return RtmRelay.fromSystem().get("online", "users", hxName).getJSONObject("online").getBoolean(hxName);
    }

    /** The RTM peer messages waiting for a user of the relay (the test plays that user). */
    private static JSONArray peerMessages(String hxName) throws Exception {
        // Each entry of the returned peer array carries a "text" field holding a CallBean string,
        // which the tests parse back.
        return RtmRelay.fromSystem().get("poll", "user", hxName).getJSONArray("peer");
    }

    // Through MainActivity: the ringing screen's invite goes over RTM to the callee, whose accept opens the call.
    @Test
    public void placedCallIsSignalledOverRtmAndAccepted() throws Exception {
        UserInfo me = AppTestSupport.signIn("RTM拨打者", 1);
        JsonObject callee = peer("RTM接听者", 2);
        String calleeHx = callee.get("hxName").getAsString();
        // The callee is logged in on the relay so the caller's online check finds her present.
        rtm("login", "user", calleeHx);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waiting until the caller shows online means MainActivity has logged in to RTM before the
        // ringing screen sends anything.
        idleUntil(() -> online(me.getHxName()));

        UserOtherBean other = new UserOtherBean();
        other.setId(callee.get("id").getAsInt());
        other.setHxName(calleeHx);
        other.setCalltype(CallBean.VOICE);
        other.setType(AppConstants.TYPE_CALL_OUT);
        VideoCallActivity ringing = start(VideoCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("userother", other));
        // A one-element array lets the lambda below store what it polled, since a lambda may only
        // capture effectively final locals.
        JSONArray[] got = new JSONArray[1];
        idleUntil(() -> (got[0] = peerMessages(calleeHx)).length() > 0);
        // The first message's text parses back into the invite that the ringing screen sent.
        CallBean invite = new CallBean(got[0].getJSONObject(0).getString("text"));
        assertEquals(AppConstants.CALL_INVITE, invite.getType());
        assertEquals(me.getHxName(), invite.getFromHxName());
        assertEquals(CallBean.VOICE, invite.getCalltype());

        Thread.sleep(2100); // MainActivity ignores RTM messages in its first two seconds
        // The received invite is reused with only its type changed, so names and calltype match
        // what the caller sent.
        invite.setType(CallConstants.ACCEPT);
        // Sent from the callee to the caller, the reverse of the invite.
        rtm("peer/send", "from", calleeHx, "to", me.getHxName(), "text", invite.toString());
        idleUntil(() -> shadowOf(ringing).peekNextStartedActivity() != null);
        assertEquals(VideoChatActivity.class.getName(), shadowOf(ringing).getNextStartedActivity().getComponent().getClassName());
        // The callee logs out so later tests do not find her online.
        rtm("logout", "user", calleeHx);
    }

    // Through MainActivity: a callee who is not online is told at once ("对方不在线") and the ringing screen closes.
    @Test
    public void callToAnOfflinePeerClosesTheRingingScreen() throws Exception {
        UserInfo me = AppTestSupport.signIn("离线拨打者", 1);
        JsonObject callee = peer("离线接听者", 2);
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The callee never logs in, so the ringing screen's online check fails.
        idleUntil(() -> online(me.getHxName()));

        UserOtherBean other = new UserOtherBean();
        other.setId(callee.get("id").getAsInt());
        other.setHxName(callee.get("hxName").getAsString());
        other.setCalltype(CallBean.VOICE);
        other.setType(AppConstants.TYPE_CALL_OUT);
        VideoCallActivity ringing = start(VideoCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("userother", other));
        // The ringing screen closes on its own, with no click.
        idleUntil(ringing::isFinishing);
        assertTrue(ShadowToast.showedToast("对方不在线"));
        // no invite reached the callee (the closing screen's hang-up notice may)
        JSONArray got = peerMessages(callee.get("hxName").getAsString());
        for (int i = 0; i < got.length(); i++) {
            // Any message is allowed but an invite; an empty array passes as well.
            assertFalse(new CallBean(got.getJSONObject(i).getString("text")).getType() == AppConstants.CALL_INVITE);
        }
    }

    // Through MainActivity: an RTM invite opens the invite screen unless the callee switched that call type
    // off; a room invitation shows its dialog.
    @Test
    public void rtmInviteOpensInviteScreenUnlessSwitchedOff() throws Exception {
        UserInfo me = AppTestSupport.signIn("RTM被叫", 2);
        JsonObject caller = peer("RTM主叫", 1);
        String callerHx = caller.get("hxName").getAsString();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // 2 is the value the video switch stores when turned off (see
        // callSettingsShowPricesAndStoreSwitches), so a video invite should be dropped.
        PreferenceUtils.putInt(main, "sb2", 2);
        idleUntil(() -> online(me.getHxName()));
        Thread.sleep(2100); // MainActivity ignores RTM messages in its first two seconds

        CallBean invite = new CallBean();
        invite.setType(AppConstants.CALL_INVITE);
        invite.setCalltype(CallBean.VIDEO);
        invite.setHxName(callerHx);
        invite.setFromHxName(callerHx);
        invite.setToHxName(me.getHxName());
        invite.setNickName("RTM主叫");
        invite.setId(caller.get("id").getAsInt());
        invite.setRole(0);
        invite.setVoicePrice(caller.get("audioPrice").getAsInt());
        invite.setPrice(caller.get("videoPrice").getAsInt());
        rtm("peer/send", "from", callerHx, "to", me.getHxName(), "text", invite.toString());
        // Two settles give the message time to arrive and be handled before the assert that
        // nothing started.
        AppTestSupport.settle();
        AppTestSupport.settle();
        assertNull(shadowOf(main).peekNextStartedActivity());

        Thread.sleep(2100); // invites closer than two seconds apart are dropped
        // The same bean goes out again as VOICE, a type not switched off, so this one opens the
        // invite screen.
        invite.setCalltype(CallBean.VOICE);
        rtm("peer/send", "from", callerHx, "to", me.getHxName(), "text", invite.toString());
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInviteCallActivity.class.getName(), next.getComponent().getClassName());
        // callOther carries the caller's hxName and the VOICE calltype taken from the RTM text.
        assertEquals(callerHx, ((UserOtherBean) next.getSerializableExtra("callOther")).getHxName());
        assertEquals(CallBean.VOICE, ((UserOtherBean) next.getSerializableExtra("callOther")).getCalltype());

        // A room invitation shows the invitation dialog; accepting only closes it.
        invite.setType(AppConstants.ROOM_INVITE);
        // The same bean, now typed ROOM_INVITE, is sent over the same peer route.
        rtm("peer/send", "from", callerHx, "to", me.getHxName(), "text", invite.toString());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EnterRoomDialog && ShadowDialog.getLatestDialog().isShowing());
        // the inviter's picture and the two buttons: no empty picture boxes, no button without a word
        for (int id : new int[] {R.id.male_title_iv, R.id.wuren_iv, R.id.female_title_iv, R.id.user_match_tv}) {
            // These four views must be hidden in a room invitation.
            assertFalse(ShadowDialog.getLatestDialog().findViewById(id).isShown());
        }
        // The picture must end above the cancel button's top, so the two do not overlap.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.title_iv).getBottom() <= ShadowDialog.getLatestDialog().findViewById(R.id.cencel_btn).getTop());
        // Accepting closes the dialog and starts no screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.receive_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** The paying side's call screen for a video call with her, as VideoInviteCallActivity opens it; she joins the channel. */
    private static VideoChatActivity paidCall(JsonObject her) throws Exception {
        // Her hxName fills every name field of the bean, and her id is both the bean's and the
        // UserOtherBean's id.
        String herHx = her.get("hxName").getAsString();
        int herId = her.get("id").getAsInt();
        CallBean callBean = new CallBean();
        callBean.setType(AppConstants.CALL_INVITE);
        callBean.setCalltype(CallBean.VIDEO);
        callBean.setHxName(herHx);
        callBean.setFromHxName(herHx);
        callBean.setToHxName(herHx);
        callBean.setId(herId);
        UserOtherBean other = new UserOtherBean();
        other.setId(herId);
        other.setHxName(herHx);
        other.setNickName(her.get("nickName").getAsString());
        other.setVideoPrice(her.get("videoPrice").getAsInt());
        other.setAudioPrice(her.get("audioPrice").getAsInt());
        other.setCalltype(CallBean.VIDEO);
        // is_receive true and is_pipei false are the extras that select the paying video call path
        // tested here.
        VideoChatActivity call = start(VideoChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class)
                .putExtra("userother", callBean.toString()).putExtra("userotherbean", other)
                .putExtra("is_receive", true).putExtra("is_pipei", false));
        // Settling before the join gives the screen time to enter its channel first.
        AppTestSupport.settle();
        // She joins channel "rtc:" plus her hxName as user "rtc:" plus her id, which is the event
        // the charging waits for.
        rtm("channel/join", "channel", "rtc:" + herHx, "user", "rtc:" + herId);
        return call;
    }

    // Once the peer joins, the paying side is charged the first minute of her video price and the call goes on; at
    // second 55 a balance short of the next minute is not charged and the recharge warning shows.
    @Test
    public void callChargesEachMinuteAndWarnsWhenTheBalanceIsShort() throws Exception {
        UserInfo me = AppTestSupport.signIn("付费男", 1);
        // 40 diamonds against a price of 33: the first minute leaves 40 − 33 = 7, short of a
        // second minute.
        store().users.get(me.getId()).addProperty("diamonds", 40);
        JsonObject her = peer("通话主播", 2);
        her.addProperty("videoPrice", 33);
        VideoChatActivity call = paidCall(her);
        // the video call shows no gift-animation box before a gift, nor the voice call's peer views
        assertFalse(view(call, "iv_gift_anim").isShown() || view(call, "voicecall_head_accept").isShown() || view(call, "wave_view").isShown());
        assertEquals("礼物", AppTestSupport.word(view(call, "ivSendGiftEntry")));
        // The wait ends when the first charge lands: 40 − 33 = 7.
        idleUntil(() -> store().users.get(me.getId()).get("diamonds").getAsInt() == 7);
        AppTestSupport.settle();
        assertNull(dialogText());
        // her video fills the screen behind the controls, the own camera a corner
        assertTrue(view(call, "remote_video_view_container").getHeight() > view(call, "local_video_view_container").getHeight());
        assertTrue(view(call, "local_video_view_container").getHeight() > 0);
        // Equal tops put mute and end on one row.
        assertEquals(view(call, "btn_mute").getTop(), view(call, "end").getTop()); // the call's buttons in one row

        // 56 s of looper time moves past second 55, when the next minute is checked; 7 < 33, so
        // nothing is charged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(56));
        AppTestSupport.settle();
        assertEquals("您的余额不足一分钟通话时长, 请充值后继续通话", dialogText());
        // The balance is still 7, so the failed check took nothing.
        assertEquals(7, store().users.get(me.getId()).get("diamonds").getAsInt());
        // She leaves the channel so later tests find it empty.
        rtm("channel/leave", "channel", "rtc:" + her.get("hxName").getAsString(), "user", "rtc:" + her.get("id").getAsInt());
    }

    // A free trial minute (one of the payer's video times) is not charged and no minute after it is.
    @Test
    public void freeTrialMinuteIsNotCharged() throws Exception {
        UserInfo me = AppTestSupport.signIn("体验男", 1);
        store().users.get(me.getId()).addProperty("diamonds", 1000);
        // One video time makes this call's first minute a free trial.
        store().users.get(me.getId()).addProperty("videoTimes", 1);
        JsonObject her = peer("体验主播", 2);
        paidCall(her);
        // Waiting until videoTimes is 0 means the trial minute has been used.
        idleUntil(() -> store().users.get(me.getId()).get("videoTimes").getAsInt() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(56));
        AppTestSupport.settle();
        // After second 55 the 1000 diamonds are untouched, so no minute was charged after the
        // trial.
        assertEquals(1000, store().users.get(me.getId()).get("diamonds").getAsInt());
        rtm("channel/leave", "channel", "rtc:" + her.get("hxName").getAsString(), "user", "rtc:" + her.get("id").getAsInt());
    }

    // An invite parsed from the peer's RTM text keeps its values through Java serialization too.
    @Test
    public void callBeanFromJsonKeepsItsValuesThroughSerialization() throws Exception {
        // JSON keys are as the CallBean parser reads them, "fromhxName" included; calltype 1 is
        // expected back as CallBean.VIDEO.
        CallBean bean = new CallBean("{\"type\":" + AppConstants.MATCH_INVITE + ",\"calltype\":1,\"fromhxName\":\"caller\",\"nickName\":\"来电者\",\"id\":7}");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(bean);
        CallBean back = (CallBean) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(AppConstants.MATCH_INVITE, back.getType());
        // Values set by parsing, not by setters, must also survive serialization.
        assertEquals(CallBean.VIDEO, back.getCalltype());
        assertEquals("caller", back.getFromHxName());
        assertEquals("来电者", back.getNickName());
        assertEquals(7, back.getId());
    }
}
