/*
 * Builds each listed dialog through a public constructor and shows it, then runs the main looper's
 * pending work. The window's decor view then goes to LayoutsTest.check with the expected layout
 * name, and extra() reaches the layouts the dialog shows later. After the table, single drivers
 * cover two popups, the gift page factory and pager, the one-key login page, the ripple view's
 * runnable and MainActivity's handler. Each driver runs inside drive(), which turns anything
 * thrown into a problem line, so one assertion at the end reports every failure. Constructor
 * arguments come from args() where the values matter and from value() otherwise, with construct()
 * and fits() choosing the constructor.
 */
package com.dorlatra.banliao.layouts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.dialog.BankPopup;
import com.dorlatra.banliao.dialog.BuyRoseDialog;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.login.CustomLoginPage;
import com.dorlatra.banliao.utils.login.LoginPage;
import com.dorlatra.banliao.view.RippleView;
import com.dorlatra.banliao.voicelive.livegift.widget.helper.GiftPageFactory;
import com.dorlatra.banliao.voicelive.livegift.widget.helper.GiftPagerView;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.User;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Inflates the layouts of the dialogs, popups and a few other classes through the class that uses them (a dialog's
 * construction and show(), a popup's construction, the handler, page factory or runnable that inflates them) and
 * checks the views the code looks up (LayoutsTest.check).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {
    static {
        // Loading the class runs AppTestSupport.store() before the test; value() calls store()
        // again later to read its config.
        AppTestSupport.store();
    }

    /** Dialogs built and shown as their callers do: class (~ = the app's package) and the layout of its window. */
    private static final String[][] DIALOGS = {
            {"~.dialog.AddSignDialog", "dialog_add_sign"},
            {"~.dialog.AgreementDialog", "dialog_agreement"},
            {"~.dialog.AuthTipsDialog", "dialog_tipsauth"},
            {"~.dialog.BirthdayDialog", "dialog_select_address"},
            {"~.dialog.BuyRoseDialog", "dialog_buyrose"},
            {"~.dialog.CallTypeDialog", "dialog_select_th"},
            {"~.dialog.CallTypePriceDialog", "dialog_select_chat_call"},
            {"~.dialog.CommentDialog", "dialog_replycomment"},
            {"~.dialog.CommonWordsDialog", "dialog_commonwords"},
            {"~.dialog.ConfirmDialog", "dialog_select"},
            {"~.dialog.CreateRoomDialog", "dialog_creat_room"},
            {"~.dialog.DetailInfoDialog", "dialog_basic"},
            {"~.dialog.EnterRoomDialog", "dialog_enterroom"},
            {"~.dialog.ExchangeDialog", "dialog_exchange"},
            {"~.dialog.GuardDialog", "dialog_guard"},
            {"~.dialog.InputDialog", "dialog_input"},
            {"~.dialog.LookHeartDialog", "dialog_look_heart"},
            {"~.dialog.ProfessDialog", "dialog_select_profess"},
            {"~.dialog.RechargeDialog", "dialog_single"},
            {"~.dialog.RecordMusicDialog", "voicelive_dialog_record_bg_music"},
            {"~.dialog.ReplyCommentDialog", "dialog_replycomment"},
            {"~.dialog.ReportMsgDialog", "dialog_report_msg"},
            {"~.dialog.SayHellowDialog", "dialog_sayhellow"},
            {"~.dialog.SelectAgeDialog", "dialog_select_age"},
            {"~.dialog.SelectChargeDialog", "dialog_selectcharge"},
            {"~.dialog.SelectCommonDialog", "dialog_select_common"},
            {"~.dialog.SelectHeadDialog", "dialog_select_head"},
            {"~.dialog.SelectLabelDialog", "dialog_basic"},
            {"~.dialog.SelectMessageDialog", "dialog_select_message"},
            {"~.dialog.SelectTaskDialog", "dialog_select_task"},
            {"~.dialog.ShareDialog", "dialog_share"},
            {"~.dialog.SingleButtonDialog", "dialog_single"},
            {"~.dialog.TipsUpAvatarDialog", "dialog_tips_up_avatar"},
            {"~.dialog.UpAudioDialog", "dialog_up_audio"},
            {"~.dialog.UserCardDialog", "dialog_usercard"},
            {"~.dialog.VipTipsDialog", "dialog_tips_balance"},
            {"~.videolive.dialog.AnchorManagerDialog", "videolive_anchormanager_dialog"},
            {"~.videolive.dialog.BeautyDialog", "videolive_beauty_dialog"},
            {"~.videolive.dialog.CreateFanGroupDialog", "videolive_createfangroup_dialog"},
            {"~.videolive.dialog.InputDialog", "videolive_dialog_input"},
            {"~.videolive.dialog.JoinFansDialog", "videolive_joinfans_dialog"},
            {"~.videolive.dialog.MoreDialog", "videolive_more_dialog"},
            {"~.voicelive.dialog.AddVoiceDialog", "voicelive_dialog_bottom_add_voice"},
            {"~.voicelive.dialog.AdminManagerDialog", "voicelive_dialog_administrators_manager"},
            {"~.voicelive.dialog.AlbumOperationDialog", "voicelive_dialog_operation_album_bottom"},
            {"~.voicelive.dialog.AnchorManageDialog", "voicelive_dialog_anchor_manage_room"},
            {"~.voicelive.dialog.AudienceLiveFinishDialog", "voicelive_dialog_audience_live_finish_or_open"},
            {"~.voicelive.dialog.EditLiveLabelDialog", "voicelive_dialog_edit_live_label"},
            {"~.voicelive.dialog.FriendModeMicDialog", "voicelive_dialog_friend_mode_waiting_connect_mic"},
            {"~.voicelive.dialog.LiveOrderTimeDialog", "voicelive_dialog_choice_live_order_time"},
            {"~.voicelive.dialog.ManageUserDialog", "voicelive_dialog_anchor_manage_user_layout"},
            {"~.voicelive.dialog.MicControlDialog", "voicelive_dialog_anchor_control_mic_list_layout"},
            {"~.voicelive.dialog.ModifyTopicDialog", "voicelive_dialog_modify_topic"},
            {"~.voicelive.dialog.NoNetworkTipDialog", "voicelive_dialog_live_no_net_tishi"},
            {"~.voicelive.dialog.PkDialog", "voicelive_dialog_bottom_pk_layout"},
            {"~.voicelive.dialog.PkRuleDialog", "voicelive_dialog_bottom_pk_rule"},
            {"~.voicelive.dialog.PositionOperationDialog", "voicelive_dialog_anchor_position_opeartion"},
            {"~.voicelive.dialog.RecordEffectDialog", "voicelive_layout_record_effect"},
            {"~.voicelive.dialog.ShareDialog", "voicelive_dialog_share_layout"},
            {"~.voicelive.dialog.TimeChoiceDialog", "voicelive_dialog_choice_time"},
            {"~.voicelive.dialog.TipDialog", "voicelive_dialog_live_msg_tishi"},
            {"~.voicelive.dialog.UserActionDialog", "voicelive_dialog_anchor_manage_user_bottom"},
            {"~.voicelive.dialog.VoiceOperationDialog", "voicelive_dialog_bottom_operation_voice"},
    };

    /** A constructor argument filled as the generic rules say (see value()). */
    private static final Object ANY = new Object();

    private final List<String> problems = new ArrayList<>();
    /**
     * Set at the start of the test; args() and value() both read it, so neither may run before
     * that assignment.
     */
    private Activity host;

    /**
     * Works like Runnable but may throw checked exceptions, so each step can be a lambda or method
     * reference handed to drive().
     */
    private interface Drive {
        void run() throws Exception;
    }

    /**
     * host is built first because args() and value() use it, and the popup, gift and login drivers
     * run against it too. ripple() builds its own activity. host is destroyed before otherLogin,
     * which builds MainActivity with a controller of its own.
     */
    @Test
    public void dialogsPopupsAndHelpersInflateTheirLayouts() throws Exception {
        AppTestSupport.signIn("弹窗", 2);
        AppTestSupport.cacheConfig();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        for (String[] row : DIALOGS) {
            // Class names here expand "~" rather than "~.", so "~.dialog.AddSignDialog" becomes
            // "com.dorlatra.banliao.dialog.AddSignDialog". The unexpanded name is the key for
            // args() and extra(). args() returns null for rows it does not list, which makes
            // construct() take the longest public constructor.
            drive(row[0], () -> {
                Dialog dialog = (Dialog) construct(Class.forName(row[0].replace("~", "com.dorlatra.banliao")), args(row[0]));
                dialog.show();
                // Work the dialog posts while being shown runs here, before its views are checked.
                idle();
                LayoutsTest.check(row[1], dialog.getWindow().getDecorView(), problems);
                extra(row[0], dialog);
                dialog.dismiss();
            });
        }
        drive("BankPopup", () -> {
            // The listener ignores the chosen name. The content view exists once the popup is
            // constructed. The first row of its list adapter is checked as sinner_layout, which
            // needs the popup to have given that list at least one row.
            BankPopup popup = new BankPopup(host, name -> { });
            LayoutsTest.check("popup_bank", popup.getContentView(), problems);
            ListView list = popup.getContentView().findViewById(R.id.listview);
            LayoutsTest.check("sinner_layout", list.getAdapter().getView(0, null, list), problems);
        });
        drive("EffectListPopup", () -> {
            // The popup is anchored on the host's decor view. idle() runs anything it posts before
            // its content view is checked, and dismiss() closes it before the next driver.
            EffectListPopup popup = new EffectListPopup(host, host.getWindow().getDecorView());
            idle();
            LayoutsTest.check("layout_effect_list_bottom", popup.getContentView(), problems);
            popup.dismiss();
        });
        // createPage gets nine empty gifts and the numbers 0, 4 and 2; the page view it returns is
        // what gets checked.
        drive("GiftPageFactory", () -> LayoutsTest.check("voicelive_gift_gridview",
                new GiftPageFactory().createPage(host, 0, gifts(9), 4, 2), problems));
        drive("GiftPagerView", () -> {
            // more gifts than a 4x2 page holds, so a dot per page is added
            LinearLayout dots = new LinearLayout(host);
            // Nine gifts against eight slots makes two pages. Child 0 of dots must be an
            // ImageView; when no dot was added, the problem line reads "dot is null".
            new GiftPagerView(host, new ViewPager(host), new RecyclerView(host), dots).setGifts(gifts(9));
            if (!(dots.getChildAt(0) instanceof ImageView)) {
                problems.add("voicelive_dot_image: dot is " + dots.getChildAt(0));
            }
        });
        drive("CustomLoginPage", this::loginPage);
        drive("RippleView$WaitPhotoRunnable", this::ripple);
        // The shared host is torn down here, before otherLogin builds MainActivity with its own
        // controller.
        controller.pause().stop().destroy();
        drive("MainActivity$MessageHandler", this::otherLogin);
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /** Arguments where the callers pass values that matter (resource ids, a type, a date); ANY is filled generically. */
    private Object[] args(String cls) {
        // Keys are the raw table names with "~". Every value other than ANY must match the chosen
        // constructor's parameter type at the same position, and ints such as R.string ids match
        // int parameters through fits(). AuthTipsDialog, for example, needs a six-parameter
        // constructor whose last position is filled by value().
        switch (cls) {
            case "~.dialog.AuthTipsDialog":
                return new Object[] {host, 1, "余额不足", R.string.haode, R.string.goto_chognzhi, ANY};
            case "~.dialog.SelectMessageDialog":
                return new Object[] {host, host.getString(R.string.permissions_setting), R.string.cencel, R.string.setting, ANY};
            case "~.dialog.DetailInfoDialog":
                return new Object[] {host, 2, ANY};
            case "~.dialog.ReportMsgDialog":
                return new Object[] {host, 7, 2};
            case "~.voicelive.dialog.TimeChoiceDialog":
                return new Object[] {host, 2026, 5};
            case "~.voicelive.dialog.AlbumOperationDialog":
                // an album holding audio, so deleting asks first
                AnchorRecordAlbum album = new AnchorRecordAlbum();
                album.setAudioNum(1);
                return new Object[] {host, album};
            case "~.voicelive.dialog.AudienceLiveFinishDialog":
                ChatRoom room = new ChatRoom();
                // The room carries a host User, empty but not null.
                room.setHost(new User());
                return new Object[] {host, room};
            case "~.voicelive.dialog.MicControlDialog":
                // counts of four digits: the code colours the first four characters of each count (first-commit code)
                SeatPosition seats = new SeatPosition();
                seats.setRow(2000);
                seats.setColumn(1000);
                // Both booleans are false. The last argument, ANY, is filled by value() from that
                // parameter's declared type.
                return new Object[] {host, false, false, seats, ANY};
            case "~.voicelive.dialog.EditLiveLabelDialog":
                // no labels: each label's item sets Color.parseColor(""), which throws (first-commit code)
                return new Object[] {host, new ArrayList<>(), ""};
            // For every other row, null makes construct() pick the longest public constructor and
            // fill all of it through value().
            default:
                return null;
        }
    }

    /** Layouts a dialog inflates after it is shown: item rows, a dialog of its own. */
    private void extra(String cls, Dialog dialog) throws Exception {
        // For BuyRoseDialog, one empty PayTypeBean is set after show(). The paytype_rv adapter's
        // holder is then created and bound directly at position 0, with that position's view type,
        // so both the row's inflation and its binding run here.
        if (cls.equals("~.dialog.BuyRoseDialog")) {
            PayTypeBean payType = new PayTypeBean();
            ((BuyRoseDialog) dialog).setPayTypes(new ArrayList<>(Collections.singletonList(payType)));
            RecyclerView list = dialog.findViewById(R.id.paytype_rv);
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            LayoutsTest.check("item_paytype", holder.itemView, problems);
        } else if (cls.equals("~.voicelive.dialog.AlbumOperationDialog")) {
            // With audioNum set to 1 in args(), the delete click shows a second dialog. The latest
            // shown dialog is checked as the confirmation layout and dismissed before the outer
            // dialog is dismissed. If none appeared, the null that follows is reported by drive().
            AppTestSupport.click(dialog.findViewById(R.id.delete_ablum_tv));
            Dialog ask = ShadowDialog.getLatestDialog();
            LayoutsTest.check("voicelive_dialog_tishi_delete_album", ask.getWindow().getDecorView(), problems);
            ask.dismiss();
        }
    }

    /** The one-key login page: the SDK inflates the registered layout and hands it to the delegate. */
    private void loginPage() throws Exception {
        // The helper is fetched with a null second argument. configure() should then leave the
        // custom layout in the helper's xmlConfigs list, which is read back next.
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(host, null);
        new CustomLoginPage(host, helper, (LoginPage.LoginListener) proxy(LoginPage.LoginListener.class)).configure();
        // field() reads private state and searches superclasses too; the first registered config
        // supplies both the layout id and the delegate.
        Object config = ((List<?>) field(helper, "xmlConfigs")).get(0);
        // Inflated against a FrameLayout for layout params but not attached (false), so view is
        // the layout's own root.
        View view = LayoutInflater.from(host).inflate((Integer) field(config, "layoutId"), new FrameLayout(host), false);
        AbstractPnsViewDelegate delegate = (AbstractPnsViewDelegate) field(config, "delegate");
        Field root = AbstractPnsViewDelegate.class.getDeclaredField("rootView");
        root.setAccessible(true);
        // rootView is written before onViewCreated(view) is called, so the delegate already holds
        // the inflated root when its own code runs. idle() then lets anything it posted finish
        // before the check.
        root.set(delegate, view);
        delegate.onViewCreated(view);
        idle();
        LayoutsTest.check("custom_one_login", view, problems);
    }

    /** The match screen's ripple: each queued avatar is inflated by a WaitPhotoRunnable once the view is laid out. */
    private void ripple() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A separate activity rather than host; it is destroyed at the end of this method along
        // with the ripple.
        RippleView ripple = new RippleView(controller.get());
        List<UserOtherBean> users = new ArrayList<>();
        users.add(new UserOtherBean());
        ripple.setUserPhoto(users);
        // The one empty user is queued before setContentView attaches and lays out the view, the
        // point from which the delay is counted.
        controller.get().setContentView(ripple);
        // the first batch comes 1 s after the view is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        if (ripple.getChildCount() == 0) {
            problems.add("view_comment_circleimageview: no avatar added");
        } else {
            LayoutsTest.check("view_comment_circleimageview", ripple.getChildAt(0), problems);
        }
        ripple.destroy();
        controller.pause().stop().destroy();
    }

    /** Signed in elsewhere: MainActivity's handler shows the notice. */
    private void otherLogin() throws Exception {
        // Permissions are granted on the application before setup(), so MainActivity's startup
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The private handler is read through field() and sent MSG_OTHER_LOGIN; idle() lets it
        // handle the message and show its dialog.
        try {
            ((Handler) field(controller.get(), "handler")).sendEmptyMessage(MainActivity.MSG_OTHER_LOGIN);
            idle();
            Dialog notice = ShadowDialog.getLatestDialog();
            // getLatestDialog() is the fallback. Any shown dialog whose tv_content text contains
            // the given phrase replaces it, and the last such match wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View text = d.findViewById(R.id.tv_content);
                notice = text instanceof TextView && ((TextView) text).getText().toString().contains("其他设备") ? d : notice;
            }
            LayoutsTest.check("dialog_login_logout", notice.getWindow().getDecorView(), problems);
        } finally {
            // In finally, so MainActivity is torn down even when the check throws.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns count empty GiftItems; both gift drivers pass 9.
     */
    private List<GiftItem> gifts(int count) {
        List<GiftItem> gifts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GiftItem gift = new GiftItem();
            gifts.add(gift);
        }
        return gifts;
    }

    /**
     * Catches Throwable, errors included, so no driver ends the test early. The line holds the
     * driver's name, the exception's own text and, in parentheses, LayoutsTest.rootCause(e).
     */
    private void drive(String cls, Drive drive) {
        try {
            drive.run();
        } catch (Throwable e) {
            problems.add(cls + ": " + e + " (" + LayoutsTest.rootCause(e) + ")");
        }
    }

    /** The public constructor that takes the given arguments (or, with none given, the longest), ANY filled in. */
    private Object construct(Class<?> cls, Object[] given) throws Exception {
        // With given null, the strict > keeps the first public constructor seen among the longest.
        // With given set, the last public constructor that fits() wins, because the loop does not
        // stop early. If none qualifies, best stays null and the next line throws, which drive()
        // records.
        Constructor<?> best = null;
        for (Constructor<?> c : cls.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (given == null ? best == null || types.length > best.getParameterTypes().length : fits(types, given)) {
                best = c;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Type[] generic = best.getGenericParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // A given value is used unless it is ANY. ANY positions, and every position when
            // nothing is given, come from value() with the declared and generic parameter types.
            args[i] = given != null && given[i] != ANY ? given[i] : value(types[i], generic[i]);
        }
        return best.newInstance(args);
    }

    private static boolean fits(Class<?>[] types, Object[] given) {
        if (types.length != given.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A primitive parameter type is swapped for its wrapper by reading element 0 of a
            // one-element array of it: int gives Integer 0, hence Integer.class, so a boxed
            // R.string id fits an int. ANY fits any position. A null given value never fits, since
            // isInstance(null) is false.
            Class<?> t = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            if (given[i] != ANY && !t.isInstance(given[i])) {
                return false;
            }
        }
        return true;
    }

    /** The host for a Context, 1 for a number, "1" for text, the cached config, a listener that does nothing, a list of one bean, a bean. */
    private Object value(Class<?> type, Type generic) throws Exception {
        // The checks run in order. Any type the host is an instance of, such as Context, Activity
        // or Object, gets host. int gets 1 and other primitives their zero value. String gets "1".
        if (type.isInstance(host)) {
            return host;
        } else if (type == int.class) {
            return 1;
        } else if (type.isPrimitive()) {
            return Array.get(Array.newInstance(type, 1), 0);
        } else if (type == String.class) {
            return "1";
        } else if (type == ConfigBean.class) {
            // The config is parsed with Gson from the JSON string the store holds, so each call
            // yields a new ConfigBean.
            return new Gson().fromJson(AppTestSupport.store().config, ConfigBean.class);
        } else if (Collection.class.isAssignableFrom(type)) {
            // Interfaces such as List become an ArrayList, and concrete collection types are made
            // through their no-arg constructor. One element built by value() from the generic type
            // argument is then added, so a List<PayTypeBean> parameter becomes a list of one new
            // PayTypeBean. The casts need a parameterized declaration with a plain class as its
            // argument.
            @SuppressWarnings("unchecked")
            Collection<Object> list = type.isInterface() ? new ArrayList<>() : (Collection<Object>) type.newInstance();
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            list.add(value((Class<?>) element, element));
            return list;
        } else if (type.isInterface()) {
            return proxy(type);
        }
        // Any other class gets an instance from its public no-arg constructor, or null when it has
        // none.
        try {
            return type.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object proxy(Class<?> type) {
        // equals and hashCode go by identity, and toString gives the interface name. Other
        // non-void primitive methods return the type's zero value through the one-element array,
        // and all remaining methods return null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            switch (m.getName()) {
                case "equals":
                    return p == a[0];
                case "hashCode":
                    return System.identityHashCode(p);
                case "toString":
                    return type.getName();
                default:
                    Class<?> r = m.getReturnType();
                    return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
            }
        });
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks from the runtime class up to Object, and the first class declaring the name wins,
        // so a subclass field hides a superclass one. NoSuchFieldException is thrown only after
        // every class has been tried.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void idle() {
        // Runs the main looper's tasks that are already due without advancing the clock; ripple()
        // uses idleFor when a delayed task has to run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
