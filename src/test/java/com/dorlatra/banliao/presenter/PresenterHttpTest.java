/*
 * Drives presenters through real OkGo requests under Robolectric, with each view a dynamic proxy
 * that records every call's method name and arguments into calls. answer() installs, once per
 * test, a rebuilt OkHttpClient whose interceptor lets each request reach the backend and then
 * swaps the reply body when the request's last path segment is registered, counting each swap in
 * answered; tearDown puts the saved client back. await() and AppTestSupport.idleUntil drain the
 * main looper until the expected callback or swap count appears. Tests then assert only on the
 * recorded view calls and toasts, never on presenter internals.
 */
package com.dorlatra.banliao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.AppTestSupport;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.google.gson.JsonObject;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.AccountContract;
import com.dorlatra.banliao.contract.AlbumContract;
import com.dorlatra.banliao.contract.AvatarContract;
import com.dorlatra.banliao.contract.ChatContract;
import com.dorlatra.banliao.contract.ChatRoomContract;
import com.dorlatra.banliao.contract.DynamicDetailContract;
import com.dorlatra.banliao.contract.EditProfileContract;
import com.dorlatra.banliao.contract.HotTopicPublishContract;
import com.dorlatra.banliao.contract.MatchContract;
import com.dorlatra.banliao.contract.MediaUploadContract;
import com.dorlatra.banliao.contract.RealNameContract;
import com.dorlatra.banliao.contract.RegisterContract;
import com.dorlatra.banliao.contract.SystemMsgContract;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.upload.OssUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/** Presenters send their request to the backend stand-in and report success and server refusal to the view. */
@RunWith(RobolectricTestRunner.class)
public class PresenterHttpTest {
    /**
     * View calls in arrival order as {method name, argument array or null}; tests clear it between
     * phases so await only matches calls made after the clear.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * Maps a last path segment to the body that replaces its reply; concurrent because the
     * interceptor reads it while the test thread may still add entries mid-request, as the last
     * test does.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Number of replies whose body was replaced; tests wait for exact totals (13, 3, 5) to know
     * every expected reply arrived before asserting.
     */
    private final AtomicInteger answered = new AtomicInteger();
    /**
     * Client OkGo held before the first answer(); it stays null when a test never calls answer(),
     * and tearDown then leaves OkGo alone.
     */
    private OkHttpClient backendClient;

    @Before
    public void setUp() {
        AppTestSupport.store();
        AppTestSupport.signIn("小雨", 2);
    }

    @After
    public void tearDown() {
        // OkGo is a singleton, so without this restore the interceptor and its replacement bodies
        // would keep acting in later tests.
        if (backendClient != null) {
            OkGo.getInstance().setOkHttpClient(backendClient);
        }
    }

    /** From now on the backend's replies to addresses ending in the given segment reach the app with this body instead. */
    private void answer(String segment, String body) {
        // The interceptor is installed only on the first call; later calls just add entries, which
        // the interceptor looks up after the reply comes back, so an entry added while a request
        // is in flight still applies.
        if (backendClient == null) {
            backendClient = OkGo.getInstance().getOkHttpClient();
            OkGo.getInstance().setOkHttpClient(backendClient.newBuilder().addInterceptor(chain -> {
                // The request always reaches the backend first, so its effect there happens; only
                // the body the app sees is changed.
                okhttp3.Response reply = chain.proceed(chain.request());
                List<String> segments = chain.request().url().pathSegments();
                // Only the final path segment is matched, so a URL whose path ends in getUserInfo
                // is looked up under "getUserInfo"; unmatched replies pass through untouched.
                String replaced = answers.get(segments.get(segments.size() - 1));
                if (replaced == null) {
                    return reply;
                }
                // The real body is discarded, so it is closed here to release its connection.
                reply.close();
                answered.incrementAndGet();
                // Status and headers of the real reply are kept; an empty string therefore reaches
                // the app as that same reply with an empty JSON body.
                return reply.newBuilder().body(ResponseBody.create(MediaType.parse("application/json"), replaced)).build();
            }).build());
        }
        // Registering the same segment again overwrites its earlier body.
        answers.put(segment, body);
    }

