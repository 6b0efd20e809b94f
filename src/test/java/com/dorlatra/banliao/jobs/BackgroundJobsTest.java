/*
 * Exercises background work through Robolectric shadows. It covers two alarm receivers that send a
 * heartbeat ping and arm the next alarm, and the anchor live room closing after pings sent without
 * a network. It also covers the splash's SVGA download service, the alarm and keep-alive services
 * MainActivity starts, and the APK update path from the update dialog through DownAPKService to an
 * install intent. Receivers are called directly and recorded service intents are built and run by
 * the tests. Results are read from the store's user JSON, the AlarmManager shadow and the
 * started-activity and started-service queues.
 */
package com.dorlatra.banliao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.live.LiveService;
import com.dorlatra.banliao.live.jobservice.JobHandleService;
import com.dorlatra.banliao.live.twoprocess.LocalService;
import com.dorlatra.banliao.live.twoprocess.RemoteService;
import com.dorlatra.banliao.service.DownAPKService;
import com.dorlatra.banliao.utils.AppPrefs;
import com.lzy.okgo.model.Response;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.receiver.AlarmReceiver;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.service.DownSvgaService;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.voicelive.activity.VoiceAnchorLiveActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** The online heartbeat receivers and the SVGA download service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    static {
        // Calls AppTestSupport.store() once while the class loads, before any test.
        AppTestSupport.store();
    }

    private Application app;

    @Before
    public void setUp() {
        // Per test: the runner builds the test object before that test's application exists.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    private JsonObject backendUser(UserInfo me) {
        // The backend's JSON record for this user, read straight from the store so that fields
        // such as lastPing can be checked.
        return AppTestSupport.store().users.get(me.getId());
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        // Fails unless exactly one alarm is scheduled, and returns it; the heartbeat tests use
        // this to show that a single next ping is armed.
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    @Test
    public void pingAlarmSendsTheHeartbeatAndArmsTheNextMinute() {
        UserInfo me = AppTestSupport.signIn("心跳", 1);
        // An intent with an action other than ACTION_PING is ignored, so nothing reaches the
        // server.
        new AlarmReceiver().onReceive(app, new Intent("some.other.action"));
        AppTestSupport.settle();
        assertFalse(backendUser(me).has("lastPing"));

        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_PING));
        AppTestSupport.idleUntil(() -> backendUser(me).has("lastPing"));
        ShadowAlarmManager.ScheduledAlarm next = onlyAlarm();
        // The next ping repeats every 60000 ms, and its trigger must lie more than 50 s ahead,
        // which leaves slack under a full minute for the test's own run time.
        assertEquals(60000L, next.getIntervalMs());
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis() + 50000);
    }

    @Test
    public void liveRoomPingReachesTheServerAndArmsTheNextOne() {
        UserInfo me = AppTestSupport.signIn("主播心跳", 2);
        // Starts with three failed pings recorded, so the reset to 0 after an answered ping can be
        // seen.
        MyApplication.getInstance().setPingNum(3);
        new com.dorlatra.banliao.voicelive.receiver.AlarmReceiver().onReceive(app,
                new Intent(com.dorlatra.banliao.voicelive.receiver.AlarmReceiver.ACTION_PING));
        // An answered ping clears the count of failed ones.
        AppTestSupport.idleUntil(() -> backendUser(me).has("lastPing") && MyApplication.getInstance().getPingNum() == 0);
        // The live-room receiver arms its next alarm with a window length of 120000 ms.
        assertEquals(120000L, onlyAlarm().getWindowLengthMs());
    }

    // An anchor's phone loses the network: after five unsent pings the live room says the live was closed
    @Test
    public void fivePingsWithoutNetworkCloseTheLive() {
        UserInfo me = AppTestSupport.signIn("断网主播", 2);
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AppTestSupport.start(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", LiveJobsTest.liveRoom(me, me.getId())));
        // A null active network is how ConnectivityManager reports no connection, so none of the
        // pings can go out.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Five receiver calls in a row; the close dialog is read once the looper has settled after
        // the fifth.
        for (int i = 0; i < 5; i++) {
            new com.dorlatra.banliao.voicelive.receiver.AlarmReceiver().onReceive(app,
                    new Intent(com.dorlatra.banliao.voicelive.receiver.AlarmReceiver.ACTION_PING));
        }
        AppTestSupport.settle();
        Dialog closed = ShadowDialog.getLatestDialog();
        TextView content = closed.findViewById(R.id.content_tv);
        assertTrue(closed.isShowing() && content != null);
        assertEquals("由于长时间未能连接服务器，系统关闭了本次直播。", content.getText().toString());
    }

    // The splash starts the download of the match animations: their five paths are cached and the files arrive
    @Test
    @SuppressWarnings("unchecked")
    public void splashDownloadsTheAnimations() throws Exception {
        AppTestSupport.start(SpleahActivity.class, StartPathTest.launcher());
        // Robolectric only records started services, so the test takes the recorded intent and
        // runs the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownSvgaService.class.getName(), service.getComponent().getClassName());
        // Builds the IntentService from that intent and runs a single start command.
        Robolectric.buildIntentService(DownSvgaService.class, service).create().startCommand(0, 1);
        AppTestSupport.idleUntil(() -> PreferenceUtils.getObject(app, "svga", "svga") != null);
        List<String> paths = (List<String>) PreferenceUtils.getObject(app, "svga", "svga");
        // Exactly five paths: the first ends in final.svga and the last in matchSucceed.svga.
        assertEquals(5, paths.size());
        assertTrue(paths.get(0), paths.get(0).endsWith("/svga/final.svga"));
        assertTrue(paths.get(4).endsWith("/svga/matchSucceed.svga"));
        // The list can be cached before the bytes arrive, so the wait lasts until every file is
        // non-empty.
        AppTestSupport.idleUntil(() -> paths.stream().allMatch(path -> new File(path).length() > 0));
    }

    private MainActivity openMain() {
        // Called twice in one test; each call grants the same permissions, caches the config and
        // starts a new MainActivity.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        AppTestSupport.cacheConfig();
        return AppTestSupport.start(MainActivity.class, null);
    }

    @Test
    public void mainStartsThePingOnlyWhenTheStateAsksForIt() {
        UserInfo me = AppTestSupport.signIn("不心跳", 1);
        openMain();
        AppTestSupport.settle();
        // Before anchorAuth is changed, the main screen schedules no alarm and leaves isStartPing
        // false.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertFalse(AppPrefs.getInstance().isStartPing());

        // Setting anchorAuth to 1 on the backend and opening the main screen again is what turns
        // the ping on.
        AppTestSupport.update(me, "anchorAuth", 1);
        openMain();
        assertTrue(AppPrefs.getInstance().isStartPing());
        assertEquals(60000L, onlyAlarm().getIntervalMs());
    }

    @Test
    public void mainStartsTheKeepAliveServices() {
        AppTestSupport.signIn("保活", 1);
        openMain();
        Set<String> started = new HashSet<>();
        // Drains the recorded service starts into a set of class names; extra services do not fail
        // the check, only missing ones do.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.containsAll(Arrays.asList(LiveService.class.getName(), LocalService.class.getName(),
                RemoteService.class.getName(), JobHandleService.class.getName())));
    }

    @Test
    public void newVersionDownloadsAndInstallsThroughTheFileProvider() throws Exception {
        AppTestSupport.signIn("升级", 1);
        // A seven-byte file named as an apk is enough, since the test checks the download and the
        // install intent, not the package.
        File apk = new File(app.getCacheDir(), "banliao-1.0.5.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4, 1, 2, 3});
        }
        final String[] url = new String[1];
        // The file is uploaded through the app's own call, and the server returns the stored
        // file's URL as the first data entry.
        HttpUtil.postFile(app, ApiUrls.uploadFileUrl, apk, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                url[0] = response.body().getData().get(0);
            }
        });
        AppTestSupport.idleUntil(() -> url[0] != null);
        // The seed's appVersion now offers this content and URL to the next version check.
        JsonObject version = AppTestSupport.store().seed.getAsJsonObject("appVersion");
        version.addProperty("content", "修复已知问题");
        version.addProperty("downloadUrl", url[0]);
        // Allows package installs so the download can end in an install intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            MainActivity main = openMain();
            final Dialog[] found = new Dialog[1];
            // Other start-up dialogs may come later; the update dialog is the one with the install button.
            AppTestSupport.idleUntil(() -> {
                // Goes through every shown dialog on each turn and keeps the last one that has an
                // ok_tv view.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    found[0] = d.findViewById(R.id.ok_tv) != null ? d : found[0];
                }
                return found[0] != null;
            });
            Dialog update = found[0];
            assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.content_tv)).getText().toString());
            AppTestSupport.click(update.findViewById(R.id.ok_tv));

            Intent download = null;
            // Keeps the last DownAPKService intent among all recorded service starts.
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                download = DownAPKService.class.getName().equals(i.getComponent().getClassName()) ? i : download;
            }
            // The apk_url extra carries the uploaded file's URL.
            assertEquals(url[0], download.getStringExtra("apk_url"));
            Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
            // Waits until the main screen starts an ACTION_VIEW activity, the install step that
            // follows the download.
            AppTestSupport.idleUntil(() -> {
                Intent next = shadowOf(main).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            Intent install = shadowOf(main).getNextStartedActivity();
            // The install data is a content URI from the com.dorlatra.banliao.provider authority
            // with the APK MIME type.
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.dorlatra.banliao.provider", install.getData().getAuthority());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Runs even when an assertion fails, so the seed stops offering this download after
            // the test.
            version.addProperty("downloadUrl", "");
        }
    }

    // Settings → 检查更新: a download that fails gives the update dialog its button back, so the user can try again.
    @Test
    public void settingsUpdateDownloadFailureOffersTheButtonAgain() {
        AppTestSupport.signIn("升级失败", 1);
        JsonObject version = AppTestSupport.store().seed.getAsJsonObject("appVersion");
        version.addProperty("content", "修复已知问题");
        // Points at an APK path on the relay that the test never uploaded, so the download fails.
        version.addProperty("downloadUrl", System.getProperty("banliao.server") + "/relay/oss/apk/none.apk");
        try {
            SettingActivity settings = AppTestSupport.start(SettingActivity.class, null);
            shadowOf(settings).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AppTestSupport.settle();
            AppTestSupport.click(AppTestSupport.view(settings, "update_app_layout"));
            Dialog update = ShadowDialog.getLatestDialog();
            AppTestSupport.click(update.findViewById(R.id.ok_tv));
            // The button stays hidden while the download runs.
            assertEquals(View.GONE, update.findViewById(R.id.ok_tv).getVisibility());
            Intent download = null;
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                download = DownAPKService.class.getName().equals(i.getComponent().getClassName()) ? i : download;
            }
            // Runs the recorded download service directly; its failure is what brings the button
            // back.
            Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
            AppTestSupport.idleUntil(() -> update.findViewById(R.id.ok_tv).getVisibility() == View.VISIBLE);
            // After the failure the progress container is hidden.
            assertEquals(View.GONE, update.findViewById(R.id.progress_total_ll_container).getVisibility());
        } finally {
            version.addProperty("downloadUrl", "");
        }
    }
}
