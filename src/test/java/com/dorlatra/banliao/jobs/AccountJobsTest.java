/*
 * Runs whole app flows in Robolectric against the shared backend store. The flows are launch with
 * and without a saved user, the agreement dialog, device, WeChat and phone-binding sign-ins, the
 * profile and label forms, logout, forced offline, account deletion and youth mode. Each test
 * prepares the backend record or prefs, opens an activity with start and works its views by id
 * name through view and click. It then checks the next started intent via next, a toast, a dialog,
 * or the backend's JSON for the user. Waiting goes through idleUntil and settle, and tearDown runs
 * closeStarted after each test.
 */
package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.start;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static com.dorlatra.banliao.jobs.StartPathTest.launcher;
import static com.dorlatra.banliao.jobs.StartPathTest.next;
import static com.dorlatra.banliao.jobs.StartPathTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AddInfoActivity;
import com.dorlatra.banliao.activity.BindPhoneActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.OneLoginActivity;
import com.dorlatra.banliao.activity.SelectLabelActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.activity.YouthPwdActivity;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.WeChatLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Launch, sign-in and account. The SMS login path itself is in StartPathTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    static {
        // Calls AppTestSupport.store() while the class loads, before the first test runs.
        AppTestSupport.store();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    private static UserInfo savedUser(int needAddInfo) {
        // needAddInfo is set on the backend record after sign-in, so each call replaces the value
        // the next launch sees: in the first test 0, 1 and 2 lead to MainActivity, AddInfoActivity
        // and NewUpLoadIdNumActivity.
        UserInfo u = AppTestSupport.signIn("阿远", 1);
        store().user(u.getId()).addProperty("needAddInfo", needAddInfo);
        return u;
    }

    // A saved token restores the session; the global config is kept; needAddInfo picks profile form or ID upload
    @Test
    public void savedUserIsRestoredAndRoutedByNeedAddInfo() throws Exception {
        savedUser(0);
        // start(launcher()) opens the splash as the launcher would, and next returns the intent
        // the splash started.
        Activity splash = start(launcher());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The splash has saved the server config under key configinfo; its onlineKeFuHxName must
        // equal the store's config entry.
        ConfigBean config = PreferenceUtils.getObject(splash, "configinfo", "configinfo");
        assertEquals(store().config.get("onlineKeFuHxName").getAsString(), config.getOnlineKeFuHxName());
        assertFalse(AppPrefs.getInstance().isUseNoneVip());

        // Each relaunch signs in afresh with a new needAddInfo value before the launcher intent is
        // started again.
        savedUser(1);
        assertEquals(AddInfoActivity.class.getName(), next(start(launcher())).getComponent().getClassName());
        savedUser(2);
        assertEquals(NewUpLoadIdNumActivity.class.getName(), next(start(launcher())).getComponent().getClassName());
    }

    // A saved token the server refuses (401): the saved user is cleared and the login choices open
    @Test
    public void refusedTokenClearsTheUserAndOffersTheLogins() throws Exception {
        // The user is turned into a JSON tree so its token can be replaced by one the server does
        // not hold, then written back under the userinfo key the splash reads.
        JsonObject saved = new Gson().toJsonTree(savedUser(0)).getAsJsonObject();
        saved.addProperty("token", "ended-session");
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), new Gson().fromJson(saved, UserInfo.class), "userinfo", "userinfo");
        Activity splash = start(launcher());
        // The splash's next activity is started too: it shows the dialog and starts
        // OneLoginActivity, while the cleared user is already gone from the prefs.
        Activity again = start(next(splash));
        assertNull(PreferenceUtils.getObject(splash, "userinfo", "userinfo"));
        // The dialog may appear only after some looper turns, so the test waits until one exists
        // and is showing before clicking confim_btn.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confim_btn));
        assertEquals(OneLoginActivity.class.getName(), next(again).getComponent().getClassName());
    }

    // Refusing the agreement closes the start and it shows again; once agreed it shows no more; one-key
    // login is unavailable, so the other logins open
    @Test
    public void agreementShowsUntilAgreedThenOtherLoginsOffered() throws Exception {
        // No agreement has been accepted yet in this test, so the first launch shows the dialog.
        Activity first = start(launcher());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        click(refused.findViewById(R.id.cencel_btn));
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        Activity again = start(launcher());
        // ShadowDialog keeps the refused dialog as latest until a new one shows, so waiting for a
        // different, showing dialog finds the second launch's agreement.
        idleUntil(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.confim_btn));
        assertEquals(OneLoginActivity.class.getName(), next(again).getComponent().getClassName());

        Activity second = start(launcher());
        assertEquals(OneLoginActivity.class.getName(), next(second).getComponent().getClassName());
        // Identity check: the third launch showed no dialog of its own, so the latest is still the
        // accepted agreement.
        assertTrue(agreement == ShadowDialog.getLatestDialog());
    }

    // Device login needs the agreement ticked; a new device is a new user, sent to the profile
    @Test
    public void deviceLoginAfterAgreementMakesANewUser() {
        // Fixes the device's ANDROID_ID in the secure settings before the login page opens.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Activity page = start(OneLoginActivity.class, null);
        // Counted before the login, so the check below proves exactly one user was added.
        int before = store().users.size();
        click(view(page, "shebei_tv"));
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // getCurrent gives the drawable for the present state; it is kept so the change after the
        // click can be shown by object identity.
        Drawable unticked = ((ImageView) view(page, "ty_iv")).getDrawable().getCurrent();
        click(view(page, "ty_iv"));
        assertNotSame(unticked, ((ImageView) view(page, "ty_iv")).getDrawable().getCurrent());
        click(view(page, "shebei_tv"));
        // With the tick set, the same button signs in and sends the new user to AddInfoActivity.
        assertEquals(AddInfoActivity.class.getName(), next(page).getComponent().getClassName());
        assertEquals(before + 1, store().users.size());
        UserInfo saved = PreferenceUtils.getObject(page, "userinfo", "userinfo");
        // The token saved on the device must belong to a backend user, which ties the local
        // session to the new record.
        assertNotNull(store().userByToken(saved.getToken()));
    }

    // WeChat is not installed: a toast and nothing else; a WeChat account binds a phone by SMS
    @Test
    public void weChatNotInstalledAndBindPhoneLinksTheAccount() {
        Activity splash = start(SpleahActivity.class, null);
        // The splash is passed both as context and as the second argument; the only effect checked
        // is the toast.
        WeChatLogin.login(splash, (SpleahActivity) splash);
        assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());

        // unionid names the WeChat account that the bound phone should be linked to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("unionid", "wx-union-1");
        Activity bind = start(BindPhoneActivity.class, intent);
        assertTrue(AppTestSupport.sideBySide(view(bind, "ty_iv"), view(bind, "xieyi_tv"))); // the tick beside its agreement
        String mobile = "13700003333";
        ((EditText) view(bind, "edit_pnb")).setText(mobile);
        click(view(bind, "send_code_btn"));
        // Sending the code is asynchronous, so the test waits until the backend holds a code for
        // this mobile and then types that code.
        idleUntil(() -> store().smsCode(mobile) != null);
        ((EditText) view(bind, "edit_sms")).setText(store().smsCode(mobile));
        if (!view(bind, "ty_iv").isSelected()) {
            click(view(bind, "ty_iv"));
        }
        click(view(bind, "login_btn"));
        assertEquals(AddInfoActivity.class.getName(), next(bind).getComponent().getClassName());
        // The backend user found by this mobile carries the unionid from the intent, so the phone
        // and WeChat account were joined.
        assertEquals("wx-union-1", store().userByField("mobile", mobile).get("unionId").getAsString());
    }

    // The profile is refused without a gender; with one it is saved and the user goes on
    @Test
    public void profileNeedsAGender() throws Exception {
        UserInfo u = savedUser(1);
        // With the nickname blanked on the server, the page fills the name field itself, and the
        // wait before the second submit relies on that.
        store().user(u.getId()).addProperty("nickName", "");
        Activity addInfo = start(AddInfoActivity.class, null);
        // Lets the form's loading finish before its title is read.
        settle();
        assertEquals("完善资料", ((TextView) view(addInfo, "title_bar_tv")).getText().toString());
        assertTrue(AppTestSupport.sideBySide(view(addInfo, "edit_name"), view(addInfo, "refresh_name_tv"))); // 换一个 beside the name
        click(view(addInfo, "birth_tv"));
        // cancel_tv belongs to the picker dialog that birth_tv opens; it must be shown with a
        // nonzero height so it can be tapped.
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv);
        assertTrue(cancel.isShown() && cancel.getHeight() > 0);
        click(cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Submitting before a gender is chosen gives the 请选择性别 toast.
        click(view(addInfo, "submit_btn"));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(view(addInfo, "male_layout"));
        EditText name = (EditText) view(addInfo, "edit_name");
        idleUntil(() -> name.getText().length() > 0);
        click(view(addInfo, "submit_btn"));
        assertEquals(SelectLabelActivity.class.getName(), next(addInfo).getComponent().getClassName());
        JsonObject user = store().user(u.getId());
        // sex 1 for the male_layout choice and needAddInfo back at 0 show that the profile was
        // saved.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals(0, user.get("needAddInfo").getAsInt());
        // The head picture URL saved for the user must answer HTTP 200, so the stored link can be
        // fetched.
        assertEquals(200, ((HttpURLConnection) new URL(user.get("headPicUrl").getAsString()).openConnection()).getResponseCode());
    }

    // Labels: at least one; the chosen ones are saved by name
    @Test
    public void labelsNeedOneAndAreSaved() {
        UserInfo u = savedUser(0);
        Activity page = start(SelectLabelActivity.class, null);
        View root = page.getWindow().getDecorView();
        // Labels arrive from the server; the wait ends once a view showing 幽默 is in the tree.
        idleUntil(() -> withText(root, "幽默") != null);
        click(view(page, "sumbit_iv"));
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        click(withText(root, "幽默"));
        // After one label the submit icon is the R.mipmap.login_btn_next_s image; the shadow
        // reports which resource the drawable was created from.
        assertEquals(R.mipmap.login_btn_next_s, shadowOf(((ImageView) view(page, "sumbit_iv")).getDrawable()).getCreatedFromResId());
        click(withText(root, "电影"));
        click(view(page, "sumbit_iv"));
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
        // Labels are stored as an array of name objects, in the same order as the two taps here:
        // 幽默, then 电影.
        assertEquals("[{\"name\":\"幽默\"},{\"name\":\"电影\"}]", store().user(u.getId()).getAsJsonArray("labels").toString());
    }

    /** The main screen's own tab bar, just above its youth bar (the tab pages hold inner tab bars of the same id). */
    static View mainTabs(Activity main) {
        View youthBar = view(main, "youth_model_layout");
        ViewGroup screen = (ViewGroup) youthBar.getParent();
        // The tab bar is the sibling just before the youth bar; if the youth bar were the first
        // child the index would be -1 and getChildAt would return null.
        return screen.getChildAt(screen.indexOfChild(youthBar) - 1);
    }

    static View withText(View v, String text) {
        // Pre-order, depth-first: the view itself is checked before its children, and the first
        // match is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so the
        // cast is only reached for ViewGroups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null when no TextView in the subtree shows exactly this text; a partial match does not
        // count.
        return null;
    }

    static int count(View v, String text) {
        // Unlike withText, every match in the subtree is counted, the view itself included; a tree
        // with none gives 0.
        int n = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += count(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    // Logging out from Settings clears the saved user and returns to the splash
    @Test
    public void logoutClearsTheUserAndReturnsToSplash() throws Exception {
        savedUser(0);
        // Marks the first launch done, so the later isFirstApp check shows that logout set it
        // back.
        AppPrefs.getInstance().markFirstAppDone();
        // Launches, then starts the activity the splash opened, which is the main screen for a
        // saved user with needAddInfo 0.
        Activity main = start(next(start(launcher())));
        settle();
        Activity setting = start(SettingActivity.class, null);
        click(view(setting, "logout_btn"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The logout dialog hides its title view and shows only the question.
        assertFalse(confirm.findViewById(R.id.title_tv).isShown());
        assertEquals("是否退出登录？", ((TextView) confirm.findViewById(R.id.msg_tv)).getText().toString());
        click(confirm.findViewById(R.id.confirm_btn));
        assertNull(PreferenceUtils.getObject(main, "userinfo", "userinfo"));
        assertTrue(AppPrefs.getInstance().isFirstApp());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // The main screen both starts the splash and finishes itself.
        assertEquals(SpleahActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // The same account logs in on another device: the chat service ends this session and a dialog says so
    @Test
    public void anotherDeviceLoginForcesOffline() throws Exception {
        UserInfo u = savedUser(0);
        Activity main = start(next(start(launcher())));
        // The chat client must be connected before the second login is sent, or the disconnect
        // check below would prove nothing.
        idleUntil(() -> com.hyphenate.chat.EMClient.getInstance().isConnected());
        // POSTs to the server's relay/login with this user's hxName and another device name, as a
        // login of the same account elsewhere would.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("banliao.server") + "/relay/login").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user\":\"" + u.getHxName() + "\",\"device\":\"another-phone\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // The relay login first drops this session's chat connection; the notice dialog is checked
        // after that.
        idleUntil(() -> !com.hyphenate.chat.EMClient.getInstance().isConnected());
        // other dialogs of the main screen (the greeting dialog) may come up too: find the notice among those shown
        idleUntil(() -> forcedOfflineNotice() != null);
        assertEquals("当前账号已在其他设备登录", forcedOfflineNotice());
        // The notice is shown over the main screen, which stays open.
        assertFalse(main.isFinishing());
    }

    private static String forcedOfflineNotice() {
        // Each check first advances the main looper by 200 ms, so delayed dialogs get time to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Returns the text of the first listed dialog that has a tv_content view and is still
        // showing, or null when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.tv_content);
            if (content != null && dialog.isShowing()) {
                return content.getText().toString();
            }
        }
        return null;
    }

    // Deleting the account only shows a toast; nothing reaches the server
    @Test
    public void deleteAccountOnlyToasts() {
        UserInfo u = savedUser(0);
        Activity setting = start(SettingActivity.class, null);
        click(view(setting, "zx_app_layout"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button of the deletion dialog produces only the toast.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("你的注销申请已提交,等待系统审核", ShadowToast.getTextOfLatestToast());
        // The backend still holds the user afterwards.
        assertNotNull(store().user(u.getId()));
    }

    // Youth mode is set with a password typed twice, and turned off only with that password; the running
    // main screen follows both ways (tabs and chat client)
    @Test
    public void youthModeOnAndOffWithPassword() throws Exception {
        savedUser(0);
        AppPrefs.getInstance().markFirstAppDone();
        MainActivity main = (MainActivity) start(next(start(launcher())));
        // Waits for the chat connection so the disconnect after youth mode is switched on can be
        // observed.
        idleUntil(() -> com.hyphenate.chat.EMClient.getInstance().isConnected());
        Activity setting = start(SettingActivity.class, null);
        click(view(setting, "youth_model_layout"));
        // Each page opens the next through an intent, and start(next(...)) follows that chain:
        // settings, youth page, then password page.
        Activity youth = start(next(setting));
        click(view(youth, "youth_model_btn"));
        Activity set = start(next(youth));
        ((EditText) view(set, "password1")).setText("1234");
        ((EditText) view(set, "password2")).setText("4321");
        // Different entries in the two fields are refused with the 输入密码不一致 toast.
        click(view(set, "confirm_btn"));
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) view(set, "password2")).setText("1234");
        click(view(set, "confirm_btn"));
        assertTrue(AppPrefs.getInstance().isYouthModel());
        // Turning the mode on changes the main screen that is already running: tab bar hidden,
        // youth bar shown, chat client disconnected.
        assertEquals(View.GONE, mainTabs(main).getVisibility());
        assertEquals(View.VISIBLE, view(main, "youth_model_layout").getVisibility());
        assertFalse(com.hyphenate.chat.EMClient.getInstance().isConnected());

        Activity off = start(YouthPwdActivity.class, null);
        // Layout check: the text2 view ends at or above the top of the password field.
        assertTrue(view(off, "text2").getBottom() <= view(off, "password1").getTop());
        ((EditText) view(off, "password1")).setText("9999");
        click(view(off, "confirm_btn"));
        // A password other than the saved one is refused with a toast.
        assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
        ((EditText) view(off, "password1")).setText("1234");
        click(view(off, "confirm_btn"));
        assertFalse(AppPrefs.getInstance().isYouthModel());
        assertTrue(off.isFinishing());
        // The running main screen reverses every change: tabs back, youth bar gone, chat client
        // connected again.
        assertEquals(View.VISIBLE, mainTabs(main).getVisibility());
        assertEquals(View.GONE, view(main, "youth_model_layout").getVisibility());
        idleUntil(() -> com.hyphenate.chat.EMClient.getInstance().isConnected());
    }

    // A user in youth mode who starts the app again turns it off from the 青少年模式 entry of the 动态 tab
    @Test
    public void youthModeEntryOnTheDynamicTabTurnsItOff() throws Exception {
        savedUser(0);
        AppPrefs.getInstance().markFirstAppDone();
        // Youth mode and its password are put in prefs before launch, as they would be for a user
        // who turned it on earlier.
        AppPrefs.getInstance().setYouthModel(true);
        AppPrefs.getInstance().setYouthModelPwd("1234");
        MainActivity main = (MainActivity) start(next(start(launcher())));
        // The mode is on from the start, so the main tabs are hidden as soon as the screen opens.
        assertEquals(View.GONE, mainTabs(main).getVisibility());
        View entry = view(main, "goto_youth_btn");
        // The entry is found by its id and must show the 青少年模式 text.
        assertTrue(withText(entry, "青少年模式").isShown());
        click(entry);
        Activity youth = start(next(main));
        assertEquals("青少年模式", ((TextView) view(youth, "title_bar_tv")).getText().toString());
        // Neither right-hand title bar view is shown on this page.
        assertFalse(view(youth, "right_tv").isShown());
        assertFalse(view(youth, "right_iv").isShown());
        click(view(youth, "youth_model_btn"));
        Activity off = start(next(youth));
        ((EditText) view(off, "password1")).setText("1234");
        click(view(off, "confirm_btn"));
        // Entering the saved password restores the main screen the same way as in the previous
        // test.
        assertEquals(View.VISIBLE, mainTabs(main).getVisibility());
        assertEquals(View.GONE, view(main, "youth_model_layout").getVisibility());
        idleUntil(() -> com.hyphenate.chat.EMClient.getInstance().isConnected());
    }
}
