package com.dorlatra.banliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.view.WordImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Shared by the job tests: the backend stand-in runs in-process for the whole test JVM (AppBuildConfig reads
 * banliao.server once), a user can be set up in its store and saved as the signed-in user the way the login
 * presenters save it (token in the OkGo common headers), and the main looper is driven while the OkGo stand-in answers on its own threads.
 */
public final class AppTestSupport {
    static {
        try {
            BackendServer.ensureStarted();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private AppTestSupport() {
    }

    public static Store store() {
        return BackendServer.store();
    }

    /** Another user in the backend's store with a profile filled in. */
    public static JsonObject peer(String nickName, int sex) {
        JsonObject u = store().newUser();
        u.addProperty("nickName", nickName);
        u.addProperty("sex", sex);
        u.addProperty("needAddInfo", 0);
        return u;
    }

    /** The global config as the splash screen caches it before any other screen opens. */
    public static void cacheConfig() {
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), new Gson().fromJson(store().config, ConfigBean.class),
                "configinfo", "configinfo");
    }

    /** A user in the backend's store with a profile filled in and a token, saved as the app's signed-in user. */
    public static UserInfo signIn(String nickName, int sex) {
        JsonObject u = peer(nickName, sex);
        u.addProperty("age", 24);
        store().login(u);
        UserInfo userInfo = new Gson().fromJson(store().self(u), UserInfo.class);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
        // as the login presenters do after a login: later requests carry the token
        HttpHeaders headers = new HttpHeaders();
        headers.put("authorization", userInfo.getToken());
        OkGo.getInstance().addCommonHeaders(headers);
        return userInfo;
    }

    /** Changes a field of the signed-in user in the backend's store and saves the user again, as a user-info reload does. */
    public static void update(UserInfo me, String field, int value) {
        store().user(me.getId()).addProperty(field, value);
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), new Gson().fromJson(store().self(store().user(me.getId())), UserInfo.class),
                "userinfo", "userinfo");
    }

    /** Runs the main looper, with short waits for the HTTP threads, until the condition holds (at most 10 s). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts a screen as the app does (created, started, resumed); closeStarted() destroys it after the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /**
     * Destroys the screens start() opened: their presenters listen on the process-wide event bus and late HTTP answers
     * reach them, so closed, later tests' events and answers miss them.
     */
    public static void closeStarted() {
        // answers still on their way belong to this test's screens, not to the next test's
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        STARTED.clear();
        // FileProvider keeps the folders it resolved for the process, but each test has its own app folders
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
    }

    /** Lets pending HTTP answers arrive for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A tap as a user gives it; ButterKnife re-enables clicks from a runnable the view posts, so the looper runs after.
     * Taps come frames apart, but a view of a dialog not yet drawn holds that runnable back (for later tests too), so
     * clicks are re-enabled first as those frames would.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** Whether {@code inner} is shown and lies, on screen, wholly inside {@code outer}'s box (after layout). */
    public static boolean shownInside(View inner, View outer) {
        int[] in = new int[2], out = new int[2];
        inner.getLocationOnScreen(in);
        outer.getLocationOnScreen(out);
        return inner.isShown() && inner.getWidth() > 0 && inner.getHeight() > 0 && in[0] >= out[0] && in[1] >= out[1]
                && in[0] + inner.getWidth() <= out[0] + outer.getWidth() && in[1] + inner.getHeight() <= out[1] + outer.getHeight();
    }

    /** Whether {@code a} and {@code b} stand in one row on screen: their vertical spans overlap and {@code a} ends before {@code b} starts. */
    public static boolean sideBySide(View a, View b) {
        int[] at = new int[2], bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        return a.isShown() && b.isShown() && a.getWidth() > 0 && b.getWidth() > 0 && at[0] + a.getWidth() <= bt[0]
                && at[1] < bt[1] + b.getHeight() && bt[1] < at[1] + a.getHeight();
    }

    /** The word a placeholder control (WordImageView) writes across itself while it is shown, else null. */
    public static String word(View control) {
        return control instanceof WordImageView && control.isShown() ? String.valueOf(control.getContentDescription()) : null;
    }
}
