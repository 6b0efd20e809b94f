package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.start;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.DynamicMsgActivity;
import com.dorlatra.banliao.activity.MsgNotifyActivity;
import com.dorlatra.banliao.activity.NewMyLikeActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.NewVisitorsActivity;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.activity.SystemMsgActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.dialog.BuyVipDialog;
import com.dorlatra.banliao.easeui.widget.EaseChatInputMenu;
import com.dorlatra.banliao.easeui.widget.EaseChatMessageList;
import com.dorlatra.banliao.easeui.widget.EaseVoiceRecorderView;
import com.dorlatra.banliao.fragment.LikeFragment;
import com.dorlatra.banliao.fragment.MessageFragment;
import com.dorlatra.banliao.fragment.MineFragment;
import com.dorlatra.banliao.fragment.NewsMsgFragment;
import com.dorlatra.banliao.sqlite.CommonWordsDao;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Msg tab and chat: the conversation list, 1:1 chat with its VIP / diamond gates, common phrases, gifts,
 * intimacy, customer service, system and interaction notices, followers, visitors, the new-message pop-up and push
 * opening. The other user is played through the backend (its API with the user's token, and the IM relay).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesJobsTest {
    static {
        AppTestSupport.store();
    }

    private static final String DIAMONDS_GONE_TIP = "钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。";

    /** Messages the relay handed to each peer so far (polling removes them from the relay). */
    private final Map<String, List<String>> inbox = new java.util.HashMap<>();

    @Before
    public void setUp() {
        VoiceLiveState.reset();
        AppTestSupport.cacheConfig();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
        EMClient.getInstance().logout(true, null);
    }

    // ---- Conversation list ------------------------------------------------------------------------------------

    // A message from another user shows as a row with its unread count, the header counts the new follower,
    // the row opens the chat and its delete button removes the conversation.
    @Test
    public void conversationListShowsUnreadOpensAndDeletes() {
        UserInfo me = me("列表男", 1);
        JsonObject her = peer("来信女", 2);
        api(her, "POST", "/api/fans/follow/" + me.getId(), "{}");
        imLogin(me);
        peerSends(her, me, "在吗");
        idleUntil(() -> conversation(her) != null && conversation(her).getUnreadMsgCount() == 1);

        FragmentActivity host = host(new MessageFragment());
        RecyclerView list = host.findViewById(R.id.recycler);
        idleUntil(() -> findText(list, "来信女") != null);
        View row = list.getChildAt(1);
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth()); // the header of 系统消息/看过我/喜欢我/互动 spans the list
        assertEquals("1", ((TextView) row.findViewById(R.id.un_count_tv_female)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.un_count_tv)).getText().toString());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        assertNotNull(findText(host.findViewById(R.id.like_me_btn), "1"));

        View name = row.findViewById(R.id.title_tv); // one compact row; a tap on the name opens the chat
        assertTrue(row.getHeight() < 2 * row.findViewById(R.id.title_iv).getHeight());
        int[] at = new int[2];
        name.getLocationInWindow(at);
        host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 9, at[1] + 9, 0));
        host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 9, at[1] + 9, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hx(her), next.getStringExtra("userId"));
        start(ChatMessageActivity.class, next); // read, the row still shows her last message
        idleUntil(() -> conversation(her).getUnreadMsgCount() == 0);
        host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).setUserVisibleHint(true);
        settle();
        TextView last = list.getChildAt(1).findViewById(R.id.content_tv);
        assertTrue("在吗".equals(last.getText().toString()) && last.getWidth() > 0);

        click(row.findViewById(R.id.tv_delete));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(conversation(her));
    }

    // A message that arrives while the 消息 tab shows appears in its list.
    @Test
    public void conversationListShowsAMessageArrivingWhileOpen() {
        UserInfo me = me("在看列表男", 1);
        JsonObject her = peer("新来信女", 2);
        imLogin(me);
        FragmentActivity host = host(new MessageFragment());
        RecyclerView list = host.findViewById(R.id.recycler);
        peerSends(her, me, "刚上线");
        idleUntil(() -> findText(list, "新来信女") != null);
    }

    // New system notices, visitors and followers are counted until the user views each list.
    @Test
    public void unreadCountsEndOnceEachListIsViewed() {
        UserInfo me = me("未读男", 1);
        JsonObject her = peer("关注来访女", 2);
        api(her, "POST", "/api/fans/follow/" + me.getId(), "{}");
        api(her, "GET", "/api/user/getOtherUserInfo/" + me.getId(), null);
        FragmentActivity host = host(new MessageFragment());
        idleUntil(() -> badge(host, R.id.like_me_btn) == View.VISIBLE && badge(host, R.id.look_me_btn) == View.VISIBLE
                && badge(host, R.id.sys_item_view) == View.VISIBLE);

        RecyclerView notices = (RecyclerView) view(start(SystemMsgActivity.class, intent(SystemMsgActivity.class)), "swipe_target");
        idleUntil(() -> notices.getChildCount() > 0);
        RecyclerView fans = likeList(start(NewMyLikeActivity.class, intent(NewMyLikeActivity.class)), 0);
        idleUntil(() -> findText(fans, "关注来访女") != null);
        RecyclerView visitors = (RecyclerView) view(start(NewVisitorsActivity.class, intent(NewVisitorsActivity.class)), "recycler_view");
        idleUntil(() -> visitors.getChildCount() == 1);

        // back on the tab: the pager shows the list page again
        for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            f.setUserVisibleHint(f instanceof NewsMsgFragment);
        }
        idleUntil(() -> badge(host, R.id.like_me_btn) == View.GONE && badge(host, R.id.look_me_btn) == View.GONE
                && badge(host, R.id.sys_item_view) == View.GONE);
    }

    // The 消息 tab's badge counts unread chats, system notices and visitors, and falls once the lists are viewed.
    @Test
    public void msgTabBadgeCountsChatsNoticesAndVisitors() {
        UserInfo me = me("角标男", 1);
        JsonObject her = peer("角标女", 2);
        api(her, "GET", "/api/user/getOtherUserInfo/" + me.getId(), null);
        api(peer("再访女", 2), "GET", "/api/user/getOtherUserInfo/" + me.getId(), null);
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sb0", 2); // message sound off
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        click(mainTab(main, 2));
        idleUntil(() -> "3".equals(mainTabBadge(main)));
        idleUntil(() -> EMClient.getInstance().isLoggedInBefore());
        for (String text : new String[] {"一", "二", "三"}) {
            peerSends(her, me, text);
        }
        idleUntil(() -> "6".equals(mainTabBadge(main)));

        RecyclerView notices = (RecyclerView) view(start(SystemMsgActivity.class, intent(SystemMsgActivity.class)), "swipe_target");
        start(NewMyLikeActivity.class, intent(NewMyLikeActivity.class));
        RecyclerView visitors = (RecyclerView) view(start(NewVisitorsActivity.class, intent(NewVisitorsActivity.class)), "recycler_view");
        idleUntil(() -> notices.getChildCount() > 0 && visitors.getChildCount() == 2);
        // back on the 消息 tab
        click(mainTab(main, 3));
        click(mainTab(main, 2));
        idleUntil(() -> "3".equals(mainTabBadge(main)));
    }

    // The home tab's 您有N条新消息 bar turns to the 消息 tab, which opens the chat holding unread messages.
    @Test
    public void homeNewMessagesBarOpensTheUnreadChat() {
        UserInfo me = me("首页未读男", 1);
        JsonObject her = peer("首页来信女", 2);
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sb0", 2); // message sound off
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        idleUntil(() -> EMClient.getInstance().isLoggedInBefore());
        peerSends(her, me, "看到回我");
        idleUntil(() -> conversation(her) != null && conversation(her).getUnreadMsgCount() == 1);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens
        }
        click(view(main, "online_pp_layout")); // tucked aside while the home header is expanded: a first tap brings it out
        click(view(main, "online_pp_layout"));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hx(her), next.getStringExtra("userId"));
    }

    // Gate: visitors, followers, interactions and unread chats open only for a user that passes VerifyChecker.
    @Test
    public void msgTabEntriesNeedVerification() {
        UserInfo me = me("待认证男", 1);
        FragmentActivity host = host(new MessageFragment());
        click(host.findViewById(R.id.look_me_btn));
        assertEquals(NewVisitorsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        set(me, "needAddInfo", 2);
        click(host.findViewById(R.id.hudong_btn));
        assertEquals(NewUpLoadIdNumActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // ---- Chat ------------------------------------------------------------------------------------------------

    // A free message reaches the other user through the backend and the IM relay, the follow banner of the paid
    // chat follows her, and her reply shows in the open chat already read.
    @Test
    public void chatSendsFollowsAndReceives() {
        UserInfo me = me("聊天男", 1);
        JsonObject her = peer("聊天女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        // the title bar's white name and icons lie on a coloured bar
        int bar = ((ColorDrawable) view(chat, "title_bar").getBackground()).getColor();
        assertTrue(Color.alpha(bar) == 255 && bar != Color.WHITE);
        // the text box and 发送 sit under the message list, which takes the rest of the screen
        EaseChatInputMenu input = (EaseChatInputMenu) view(chat, "input_menu");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame lays the screen out
        assertTrue(input.getPrimaryMenu().getEditText().getHeight() > 0 && findText(input, "发送").getHeight() > 0);
        assertTrue(findText(input, "发送").isShown() && view(chat, "message_list").getHeight() > 0);
        send(chat, "你好呀");
        idleUntil(() -> received(her).contains("你好呀"));
        assertEquals(store().config.get("freeMsgNum").getAsInt() - 1, store().user(me.getId()).get("sendMsgNumRemain").getAsInt());

        assertEquals(View.VISIBLE, view(chat, "follow_layout").getVisibility());
        assertTrue(view(chat, "topic_rv").getHeight() > 0);
        click(view(chat, "follow_btn"));
        idleUntil(() -> view(chat, "follow_layout").getVisibility() == View.GONE);
        assertTrue(store().follows(me.getId(), id(her)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // the phrases follow the input bar and the ads, no empty band between
        View banner = view(chat, "banner"); // the ads the server lists show
        assertTrue(banner.isShown());
        assertEquals(input.getBottom(), banner.getTop());
        assertEquals(banner.getBottom(), view(chat, "topic_rv").getTop());

        peerSends(her, me, "很高兴认识你");
        ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView();
        idleUntil(() -> {
            // the message list refreshes 100 ms after a message arrives; the short list shows only its last rows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (findText(rows.getAdapter().getView(i, null, rows), "很高兴认识你") != null) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(0, conversation(her).getUnreadMsgCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // her words lie on a bubble, not white on the white chat
        assertTrue(((ColorDrawable) findText(rows, "很高兴认识你").getBackground()).getColor() != Color.WHITE);

        // the emoji panel starts hidden, 表情 opens it (50 ms later, laid out a frame after) and the list keeps its height
        assertFalse(input.getEmojiconMenu().isShown());
        click(findText(input, "表情"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        assertTrue(input.getEmojiconMenu().isShown() && input.getEmojiconMenu().getHeight() > 0);
        assertTrue(view(chat, "message_list").getHeight() > 0);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(findText(input, "表情").getCurrentTextColor(), Color.WHITE) >= 4.5); // chosen 表情 reads on white
    }

    // A chat for another peer delivered to the open chat screen closes it and opens that peer's chat.
    @Test
    public void chatForAnotherPeerReopensTheScreen() {
        imLogin(me("两聊男", 1));
        ChatMessageActivity chat = chat(peer("先聊女", 2));
        String other = hx(peer("后聊女", 2));
        new android.app.Instrumentation().callActivityOnNewIntent(chat, intent(ChatMessageActivity.class).putExtra("userId", other));
        assertTrue(chat.isFinishing());
        assertEquals(other, shadowOf(chat).getNextStartedActivity().getStringExtra("userId"));
    }

    // A photo she sends shows in its small bubble decoded at a fraction of its 3000 x 2000 pixels.
    @Test
    public void chatShowsAReceivedPhotoScaledDown() throws Exception {
        UserInfo me = me("收图男", 1);
        JsonObject her = peer("收图女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        String url = server() + "/relay/oss/chat/" + UUID.randomUUID() + ".png";
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3000, 2000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        assertEquals(200, put.getResponseCode());
        JsonObject m = JsonParser.parseString("{kind:message,type:IMAGE,chatType:Chat,direct:SEND,attrs:{},body:{width:3000,height:2000,downloadStatus:SUCCESSED}}").getAsJsonObject();
        m.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("from", hx(her));
        m.addProperty("to", me.getHxName());
        m.getAsJsonObject("body").addProperty("remoteUrl", url);
        m.getAsJsonObject("body").addProperty("localUrl", "/sdcard/DCIM/" + UUID.randomUUID() + ".png");
        http("POST", server() + "/relay/im/send", null, m.toString());
        ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows.getAdapter().getCount() > 0;
        });
        android.widget.ImageView image = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.image);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 100);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() <= 600);
    }

    // A photo whose server once stalls in the middle of the picture is given up, so the photo's next load shows it.
    @Test
    public void chatPhotoShowsAfterItsServerStalledOnce() throws Exception {
        UserInfo me = me("卡图男", 1);
        JsonObject her = peer("卡图女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(600, 400, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        int[] answers = {0};
        List<java.net.Socket> stalled = Collections.synchronizedList(new ArrayList<>());
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> { // the second answer (the row's first load, after the IM client's download) stops after a few bytes
                try {
                    while (true) {
                        java.net.Socket socket = server.accept();
                        boolean stall = answers[0]++ == 1;
                        OutputStream out = socket.getOutputStream();
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nConnection: close\r\nContent-Length: " + png.size() + "\r\n\r\n")
                                .getBytes(StandardCharsets.US_ASCII));
                        out.write(png.toByteArray(), 0, stall ? 64 : png.size());
                        out.flush();
                        if (stall) {
                            stalled.add(socket);
                        } else {
                            socket.shutdownOutput();
                        }
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }).start();
            JsonObject m = JsonParser.parseString("{kind:message,type:IMAGE,chatType:Chat,direct:SEND,attrs:{},body:{width:600,height:400,downloadStatus:SUCCESSED}}").getAsJsonObject();
            m.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
            m.addProperty("from", hx(her));
            m.addProperty("to", me.getHxName());
            m.getAsJsonObject("body").addProperty("remoteUrl", "http://127.0.0.1:" + server.getLocalPort() + "/chat/" + UUID.randomUUID() + ".png");
            m.getAsJsonObject("body").addProperty("localUrl", "/sdcard/DCIM/" + UUID.randomUUID() + ".png");
            http("POST", server() + "/relay/im/send", null, m.toString());
            ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView();
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return rows.getAdapter().getCount() > 0 && !stalled.isEmpty();
            });
            android.widget.ImageView image = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.image);
            idleUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 100);
        } finally {
            for (java.net.Socket socket : stalled.toArray(new java.net.Socket[0])) {
                socket.close();
            }
        }
    }

    // 相册: a picked picture whose address gives no file path (a shared file's content address) is reported not found.
    @Test
    public void chatPickedPhotoWithoutAPathIsNotFound() throws Exception {
        UserInfo me = me("选图男", 1);
        imLogin(me);
        ChatMessageActivity chat = chat(peer("选图女", 2));
        MeJobsTest.grantStorage(chat);
        click(findText(view(chat, "input_menu"), "相册"));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        File picture = new File(chat.getFilesDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        MeJobsTest.pick(chat, com.dorlatra.banliao.easeui.compat.FileProviderUtils.getUriForFile(chat, picture));
        assertEquals(chat.getString(R.string.cant_find_pictures), ShadowToast.getTextOfLatestToast());
    }

    // Pulling the list down loads the next older page each time, past the shown 3 days, until there is no more.
    @Test
    public void chatPullLoadsOlderPagesUntilNoMore() throws Exception {
        UserInfo me = me("翻页男", 1);
        JsonObject her = peer("翻页女", 2);
        imLogin(me);
        EMConversation history = EMClient.getInstance().chatManager().getConversation(hx(her), EMConversation.EMConversationType.Chat, true);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 50; i++) { // 45 from ten days ago, the last 5 from now
            EMMessage m = EMMessage.createTxtSendMessage("旧消息" + i, hx(her));
            m.setMsgTime(i < 45 ? now - Duration.ofDays(10).toMillis() + i : now - 50 + i);
            history.insertMessage(m);
        }
        EMClient.getInstance().chatManager().loadAllConversations();
        ChatMessageActivity chat = chat(her);
        Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(
                    ((EaseChatMessageList) view(chat, "message_list")).getSwipeRefreshLayout())).onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(50, conversation(her).getAllMessages().size());
        assertEquals(chat.getString(R.string.no_more_messages), ShadowToast.getTextOfLatestToast());
    }

    // Voice: 语音 opens the voice panel; its button held and released sends her the recording; 表情 and 通话 close it.
    @Test
    public void chatVoiceMessageReachesThePeer() throws Exception {
        UserInfo me = me("语音男", 1);
        JsonObject her = peer("语音女", 2);
        imLogin(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatMessageActivity chat = chat(her);
        EaseChatInputMenu input = (EaseChatInputMenu) view(chat, "input_menu");
        click(findText(input, "语音"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        View record = view(chat, "record_vocie_btn");
        assertTrue(record.isShown() && record.getHeight() > 0 && record.getGlobalVisibleRect(new android.graphics.Rect()));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field output = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        output.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) output.get(view(chat, "voice_recorder")))) {
            out.write("#!AMR\n".getBytes("UTF-8")); // what the microphone would have recorded
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        idleUntil(() -> http("GET", server() + "/relay/im/poll?user=" + hx(her) + "&device=test", null, null).contains("\"VOICE\""));
        click(findText(input, "表情"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        assertFalse(record.isShown());
        click(findText(input, "语音"));
        assertTrue(record.isShown());
        click(findText(input, "通话"));
        assertFalse(record.isShown());
    }

    // Voice: a second finger touching and leaving the screen while the button is held keeps the recording.
    @Test
    public void chatVoiceMessageSurvivesASecondFinger() throws Exception {
        UserInfo me = me("双指男", 1);
        JsonObject her = peer("双指女", 2);
        imLogin(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatMessageActivity chat = chat(her);
        click(findText((EaseChatInputMenu) view(chat, "input_menu"), "语音"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        View record = view(chat, "record_vocie_btn");
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int action : new int[]{MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            record.dispatchTouchEvent(MotionEvent.obtain(0, 1000, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        Field output = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        output.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) output.get(view(chat, "voice_recorder")))) {
            out.write("#!AMR\n".getBytes("UTF-8")); // what the microphone would have recorded
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        idleUntil(() -> http("GET", server() + "/relay/im/poll?user=" + hx(her) + "&device=test", null, null).contains("\"VOICE\""));
    }

    // Gate, VIP-only mode: a non-VIP without free messages is offered VIP; the message stays local with the tip.
    @Test
    public void vipOnlyChatStopsNonVipWithoutFreeMessages() {
        UserInfo me = me("无免费男", 1);
        set(me, "sendMsgNumRemain", 0);
        JsonObject her = peer("只收VIP女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        send(chat, "在吗");
        assertEquals("为防止骚扰，对方设置了只接受VIP用户的消息。", dialogText());
        settle();
        assertTrue(received(her).isEmpty());
        assertEquals(10, conversation(her).getAllMessages().get(0).getIntAttribute("type", 0));
        assertNotNull(conversation(her).getMessage(DIAMONDS_GONE_TIP + hx(her), false));
        // 视频通话 under the title bar leads a non-VIP to the top-up prompt, which shows no placeholder words
        TextView video = (TextView) view(chat, "chat_send_video");
        click(video);
        assertEquals("视频通话|", video.getText() + "|" + dialogText());
    }

    // Gate, diamond mode: with fewer diamonds than her message price the app asks for a top-up and sends nothing.
    @Test
    public void diamondModeChatNeedsTheMessagePrice() {
        AppPrefs.getInstance().setUseNoneVip(1);
        UserInfo me = me("缺钻男", 1);
        set(me, "sendMsgNumRemain", 0);
        JsonObject her = peer("收费女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        send(chat, "在吗");
        assertEquals("您的钻石不足，充值后就可以马上进行聊天！", dialogText());
        settle();
        assertTrue(received(her).isEmpty());
    }

    // Diamond mode: a blank text is not sent; a paid message costs her price and earns her points; once the
    // server finds the diamonds gone (409) the app asks for a top-up and the message is not sent.
    @Test
    public void paidMessageIsChargedAndServer409StopsTheNext() {
        AppPrefs.getInstance().setUseNoneVip(1);
        UserInfo me = me("付费男", 1);
        set(me, "sendMsgNumRemain", 0);
        set(me, "diamonds", 15);
        JsonObject her = peer("付费女", 2);
        int price = Integer.parseInt(her.get("msgPrice").getAsString());
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        send(chat, " ");
        settle();
        assertEquals(15, store().user(me.getId()).get("diamonds").getAsInt());
        assertTrue(conversation(her) == null || conversation(her).getAllMessages().isEmpty());
        send(chat, "第一条");
        idleUntil(() -> received(her).contains("第一条"));
        assertEquals(15 - price, store().user(me.getId()).get("diamonds").getAsInt());
        assertEquals(String.valueOf(price), her.get("points").getAsString());

        store().user(me.getId()).addProperty("diamonds", 0);
        send(chat, "第二条");
        idleUntil(() -> "您的钻石不足，充值后就可以马上进行聊天！".equals(dialogText()));
        settle();
        assertFalse(received(her).contains("第二条"));
        assertNotNull(conversation(her).getMessage(DIAMONDS_GONE_TIP + hx(her), false));
    }

    // A woman who replies to a greeting receives its red packet (the chat sends the packet's date and key) and
    // the chat shows the greeting's gift.
    @Test
    public void replyToGreetingReceivesItsRedPacket() {
        UserInfo me = me("收红包女", 2);
        JsonObject him = peer("打招呼男", 1);
        JsonObject greeting = api(him, "POST", "/api/sayHello/sayHello/" + me.getId(), "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        imLogin(me);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("type", 7);
        attrs.add("red_data", greeting.get("date"));
        attrs.add("red_key", greeting.get("key"));
        peerSends(him, me, "你好", attrs);
        idleUntil(() -> conversation(him) != null);
        ChatMessageActivity chat = chat(him);
        // the greeting's row finds its packet unreceived and the chat tells her of the gift
        idleUntil(() -> shows(conversation(him), "tips_type", 603));
        send(chat, "谢谢");
        idleUntil(() -> shows(conversation(him), "type", 11));
    }

    // A woman's paid-chat tip (shown when his intimacy notice comes) links its 真人认证 words.
    @Test
    public void paidChatTipLinksItsAuthWords() {
        UserInfo me = me("付费提示女", 2);
        JsonObject him = peer("付费提示男", 1);
        imLogin(me);
        ChatMessageActivity chat = chat(him);
        Spanned tip = (Spanned) tipWords(chat, him, me, "为表诚意").getText();
        ClickableSpan link = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        assertEquals("真人认证", tip.subSequence(tip.getSpanStart(link), tip.getSpanEnd(link)).toString());
    }

    // A man's tip that she is not verified links 邀请对方认证; a tap sends her the invitation and greys the link.
    @Test
    public void authTipLinkInvitesHer() {
        UserInfo me = me("邀请认证男", 1);
        JsonObject her = peer("未认证女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        TextView words = tipWords(chat, her, me, "邀请对方认证");
        Spanned tip = (Spanned) words.getText();
        ClickableSpan link = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        link.onClick(words);
        List<JsonObject> notices = storeField("notices");
        idleUntil(() -> {
            synchronized (store()) {
                return notices.stream().anyMatch(n -> n.get("toId").getAsInt() == id(her) && "邀请你完成实名认证".equals(n.get("content").getAsString()));
            }
        });
        android.text.TextPaint paint = new android.text.TextPaint();
        link.updateDrawState(paint); // invited: the link turns grey
        assertEquals(Color.parseColor("#939393"), paint.getColor());
    }

    // His client reports the intimacy as "null°C" while it has none of its own: her chat keeps its intimacy and tips.
    @Test
    public void intimacyNoticeWithoutHisValueKeepsHers() {
        UserInfo me = me("无值提示女", 2);
        JsonObject him = peer("无值提示男", 1);
        imLogin(me);
        ChatMessageActivity chat = chat(him);
        idleUntil(() -> findText(view(chat, "title_bar"), "0.0°C") != null);
        assertNotNull(tipWords(chat, him, me, "null°C", "为表诚意"));
        assertNotNull(findText(view(chat, "title_bar"), "0.0°C"));
    }

    /** The peer's client reports the intimacy (is_auth); the tip row whose words contain the text. */
    private static TextView tipWords(ChatMessageActivity chat, JsonObject from, UserInfo to, String text) {
        return tipWords(chat, from, to, "0.0°C", text);
    }

    private static TextView tipWords(ChatMessageActivity chat, JsonObject from, UserInfo to, String intimacy, String text) {
        JsonObject m = JsonParser.parseString("{kind:message,type:CMD,chatType:Chat,direct:SEND,body:{action:is_auth},attrs:{}}").getAsJsonObject();
        m.getAsJsonObject("attrs").addProperty("cmd_msg", intimacy);
        m.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("from", hx(from));
        m.addProperty("to", to.getHxName());
        http("POST", server() + "/relay/im/send", null, m.toString());
        ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView();
        TextView[] found = {null};
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                TextView words = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_auth);
                if (words != null && words.getText().toString().contains(text)) {
                    found[0] = words;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(EMConversation conversation, String attribute, int value) {
        for (EMMessage m : conversation.getAllMessages()) {
            if (m.getIntAttribute(attribute, 0) == value) {
                return true;
            }
        }
        return false;
    }

    // ---- Common phrases, gifts, intimacy, customer service ----------------------------------------------------

    // The common phrases sheet lists the configured phrases for a man and a tap sends the phrase.
    @Test
    public void commonPhraseIsSent() {
        UserInfo me = me("常用语男", 1);
        // none saved of the user's own (the app's database helper outlives a test), so the sheet offers the config's
        new CommonWordsDao(RuntimeEnvironment.getApplication()).clear();
        JsonObject her = peer("常用语女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        // the emoji cells and the call prices show no placeholder words
        assertNull(findText(view(chat, "input_menu"), "名字"));
        assertNull(findText(view(chat, "input_menu"), "语音价格"));
        click(findText(view(chat, "input_menu"), "常用语"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView words = sheet.findViewById(R.id.recycler);
        idleUntil(() -> words.getChildCount() == store().config.getAsJsonArray("commonMsgsMale").size());
        click(findText(words, "在干嘛呢？"));
        idleUntil(() -> received(her).contains("在干嘛呢？"));
    }

    // The gift panel (送礼物 of the intimacy notice) opens with its gifts after the 表情 panel was opened and closed.
    @Test
    public void giftPanelShowsAfterTheEmojiPanel() {
        UserInfo me = me("礼物面板男", 1);
        JsonObject her = peer("礼物面板女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        EaseChatInputMenu input = (EaseChatInputMenu) view(chat, "input_menu");
        click(findText(input, "表情"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        click(findText(input, "表情"));
        input.toggleExtendMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        assertTrue(((ViewGroup) view(chat, "gift_menu_container")).getChildAt(0).isShown());
    }

    // A gift from the chat's gift sheet is paid from the diamonds; without enough the server's 409 asks for a
    // top-up, and the sheet's top-up link opens the diamond shop.
    @Test
    public void giftFromChatIsPaidWithDiamonds() {
        UserInfo me = me("送礼男", 1);
        JsonObject her = peer("收礼女", 2);
        imLogin(me);
        ChatMessageActivity chat = chat(her);
        idleUntil(() -> PreferenceUtils.getObject(chat, "giftinfo", "giftinfo") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // 送礼物 and 视频通话 share one bar
        assertEquals(view(chat, "chat_send_gift").getTop(), view(chat, "chat_send_video").getTop());
        int listTop = view(chat, "message_list").getTop();
        click(view(chat, "chat_send_gift"));
        Fragment chatFragment = chat.getSupportFragmentManager().getFragments().get(0);
        Dialog sheet = ((DialogFragment) chatFragment.getChildFragmentManager().findFragmentByTag("show")).getDialog();
        int price = store().seed.getAsJsonArray("gifts").get(0).getAsJsonObject().get("price").getAsInt();
        View avatar = sheet.findViewById(R.id.title_iv); // the receiver's picture is on screen, not below the gift pager
        assertTrue(avatar.getBottom() <= sheet.getWindow().getDecorView().getHeight());

        click(sheet.findViewById(R.id.send_btn));
        idleUntil(() -> "钻石不足，请充值".equals(dialogText()));

        store().user(me.getId()).addProperty("diamonds", 10);
        click(sheet.findViewById(R.id.send_btn));
        idleUntil(() -> store().user(me.getId()).get("diamonds").getAsInt() == 10 - price);
        assertEquals(String.valueOf(price), her.get("points").getAsString());
        ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView(); // the gift row: words and picture on one line
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list refreshes 100 ms after the message
            return findText(rows, "送出礼物") != null;
        });
        View gift = (View) findText(rows, "送出礼物").getParent();
        assertEquals(gift.findViewById(R.id.tv_chatcontent).getTop(), gift.findViewById(R.id.tv_number).getTop());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the gift animation has ended: no band above the list
        assertEquals(listTop, view(chat, "message_list").getTop());

        click(sheet.findViewById(R.id.buy_tv));
        assertEquals(BuyRoseActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    // A gift past the call threshold of the config brings the unlock notice (609), its words readable; tapping
    // the intimacy under the title shows the level reached against that threshold.
    @Test
    public void intimacyDialogShowsTheLevel() {
        UserInfo me = me("亲密男", 1);
        JsonObject her = peer("亲密女" + String.join("", Collections.nCopies(400, "长")), 2);
        Map<String, Double> intimacy = storeField("intimacy");
        intimacy.put(Math.min(me.getId(), id(her)) + "-" + Math.max(me.getId(), id(her)), 2.1);
        store().user(me.getId()).addProperty("diamonds", 99);
        ChatMessageActivity chat = chat(her);
        idleUntil(() -> PreferenceUtils.getObject(chat, "giftinfo", "giftinfo") != null);
        click(view(chat, "chat_send_gift")); // 香水 (9.9°C) takes the intimacy past the config's 10°C
        Dialog sheet = ((DialogFragment) chat.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("show")).getDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        int[] at = new int[2];
        findText(sheet.getWindow().getDecorView(), "香水").getLocationInWindow(at); // a tap on the gift selects it
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 9, at[1] + 9, 0));
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 9, at[1] + 9, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(sheet.findViewById(R.id.send_btn));
        idleUntil(() -> findText(view(chat, "title_bar"), "12.0°C") != null);
        ListView rows = ((EaseChatMessageList) view(chat, "message_list")).getListView();
        String unlocked = "恭喜，你们的亲密度已超过" + store().config.get("qinMiDuCall").getAsDouble() + "°C,解锁了语音和视频通话！如果成功通话，你们的关系将进一步升级哦！缘分触手可及~";
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(rows, unlocked) != null;
        });
        TextView notice = findText(rows, unlocked); // the 609 notice's words read on its row's art (tips_bg)
        int noticeBg = ((android.graphics.drawable.BitmapDrawable) ((View) notice.getParent().getParent()).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(notice.getCurrentTextColor(), noticeBg) >= 4.5);
        ViewGroup bar = (ViewGroup) view(chat, "title_bar"); // a long name stays between 返回 and 更多, her and my avatars shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ViewGroup middle = (ViewGroup) bar.getChildAt(2);
        assertTrue(middle.getLeft() >= bar.getChildAt(0).getRight() && middle.getRight() <= bar.getChildAt(1).getLeft());
        assertTrue(AppTestSupport.shownInside(middle.getChildAt(2), middle));
        assertEquals(Color.WHITE, findText(bar, "12.0°C").getCurrentTextColor()); // reads on the bar
        click(findText(view(chat, "title_bar"), "12.0°C"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你们亲密度达到 12.0°C", ((TextView) dialog.findViewById(R.id.qmd_dc_tv)).getText().toString());
        assertFalse(dialog.findViewById(R.id.img1).isShown()); // no picture is ever set there
        assertEquals(store().config.get("qinMiDuCall").getAsDouble() + "°C解锁语音和视频通话",
                ((TextView) dialog.findViewById(R.id.level1_tv)).getText().toString());
        assertTrue(dialog.findViewById(R.id.level2_tv).getLeft() >= dialog.findViewById(R.id.level2_iv).getRight()); // beside its heart
        int reached = ((android.graphics.drawable.BitmapDrawable) dialog.findViewById(R.id.level1_layout).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) dialog.findViewById(R.id.level1_tv)).getCurrentTextColor(), reached) >= 4.5); // the reached level's white words read
    }

    // Me → 客服 opens the chat with the configured service account, which loads as that user.
    @Test
    public void customerServiceChatOpensFromMe() {
        me("求助男", 1);
        FragmentActivity host = host(new MineFragment());
        click(host.findViewById(R.id.sb_me_service));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        String service = store().config.get("onlineKeFuHxName").getAsString();
        assertEquals(service, next.getStringExtra("userId"));

        ChatMessageActivity chat = start(ChatMessageActivity.class, next);
        String name = store().userByField("hxName", service).get("nickName").getAsString();
        idleUntil(() -> findText(view(chat, "title_bar"), name) != null);
    }

    // ---- Notices, followers, visitors ------------------------------------------------------------------------

    // System notices list text notices, and an image notice opens its link.
    @Test
    public void systemNoticesListAndOpenLinks() {
        me("系统男", 1);
        JsonArray notices = store().seed.getAsJsonArray("systemNotices");
        JsonObject image = new JsonObject();
        image.addProperty("type", 1);
        image.addProperty("title", "");
        image.addProperty("content", "http://example.invalid/notice");
        image.addProperty("dateStr", "2026-01-02 00:00:00");
        notices.add(image);
        try {
            SystemMsgActivity activity = start(SystemMsgActivity.class, intent(SystemMsgActivity.class));
            RecyclerView list = (RecyclerView) view(activity, "swipe_target");
            idleUntil(() -> list.getChildCount() == notices.size());
            String text = notices.get(0).getAsJsonObject().get("content").getAsString();
            assertNotNull(findText(list, text));
            // no placeholder words on the rows: the title is never shown, an image notice has no text
            assertNull(findText(list, "标题"));
            assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.content_tv)).getText().toString());
            // no empty picture box on a notice; an image notice is as wide as the list
            assertFalse(list.getChildAt(0).findViewById(R.id.icon_system_iv).isShown());
            assertTrue(list.getChildAt(1).findViewById(R.id.system_iv).getWidth() > list.getWidth() / 2);
            View dated = list.getChildAt(1); // no blank lines between the date and the picture
            assertEquals(dated.findViewById(R.id.time_tv).getBottom(), dated.findViewById(R.id.system_iv).getTop());
            click(list.getChildAt(1).findViewById(R.id.system_iv));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://example.invalid/notice", next.getStringExtra("url"));
            RecyclerView.ViewHolder reused = list.getChildViewHolder(list.getChildAt(0)); // a text row reused for the image
            list.getAdapter().bindViewHolder(reused, 1);
            assertFalse(reused.itemView.findViewById(R.id.content_tv).isShown());
        } finally {
            notices.remove(image);
        }
    }

    // A like on my post and a request to verify show as interaction notices, each opening its own screen.
    @Test
    public void interactionNoticesOpenThePostOrVerification() {
        UserInfo me = me("动态主", 1);
        JsonObject fan = peer("点赞女", 2);
        JsonObject body = new JsonObject();
        body.addProperty("content", "今天天气不错");
        body.add("arrPics", new JsonArray());
        int postId = id(api(self(me), "POST", "/api/message/sendMessage", body.toString()).getAsJsonArray("data").get(0).getAsJsonObject());
        api(fan, "POST", "/api/message/upvote/" + me.getId() + "/" + postId, "{}");
        api(fan, "POST", "/api/dynamic/askRealNameAuth/" + me.getId(), "{}");

        DynamicMsgActivity activity = start(DynamicMsgActivity.class, intent(DynamicMsgActivity.class));
        RecyclerView list = (RecyclerView) view(activity, "swipe_target");
        idleUntil(() -> list.getChildCount() == 2);
        assertFalse(view(activity, "default_container").isShown());
        View liked = row(list, "点赞了你的一条动态"); // one compact row: picture, words and 去看看 side by side
        assertTrue(liked.findViewById(R.id.goto_look_tv).getLeft() > liked.findViewById(R.id.title_iv).getRight());
        click(row(list, "点赞了你的一条动态"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(postId, next.getIntExtra("msgId", 0));
        click(row(list, "邀请你进行实名认证"));
        assertEquals(AuthCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // "关注我的" lists a follower whose profile only a VIP may open in VIP-only mode (anyone in diamond mode);
    // "我的关注" lists whom I follow, and its button unfollows.
    @Test
    public void followersAndFollowing() {
        UserInfo me = me("关注主", 1);
        JsonObject fan = peer("粉丝女" + String.join("", Collections.nCopies(400, "长")), 2);
        JsonObject idol = peer("偶像女", 2);
        api(fan, "POST", "/api/fans/follow/" + me.getId(), "{}");
        api(self(me), "POST", "/api/fans/follow/" + id(idol), "{}");

        NewMyLikeActivity activity = start(NewMyLikeActivity.class, intent(NewMyLikeActivity.class));
        RecyclerView fans = likeList(activity, 0);
        idleUntil(() -> findText(fans, fan.get("nickName").getAsString()) != null);
        View fanRow = fans.getChildAt(0); // one compact row: picture, name and buttons side by side
        assertTrue(fanRow.getHeight() < 2 * fanRow.findViewById(R.id.title_iv).getHeight());
        assertTrue(AppTestSupport.sideBySide(fanRow.findViewById(R.id.name_tv), fanRow.findViewById(R.id.age_tv))); // a long name leaves her age
        click(fans.getChildAt(0));
        LikeFragment fansFragment = likeFragment(activity, 0);
        assertTrue(fansFragment.getChildFragmentManager().findFragmentByTag("show") instanceof BuyVipDialog);
        View sheet = ((DialogFragment) fansFragment.getChildFragmentManager().findFragmentByTag("show")).getDialog().getWindow().getDecorView();
        assertTrue(((android.widget.CheckBox) sheet.findViewById(R.id.wx_check)).isChecked()); // the pay way the sheet starts with
        assertTrue(sheet.findViewById(R.id.alipay_layout).getBottom() <= sheet.findViewById(R.id.buy_btn).getTop()); // pay ways above 购买
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppPrefs.getInstance().setUseNoneVip(1);
        click(fans.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(fan), next.getIntExtra("userId", 0));

        ((ViewPager) view(activity, "mainViewPager")).setCurrentItem(1);
        RecyclerView following = likeList(activity, 1);
        idleUntil(() -> findText(following, "偶像女") != null);
        click(following.getChildAt(0).findViewById(R.id.like_btn));
        idleUntil(() -> !store().follows(me.getId(), id(idol)));
    }

    // Visitors show as tiles that open the visitor's profile; with none the screen says so; in VIP-only mode a
    // non-VIP opens only the first.
    @Test
    public void visitorsOpenProfiles() {
        UserInfo lonely = me("无人访男", 1);
        NewVisitorsActivity empty = start(NewVisitorsActivity.class, intent(NewVisitorsActivity.class));
        idleUntil(() -> "目前还没有访客".equals(((TextView) view(empty, "tips_tv")).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // the words stand in the middle of the empty list
        int[] tip = new int[2];
        int[] list = new int[2];
        view(empty, "tips_tv").getLocationInWindow(tip);
        view(empty, "recycler_view").getLocationInWindow(list);
        assertTrue(tip[1] > list[1] && tip[1] < list[1] + view(empty, "recycler_view").getHeight());

        UserInfo me = me("被访男", 1);
        api(peer("先来访女", 2), "GET", "/api/user/getOtherUserInfo/" + me.getId(), null);
        JsonObject visitor = peer("来访女", 2);
        api(visitor, "GET", "/api/user/getOtherUserInfo/" + me.getId(), null);
        NewVisitorsActivity activity = start(NewVisitorsActivity.class, intent(NewVisitorsActivity.class));
        RecyclerView grid = (RecyclerView) view(activity, "recycler_view");
        idleUntil(() -> grid.getChildCount() == 2);
        View tile = grid.getChildAt(0).findViewById(R.id.title_iv); // square picture tiles
        assertEquals(tile.getWidth(), tile.getHeight());
        click(grid.getChildAt(1));
        assertEquals("开通VIP后可以查看对方信息哦", dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(grid.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(visitor), next.getIntExtra("userId", 0));
    }

    // ---- Pop-ups and push ------------------------------------------------------------------------------------

    // In the foreground a new message from a user whose profile the app holds shows the banner, which opens the chat.
    @Test
    public void newMessageBannerInTheForeground() {
        UserInfo me = me("横幅男", 1);
        JsonObject her = peer("横幅女", 2);
        // message sound off (setting sb0): the test host plays no ringtones
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "sb0", 2);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        idleUntil(() -> EMClient.getInstance().isLoggedInBefore());
        peerSends(her, me, "第一次见面");
        idleUntil(() -> PreferenceUtils.getObject(main, hx(her), hx(her)) != null);
        assertEquals(View.GONE, view(main, "main_message").getVisibility());

        peerSends(her, me, "在忙吗");
        idleUntil(() -> view(main, "main_message").getVisibility() == View.VISIBLE);
        assertEquals("横幅女", ((TextView) view(main, "message_title")).getText().toString());
        assertEquals("在忙吗", ((TextView) view(main, "message_content")).getText().toString());
        click(view(main, "main_message"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hx(her), next.getStringExtra("userId"));
    }

    // The background pop-up of a new message shows its sender (fetched by hxName) and the text, and opens the chat.
    @Test
    public void newMessagePopUpOpensTheChat() {
        UserInfo me = me("弹窗男", 1);
        JsonObject her = peer("弹窗女", 2);
        imLogin(me);
        peerSends(her, me, "晚上好");
        idleUntil(() -> conversation(her) != null && conversation(her).getLastMessage() != null);
        EMMessage message = conversation(her).getLastMessage();

        Intent intent = intent(MsgNotifyActivity.class).putExtra("lastEMMessage", message);
        MsgNotifyActivity popup = start(MsgNotifyActivity.class, intent);
        assertEquals("晚上好", ((TextView) view(popup, "user_mail_notify_content")).getText().toString());
        idleUntil(() -> "弹窗女".equals(((TextView) view(popup, "user_mail_notify_title")).getText().toString()));
        assertNotNull(view(popup, "user_mail_notify_ly").findViewById(R.id.user_mail_notify_content));
        click(view(popup, "user_mail_notify_ly"));
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hx(her), next.getStringExtra("userId"));
        assertTrue(popup.isFinishing());
    }

    // Opening a push while the app is in the background starts the launcher screen with the push's extras;
    // in the foreground nothing is started.
    @Test
    public void openedPushStartsTheAppFromTheBackground() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        app.sendBroadcast(push());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        app.sendBroadcast(push());
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpleahActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sendPresent", next.getStringExtra(cn.jpush.android.api.JPushInterface.EXTRA_CONTENT_TYPE));
    }

    private static Intent push() {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_CONTENT_TYPE, "sendPresent");
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = start(FragmentActivity.class, intent(FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** The signed-in user, as the login flow leaves it. */
    private static UserInfo me(String nickName, int sex) {
        return AppTestSupport.signIn(nickName, sex);
    }

    private static JsonObject self(UserInfo me) {
        return store().user(me.getId());
    }

    /** Changes a field of the signed-in user on the server and in the app's cache, as a profile refresh would. */
    private static void set(UserInfo me, String field, int value) {
        JsonObject u = self(me);
        u.addProperty(field, value);
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), new Gson().fromJson(store().self(u), UserInfo.class),
                "userinfo", "userinfo");
    }

    private static JsonObject peer(String nickName, int sex) {
        JsonObject u = store().newUser();
        u.addProperty("nickName", nickName);
        u.addProperty("sex", sex);
        u.addProperty("age", 22);
        u.addProperty("needAddInfo", 0);
        store().login(u);
        return u;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String hx(JsonObject u) {
        return u.get("hxName").getAsString();
    }

    private ChatMessageActivity chat(JsonObject peer) {
        ChatMessageActivity chat = start(ChatMessageActivity.class, intent(ChatMessageActivity.class).putExtra("userId", hx(peer)));
        String name = peer.get("nickName").getAsString();
        idleUntil(() -> findText(view(chat, "title_bar"), name) != null);
        return chat;
    }

    /** Types the text into the chat's input and taps 发送. */
    private static void send(ChatMessageActivity chat, String text) {
        EaseChatInputMenu input = (EaseChatInputMenu) view(chat, "input_menu");
        EditText edit = input.getPrimaryMenu().getEditText();
        edit.setText(text);
        click(findText(input, "发送"));
    }

    private static EMConversation conversation(JsonObject peer) {
        return EMClient.getInstance().chatManager().getConversation(hx(peer));
    }

    /** Logs the user in to IM as MainActivity does after login. */
    static void imLogin(UserInfo me) {
        final boolean[] done = {false};
        EMClient.getInstance().login(me.getHxName(), "", new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        idleUntil(() -> done[0]);
    }

    /** The other user sends a text message to the user, as her client would through the IM relay. */
    private static void peerSends(JsonObject from, UserInfo to, String text) {
        peerSends(from, to, text, new JsonObject());
    }

    private static void peerSends(JsonObject from, UserInfo to, String text, JsonObject attrs) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", "message");
        m.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("from", hx(from));
        m.addProperty("to", to.getHxName());
        m.addProperty("type", "TXT");
        m.addProperty("chatType", "Chat");
        m.addProperty("direct", "SEND");
        m.add("attrs", attrs);
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        m.add("body", body);
        http("POST", server() + "/relay/im/send", null, m.toString());
    }

    /** Texts of the chat messages the relay holds for the other user, collected across calls. */
    private List<String> received(JsonObject peer) {
        List<String> texts = inbox.computeIfAbsent(hx(peer), k -> new ArrayList<>());
        JsonObject answer = JsonParser.parseString(http("GET", server() + "/relay/im/poll?user=" + hx(peer) + "&device=test", null, null))
                .getAsJsonObject();
        for (JsonElement e : answer.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if ("TXT".equals(m.get("type").getAsString())) {
                texts.add(m.getAsJsonObject("body").get("message").getAsString());
            }
        }
        return texts;
    }

    /** A call of the backend's API as the given user (with that user's token; a body Base64 encoded as the app sends it). */
    private static JsonObject api(JsonObject user, String method, String path, String body) {
        String sent = body == null ? null : Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(http(method, server() + "/lb_interface" + path, user.get("token").getAsString(), sent))
                .getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }

    private static String server() {
        return System.getProperty("banliao.server");
    }

    private static String http(String method, String url, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("authorization", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T storeField(String name) {
        try {
            Field f = store().getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(store());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static LikeFragment likeFragment(FragmentActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LikeFragment && f.getArguments().getInt("type") == type) {
                return (LikeFragment) f;
            }
        }
        throw new AssertionError("no LikeFragment of type " + type);
    }

    private static RecyclerView likeList(FragmentActivity activity, int type) {
        return likeFragment(activity, type).getView().findViewById(R.id.swipe_target);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.msg_tv);
        return text == null ? null : text.getText().toString();
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A tab of the main screen's own bar. */
    private static ViewGroup mainTab(MainActivity main, int index) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) AccountJobsTest.mainTabs(main)).getChildAt(0)).getChildAt(index);
    }

    /** The number on the main screen's 消息 tab, "" while it shows none. */
    private static String mainTabBadge(MainActivity main) {
        TextView dot = (TextView) mainTab(main, 2).getChildAt(1);
        return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : "";
    }

    /** The visibility of the count badge of a header entry of the 消息 tab. */
    private static int badge(FragmentActivity host, int id) {
        ViewGroup entry = host.findViewById(id);
        TextView count = findText(entry, "1");
        return count == null ? View.GONE : count.getVisibility();
    }

    /** The first TextView under root showing exactly the text. */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
