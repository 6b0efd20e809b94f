package com.dorlatra.banliao;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (not a test of anything; surefire's patterns skip it): starts the backend stand-in
 * (AppTestSupport sets banliao.server), starts the manifest's launcher activity with MyApplication as a launcher
 * does, and goes on as a new user would: agreement, the other logins (one-key login unavailable), SMS login, the
 * first-login profile, the interest labels, the four main tabs; then a second start with the saved user. Each
 * screen is written as a PNG to target/screens/.
 *   mvn -B -q test-compile exec:exec@launch     (or: mvn -B -q test -Dtest=LaunchApp)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    static {
        AppTestSupport.store();
    }

    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What a user allows when the app asks for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);

        // First start: no saved user. The global config arrives, then the agreement dialog.
        Activity splash = start(launch);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shot(splash, "01-splash-agreement");
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.confim_btn));
        // One-key login: the gateway stand-in reports 600024, so the splash offers the other logins.
        Intent next = nextStarted(splash);
        shot(splash, "02-splash");
        Activity oneLogin = start(next);
        settle();
        shot(oneLogin, "03-other-logins");

        // Phone and SMS code
        click(view(oneLogin, "other_tv"));
        Activity login = start(nextStarted(oneLogin));
        String mobile = "13812345678";
        ((EditText) view(login, "edit_pnb")).setText(mobile);
        click(view(login, "send_code_btn"));
        idleUntil(() -> store().smsCode(mobile) != null);
        settle();
        ((EditText) view(login, "edit_sms")).setText(store().smsCode(mobile));
        shot(login, "04-login");
        click(view(login, "login_iv"));

        // A new user: the first-login profile
        Activity addInfo = start(nextStarted(login));
        click(view(addInfo, "male_layout"));
        EditText name = (EditText) view(addInfo, "edit_name");
        idleUntil(() -> name.getText().length() > 0);
        settle();
        shot(addInfo, "05-add-info");
        click(view(addInfo, "submit_btn"));

        // Then the interest labels: two are ticked and saved
        Activity labels = start(nextStarted(addInfo));
        View labelsRoot = labels.getWindow().getDecorView();
        idleUntil(() -> clickableWithText(labelsRoot, "旅行") != null);
        click(clickableWithText(labelsRoot, "旅行"));
        click(clickableWithText(labelsRoot, "音乐"));
        settle();
        shot(labels, "06-labels");
        click(view(labels, "sumbit_iv"));

        // The main screen, one tab after another
        Activity main = start(nextStarted(labels));
        settle();
        closeDialog();
        String[] tabs = {"缘分", "动态", "消息", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            click(clickableWithText(((MainActivity) main).tlBottom, tabs[i]));
            // the pager scrolls to the page by the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            settle();
            closeDialog();
            shot(main, String.format("%02d-main-%d", 7 + i, i));
        }

        // Second start: the saved user goes straight to the main screen
        Activity again = start(launch);
        Intent toMain = nextStarted(again);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main2 = start(toMain);
        settle();
        closeDialog();
        settle();
        shot(main2, "11-second-start-main");
        System.out.println("screens written to " + dir.getAbsolutePath());
    }

    /** A new man is offered greetings to women in a dialog over the tabs: the back key, or sending them, closes it. */
    private static void closeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.onBackPressed();
                if (dialog.isShowing() && dialog.findViewById(R.id.confim_btn) != null) {
                    click(dialog.findViewById(R.id.confim_btn));
                }
                settle();
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity opens next, waiting while HTTP answers arrive. */
    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        System.out.println(from.getClass().getSimpleName() + " -> " + next[0].getComponent().getShortClassName());
        return next[0];
    }

    private static View clickableWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Context ownerOf(Dialog dialog) {
        Context c = dialog.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** The activity's window, with a dialog showing over it drawn on top (dimmed behind, centred). */
    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + png.getPath());
    }
}