    @SuppressWarnings("unchecked")
    private <V extends MvpView> void attach(BasePresenter<V> presenter, Class<V> viewType) {
        // The proxy returns null from every view method, recording its name and arguments first.
        presenter.attachView((V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    return null;
                }));
        presenter.attachContext(RuntimeEnvironment.getApplication());
    }

    /** Runs main-thread callbacks until the view got the named call; returns its arguments. */
    private Object[] await(String name) throws InterruptedException {
        // Up to 250 rounds of idling plus a 20 ms sleep, about five seconds, give replies arriving
        // on OkHttp threads time to post their callbacks to the main looper.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    // Returns the first matching call; a call without arguments is recorded with
                    // null, which becomes an empty array so callers always get an array.
                    return call[1] == null ? new Object[0] : (Object[]) call[1];
                }
            }
            Thread.sleep(20);
        }
        // On timeout the error lists every recorded call with its arguments, showing what the view
        // did receive.
        StringBuilder seen = new StringBuilder();
        for (Object[] call : calls) {
            seen.append(call[0]).append(java.util.Arrays.deepToString((Object[]) call[1])).append(' ');
        }
        throw new AssertionError(name + " not called; calls: " + seen);
    }

    @Test
    public void systemMessagesShowTheNoticesAndARefusalShowsTheServerMessage() throws Exception {
        SystemMsgPresenter presenter = new SystemMsgPresenter();
        attach(presenter, SystemMsgContract.SystemMsgView.class);
        presenter.loadMessages(1, 10);
        Object[] shown = await("showMessages");
        // Page 1 of size 10 lists as many entries as the seed holds notices; the second argument
        // is true and onHasMore reports false.
        assertEquals(AppTestSupport.store().seed.getAsJsonArray("systemNotices").size(), ((List<?>) shown[0]).size());
        assertEquals(true, shown[1]);
        assertEquals(false, await("onHasMore")[0]);

        // A token the server no longer knows: the request is refused and the view shows why.
        calls.clear();
        // A common header is sent by OkGo on every later request, so this expired token replaces
        // the signed-in one for the reload below.
        HttpHeaders stale = new HttpHeaders();
        stale.put("authorization", "expired");
        OkGo.getInstance().addCommonHeaders(stale);
        presenter.loadMessages(1, 10);
        // Only checks that a non-empty message was shown, not its wording.
        assertTrue(((String) await("showMessage")[0]).length() > 0);
    }

    @Test
    public void dynamicDetailsShowTheDynamicAndAGoneDynamicAnError() throws Exception {
        // Uses the first seeded post's id so the first load asks for a dynamic the backend holds.
        JsonObject post = AppTestSupport.store().posts.get(0);
        int id = post.get("id").getAsInt();
        DynamicDetailsPresenter presenter = new DynamicDetailsPresenter();
        attach(presenter, DynamicDetailContract.DynamicDetailView.class);
        presenter.loadDynamic(id, 10);
        await("showDynamic");

        // Cleared so await matches only the second load's callback.
        calls.clear();
        presenter.loadDynamic(987654, 10);
        await("showDynamicError");
    }

    // A reply without a body (or a success without the room) crashes no callback: a screen waiting on it only ends its wait.
    @Test
    public void repliesWithoutABodyOrARoomChangeNothing() throws Exception {
        CallChatPresenter call = new CallChatPresenter();
        attach(call, ChatRoomContract.ChatRoomView.class);
        // Code 0 with an empty data array: a success reply that carries no room.
        answer("getChatRoomInfo", "{\"code\":0,\"data\":[]}");
        call.sendMessage(ApiUrls.chatRoomInfoUrl);
        RegisterPresenter register = new RegisterPresenter();
        attach(register, RegisterContract.RegisterView.class);
        answer("sendSMS", "");
        answer("loginMobileSMS", "");
        register.sendSmsCode("13800000000");
        register.register("13800000000", "1234", "");
        MediaUploadPresenter photos = new MediaUploadPresenter();
        attach(photos, AlbumContract.MediaUploadView.class);
        answer("addPhotos", "");
        photos.addPhotos("[]");
        LoginPresenter login = new LoginPresenter();
        attach(login, ChatContract.LoginView.class);
        // Reuses the sendSMS answer registered above; likewise profile.addPhotos reuses the
        // addPhotos answer.
        login.sendSmsCode("13800000000");
        EditProfilePresenter profile = new EditProfilePresenter();
        attach(profile, EditProfileContract.EditProfileView.class);
        profile.addPhotos("[]");
        answer("addVideo", "");
        profile.addVideo("{}");
        // user-info reloads and first uploads of a post or an album: the screen only ends its wait
        answer("getUserInfo", "");
        // Registered before the calls below, so all four getUserInfo reloads and both first
        // uploads get empty bodies.
        answer("uploadFile", "");
        profile.loadUserInfo();
        profile.uploadMedia(pic(), 1, null);
        ProfilePresenter me = new ProfilePresenter();
        attach(me, AvatarContract.AvatarView.class);
        me.loadUserInfo();
        AuthCenterPresenter auth = new AuthCenterPresenter();
        attach(auth, RealNameContract.RealNameView.class);
        auth.loadUserInfo();
        AccountPresenter account = new AccountPresenter();
        attach(account, AccountContract.AccountView.class);
        account.loadUserInfo();
        PublishPresenter publish = new PublishPresenter();
        attach(publish, HotTopicPublishContract.HotTopicPublishView.class);
        publish.publishWithImages(pic(), "图", 0, "", null);
        // 13 counts the swapped replies expected from the calls above: chat room, two SMS sends,
        // registration, two addPhotos, addVideo, four user-info reloads and two first uploads.
        AppTestSupport.idleUntil(() -> answered.get() == 13);
        AppTestSupport.settle();
        // Sorting makes completion order irrelevant; each of these four callbacks must appear
        // exactly once and no other view call may appear.
        assertEquals("hideLoading showAuthStatus showPublishFailure showUserInfo",
                calls.stream().map(c -> (String) c[0]).sorted().collect(Collectors.joining(" ")));
    }

    // Match and greeting replies without a body crash no callback: the paged match only ends the screen's wait.
    @Test
    public void matchRepliesWithoutABodyOnlyEndTheWait() throws Exception {
        MatchPresenter match = new MatchPresenter();
        attach(match, MatchContract.MatchingView.class);
        try {
            // The three calls below get three swapped replies between these two segments, so
            // answered must reach 3.
            answer("7", "");
            answer("findMatchUsers7", "");
            match.loadUsers(7);
            match.loadPagedUsers(7, 1, 10);
            UserOtherBean other = new UserOtherBean();
            other.setId(7);
            match.sayHello(other);
            AppTestSupport.idleUntil(() -> answered.get() == 3);
            AppTestSupport.settle();
            // Joined without sorting, so a single hideLoading must be the only recorded call.
            assertEquals("hideLoading", calls.stream().map(c -> (String) c[0]).collect(Collectors.joining(" ")));
        } finally {
            // Detaches in finally so the view is dropped even when an assertion fails.
            match.detachView();
        }
    }

    // An upload whose token request the server refuses ends in onFailed, so the screen closes its loading.
    @Test
    public void refusedUploadTokenReportsTheFailure() {
        HttpHeaders stale = new HttpHeaders();
        stale.put("authorization", "expired");
        // The expired token is added before the uploader asks for its upload token, so that token
        // request is refused.
        OkGo.getInstance().addCommonHeaders(stale);
        // One-element array so the anonymous callback can set a flag the idleUntil lambda reads.
        boolean[] failed = {false};
        new OssUploader(RuntimeEnvironment.getApplication()).upload("id.jpg", "id.jpg", new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        AppTestSupport.idleUntil(() -> failed[0]);
        // Besides onFailed, the refusal leaves a toast with this text.
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call creates a fresh empty temporary .jpg and wraps it in a one-element list.
     */
    private static List<File> pic() throws IOException {
        return Collections.singletonList(File.createTempFile("pic", ".jpg"));
    }

    // The follow-up upload of a post's back picture or of a video's cover answered without a body, and a refused
    // upload of the video check, end the wait instead of crashing or leaving the loading up.
    @Test
    public void followUpUploadsWithoutABodyAndRefusedUploadsEndTheWait() throws Exception {
        VideoAuthPresenter check = new VideoAuthPresenter();
        attach(check, MediaUploadContract.MediaUploadView.class);
        // The test shows the loading itself, so isLoadingShowing turning false proves the refused
        // upload closed it.
        LoadingDialogHelper.showLoading(RuntimeEnvironment.getApplication(), "上传中...", false);
        // Code 1 with a message: a refusal whose message must reach the toast.
        answer("uploadFile", "{\"code\":1,\"message\":\"文件过大\"}");
        check.uploadFilesWithType(pic(), 1);
        AppTestSupport.idleUntil(() -> !LoadingDialogHelper.isLoadingShowing());
        assertEquals("文件过大", ShadowToast.getTextOfLatestToast());

        PublishPresenter publish = new PublishPresenter();
        attach(publish, HotTopicPublishContract.HotTopicPublishView.class);
        EditProfilePresenter video = new EditProfilePresenter();
        attach(video, EditProfileContract.EditProfileView.class);
        // Code 0 with one file name lets both first uploads succeed, so each presenter goes on to
        // its follow-up upload of the extra picture path.
        answer("uploadFile", "{\"code\":0,\"data\":[\"a.jpg\"]}");
        publish.publishWithImages(pic(), "图", 0, pic().get(0).getPath(), null);
        video.uploadMedia(pic(), 2, pic().get(0).getPath());
        // Counts the refusal above plus the two first uploads, 3 in all, polling for up to 10
        // seconds without idling the main looper, so the follow-ups are not sent yet.
        for (int i = 0; i < 500 && answered.get() < 3; i++) {
            Thread.sleep(20); // until both first uploads are answered; their callbacks wait on the main thread
        }
        // Swapped before the main looper runs the first-upload callbacks, so the follow-up uploads
        // they start, answers 4 and 5, get an empty body.
        answer("uploadFile", "");
        AppTestSupport.idleUntil(() -> answered.get() == 5);
        AppTestSupport.settle();
        // calls was never cleared in this test, so this matches a showPublishFailure recorded at
        // any point above.
        await("showPublishFailure");
    }
}
