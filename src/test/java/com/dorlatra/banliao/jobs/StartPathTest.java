/*
 * Drives the start of the app screen by screen, each step taking the intent the previous screen
 * started and opening it with AppTestSupport.start. next waits on the main looper for that intent,
 * and start opens the class the intent names. In the full path a new user gets an SMS code from
 * the store, fills in the profile, skips labels and reaches main. A second launch then goes
 * straight to main. Two further tests check that the login screen refuses a wrong code or an empty
 * number without moving on.
 */
package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AddInfoActivity;
import com.dorlatra.banliao.activity.LoginMobileActivity;
import com.dorlatra.banliao.activity.OneLoginActivity;
import com.dorlatra.banliao.activity.SelectLabelActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: launcher → agreement → other logins → SMS login of a new user → profile → labels (skipped) → main. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {
    static {
        AppTestSupport.store();
    }

    /**
     * Loads the class that the intent's component names and opens it; this throws
     * ClassNotFoundException if that class is not on the classpath.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        return AppTestSupport.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    /**
     * Waits until the screen has started an activity; the one-element array carries the intent out
     * of the lambda, since Robolectric removes it from the queue once it is read.
     */
    static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // Grants location and phone-state permissions, then returns the package's launch intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void newUserSignsInBySmsFillsProfileAndReachesMainThenRestartsStraightToMain() throws Exception {
        Activity splash = start(launcher());
        // Waits for the agreement dialog to be showing before its confirm button is tapped.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confim_btn));
        Intent others = next(splash);
        assertEquals(OneLoginActivity.class.getName(), others.getComponent().getClassName());
        // the splash draws its agreement links white: the text lies on a coloured strip
        TextView xieyi = (TextView) view(splash, "xieyi_tv");
        TextPaint link = new TextPaint();
        ((Spanned) xieyi.getText()).getSpans(0, xieyi.length(), ClickableSpan.class)[0].updateDrawState(link);
        assertEquals(Color.WHITE, link.getColor());
        // The strip behind the text must differ from the white of the links.
        assertNotEquals(link.getColor(), ((ColorDrawable) xieyi.getBackground()).getColor());

        Activity oneLogin = start(others);
        click(view(oneLogin, "other_tv"));
        Activity login = start(next(oneLogin));
        assertTrue(login instanceof LoginMobileActivity);
        String mobile = "13900001111";
        ((EditText) view(login, "edit_pnb")).setText(mobile);
        click(view(login, "send_code_btn"));
        // Waits until the store has issued a code for this number; that code is then typed in.
        idleUntil(() -> store().smsCode(mobile) != null);
        ((EditText) view(login, "edit_sms")).setText(store().smsCode(mobile));
        // a valid number and a code switch the button's image
        assertEquals(R.mipmap.login_btn_next_s, shadowOf(((ImageView) view(login, "login_iv")).getDrawable()).getCreatedFromResId());
        click(view(login, "login_iv"));

        Activity addInfo = start(next(login));
        assertTrue(addInfo instanceof AddInfoActivity);
        // Choosing female is what gives sex 2 in the stored record further down.
        click(view(addInfo, "female_layout"));
        EditText name = (EditText) view(addInfo, "edit_name");
        // The name field fills itself, so the test waits for that before submitting.
        idleUntil(() -> name.getText().length() > 0);
        click(view(addInfo, "submit_btn"));
        Activity labels = start(next(addInfo));
        assertTrue(labels instanceof SelectLabelActivity);
        click(view(labels, "jump_tv"));
        Intent main = next(labels);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        JsonObject user = store().userByField("mobile", mobile);
        assertEquals(name.getText().toString(), user.get("nickName").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        // needAddInfo is 0 once the profile has been submitted.
        assertEquals(0, user.get("needAddInfo").getAsInt());
        UserInfo saved = PreferenceUtils.getObject(RuntimeEnvironment.getApplication(), "userinfo", "userinfo");
        // The cached user carries the same token as the server record.
        assertEquals(user.get("token").getAsString(), saved.getToken());

        // A second launch finds the saved user and goes straight to main.
        Activity again = start(launcher());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheScreenStays() throws Exception {
        // Opened with a null intent; the login screen needs no extras here.
        Activity login = AppTestSupport.start(LoginMobileActivity.class, null);
        String mobile = "13900002222";
        ((EditText) view(login, "edit_pnb")).setText(mobile);
        click(view(login, "send_code_btn"));
        idleUntil(() -> store().smsCode(mobile) != null);
        // Picks a code that is sure to differ from the one the store issued.
        String wrong = "0000".equals(store().smsCode(mobile)) ? "1111" : "0000";
        ((EditText) view(login, "edit_sms")).setText(wrong);
        click(view(login, "login_iv"));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Nothing was started and no user was created for the number.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(store().userByField("mobile", mobile));
    }

    @Test
    public void emptyPhoneAsksForAValidNumberAndSendsNothing() {
        Activity login = AppTestSupport.start(LoginMobileActivity.class, null);
        click(view(login, "send_code_btn"));
        // An empty number gives the format toast and no code request.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
