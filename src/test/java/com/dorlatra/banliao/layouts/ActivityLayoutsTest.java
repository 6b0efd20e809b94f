/*
 * Starts every activity listed in ACTIVITIES with the extras its callers pass, and hands each
 * inflated window to LayoutsTest.check. Layouts shown later, in a dialog, an adapter's holder or a
 * container's first child, are checked the same way. One test signs in a user with a mobile number
 * and seeds a peer. It then takes each row through create, the window check, the rest of the
 * lifecycle, the later checks and destroy. Any throwable in a row becomes a line in the shared
 * problems list naming the row and layout, so one broken activity does not stop the rest. Only
 * MyInfoActivity's ClassCastException after its content is tolerated. A single assertion at the
 * end reports all problems together.
 */
package com.dorlatra.banliao.layouts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.activity.MyInfoActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.VisitorsActivity;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each main-app activity inflates its layouts through its own onCreate (and the views it shows later). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityLayoutsTest {
    static {
        // Runs when the class is initialised, before the test method uses the store.
        AppTestSupport.store();
    }

    /** Activity (short names are in .activity) and the layout its window holds once started. */
    private static final String[][] ACTIVITIES = {
            {"com.dorlatra.banliao.MainActivity", "activity_main", "dialog_update_apk_dialog!"}, {"AboutUsActivity", "activity_about_us"},
            {"AcondtionsActivity", "activity_acondtions"}, {"AddInfoActivity", "activity_add_info"},
            {"AliH5PayActivity", "activity_web_view"},
            {"AlipayMiniProgramCallbackActivity", "activity_alipay_mini_program_callback"},
            {"AllTopicActivity", "activity_all_topic"}, {"ApplyMatchActivity", "activity_apply_match"},
            {"AuthCenterActivity", "activity_auth_center"}, {"BaseClipImageActivity", "activity_base_clip_image"},
            {"BasicDataActivity", "activity_basic_data"}, {"BindPhoneActivity", "activity_bind_phone"},
            {"BlackListActivity", "activity_my_like"}, {"BlindEndActivity", "activity_blind_end", "header_blindend"},
            {"BuyRoseActivity", "activity_buy_rose"}, {"CallSettingActivity", "activity_call_setting"},
            {"CashWithActivity", "activity_cash_with"}, {"ChatMessageActivity", "activity_chat_message"},
            {"CommentDetailsActivity", "activity_comment_details", "header_comment@headerView"}, {"CommonWordsActivity", "activity_common_words"},
            {"DynamicDetailsActivity", "activity_dynamic_details", "item_news_dynamic@headerView",
                    "foot_empty@footerView", "item_upload_pic@picLayout/0"}, {"DynamicMsgActivity", "activity_dynamics"},
            {"FeedBackActivity", "activity_feed_back"}, {"IncomeActivity", "activity_withdraw"},
            {"LinkedLoginActivity", "activity_linked_login"}, {"LoginMobileActivity", "activity_login_mobile"},
            {"LookingForFateActivity", "activity_looking_for_fate"}, {"MatchingActivity", "activity_matching"},
            {"MsgNotifyActivity", "activity_user_mail_notify"}, {"MyCradBagActivity", "activity_new_my_crad_bag"},
            {"MyInfoActivity", "activity_my_info", "item_upload_pic@videoLayout/0"}, {"MyLikeActivity", "activity_my_like"},
            {"MyPhotoActivity", "activity_my_photo"}, {"MyPointsActivity", "activity_my_points"},
            {"MyStackActivity", "activity_my_stack"}, {"MyTrendsActivity", "activity_my_like"},
            {"MyVideoActivity", "activity_my_photo"}, {"MyWalletActvity", "activity_my_wallet_actvity"},
            {"NewAddInfoActivity", "activity_new_add_info"}, {"NewMyInfoActivity", "activity_my_info_new", "item_upload_pic@ablumLayout/0"},
            {"NewMyLikeActivity", "activity_new_my_like"}, {"NewUpLoadIdNumActivity", "activity_up_load_id_num"},
            {"NewVideoAuthActivity", "activity_video_auth"}, {"NewVisitorsActivity", "activity_new_visitors"},
            {"OneLoginActivity", "activity_one_login"}, {"OpenVipActivity", "activity_open_vip"},
            {"OpenVipActivity2", "activity_open_vip2"}, {"PayWebViewActivity", "activity_web_view"},
            {"PlayVideoActivity", "activity_play_video"}, {"RankActivity", "activity_rank"},
            {"RealNameAuthActivity", "activity_real_name_auth"}, {"ReportUserActivity", "activity_report_user", "item_upload_pic@uploadPicLayout/0"},
            {"SearchUserActivity", "activity_search_user", "item_search_add_friend_layout@userAdapter"}, {"SelectLabelActivity", "activity_select_label"},
            {"SendDynActivity", "activity_send_dyn", "item_upload_pic@uploadPicLayout/0"}, {"SetFUActivity", "activity_set_f_u"},
            {"SettingActivity", "activity_setting", "dialog_update_apk_dialog!"}, {"ShareActivity", "activity_share"},
            {"SignInActivity", "activity_sign_in"}, {"SpleahActivity", "activity_select_login"},
            {"SystemMsgActivity", "activity_system_msg"}, {"TaskCenterActivity", "activity_task_center"},
            {"TopicDateilActivity", "activity_topic_dateil"}, {"UpLoadIdNumActivity", "activity_up_load_id_num"},
            {"UserCenterActivity", "activity_new_user_info"}, {"VideoAuthActivity", "activity_video_auth"},
            {"VideoCallActivity", "activity_video_call"}, {"VideoChatActivity", "activity_video_chat"}, {"VideoChatActivity", "activity_voice_chat"},
            {"VideoInviteCallActivity", "activity_video_invite_call"}, {"VipActivity", "activity_vip"},
            {"VipReceiveActivity", "activity_vip_receive"}, {"VisitorsActivity", "activity_visitors", "item_visitors@fkPicLayout/0"},
            {"WakeLockActivity", "wake_lockact"}, {"WallActivity", "activity_wall"},
            {"WebViewActivity", "activity_web_view"}, {"WithdrawActivity", "activity_withdraw"},
            {"YouthModelActivity", "activity_youth_model"}, {"YouthPwdActivity", "activity_youth_pwd"},
            {"com.welnoria.psahft.wxapi.WXEntryActivity", "pay_result"},
    };

    /**
     * First-commit activities that fail with a ClassCastException once their presenter answers, whatever the input
     * (reported, not mended): their layouts are checked as far as they are set. MyInfoActivity implements
     * ProfileContract's view while its EditProfilePresenter drives EditProfileContract's.
     */
    private static final List<String> FAILS_AFTER_CONTENT = Arrays.asList("MyInfoActivity");

    /**
     * Collects failures across all rows; the test asserts once, at the end, that it is empty.
     */
    private final List<String> problems = new ArrayList<>();
    /**
     * Both are set at the start of the test and read by intent() and checkLater for every row.
     */
    private UserInfo me;
    private JsonObject peer;

    @Test
    public void activitiesInflateTheirLayouts() throws Exception {
        AppTestSupport.cacheConfig();
        me = AppTestSupport.signIn("阿远", 1);
        // an SMS login's user (AuthCenterActivity masks the phone number and has none to show otherwise)
        JsonObject self = AppTestSupport.store().user(me.getId());
        self.addProperty("mobile", "13800001111");
        // The user is rebuilt from the store's self view after the mobile number is added and
        // saved into the app's preferences. Activities that read the cached user therefore see the
        // number.
        me = new Gson().fromJson(AppTestSupport.store().self(self), UserInfo.class);
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), me, "userinfo", "userinfo");
        peer = AppTestSupport.peer("小雨", 2);
        for (String[] row : ACTIVITIES) {
            // A name containing a dot is already fully qualified, as with MainActivity and
            // WXEntryActivity; other names get the activity package prefix.
            String name = row[0].contains(".") ? row[0] : "com.dorlatra.banliao.activity." + row[0];
            // Stays null if the class cannot be loaded or built; destroy() then skips it.
            ActivityController<? extends Activity> controller = null;
            String layout = row[1];
            try {
                // asSubclass throws ClassCastException for a class that is not an Activity. That
                // lands in the Throwable catch and is listed as a problem for the row.
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent(type, layout));
                try {
                    try {
                        // The check sits in a finally block so the layout is still checked when
                        // create throws. The exception then continues to the handlers below.
                        controller.create();
                    } finally {
                        // before the pages of a ViewPager add their own views (with ids that may repeat the activity's)
                        LayoutsTest.check(layout, controller.get().getWindow().getDecorView(), problems);
                    }
                    controller.start().postCreate(null).resume().visible();
                    AppTestSupport.settle();
                } catch (RuntimeException e) {
                    // Rethrows unless the row is listed in FAILS_AFTER_CONTENT and the root cause
                    // is a ClassCastException. Any other failure is then recorded by the outer
                    // catch.
                    if (!FAILS_AFTER_CONTENT.contains(row[0]) || !(LayoutsTest.rootCause(e) instanceof ClassCastException)) {
                        throw e;
                    }
                    settleFailing();
                }
                // Later specs start at index 2. Updating layout keeps the problem message naming
                // the spec being checked when one fails.
                for (int i = 2; i < row.length; i++) {
                    layout = row[i];
                    checkLater(controller.get(), layout, problems);
                }
            } catch (Throwable e) {
                // Catching Throwable also records assertion errors and linkage errors, so the loop
                // moves on to the next row.
                problems.add(row[0] + ": " + layout + ": " + LayoutsTest.rootCause(e));
            }
            // Runs for every row, including failed ones, so an activity left open does not affect
            // the next.
            destroy(controller);
        }
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /** Lets the other answers of a FAILS_AFTER_CONTENT activity arrive (and fail the same way) while it is open. */
    private static void settleFailing() {
        // Up to five settle attempts; it returns at the first one that finishes.
        // ClassCastException roots are swallowed and anything else is rethrown. After five failing
        // attempts it returns without error.
        for (int i = 0; i < 5; i++) {
            try {
                AppTestSupport.settle();
                return;
            } catch (RuntimeException e) {
                if (!(LayoutsTest.rootCause(e) instanceof ClassCastException)) {
                    throw e;
                }
            }
        }
    }

    /**
     * A layout the activity inflates after its content: "x!" in the dialog it shows, "x@field" in the view
     * (or the holder the adapter) a field holds, "x@field/0" in the first child of a field's container,
     * else in the window.
     */
    private void checkLater(Activity activity, String spec, List<String> problems) throws Exception {
        // Cuts from the first "!" or "@". For example, "item_upload_pic@picLayout/0" gives
        // "item_upload_pic" and "dialog_update_apk_dialog!" gives "dialog_update_apk_dialog".
        String layout = spec.replaceAll("[!@].*", "");
        View root = activity.getWindow().getDecorView();
        // For these activities the view that holds the later layout appears only after a call, so
        // the test makes it. SettingActivity also needs a tap on update_app_layout before its
        // dialog shows.
        switch (activity.getClass().getSimpleName()) {
            case "MainActivity":
                ((MainActivity) activity).showUpdateDialog(version());
                break;
            case "SettingActivity":
                ((SettingActivity) activity).showNewVersion(version());
                AppTestSupport.click(AppTestSupport.view(activity, "update_app_layout"));
                break;
            case "MyInfoActivity":
                ((MyInfoActivity) activity).showVideos(new ArrayList<>());
                break;
            case "VisitorsActivity":
                UserOtherBean visitor = new Gson().fromJson(peer, UserOtherBean.class);
                ((VisitorsActivity) activity).showVisitors(new ArrayList<>(Collections.singletonList(visitor)));
                break;
            default:
                break;
        }
        if (spec.endsWith("!")) {
            // Takes the latest dialog; the switch above has just shown it.
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        } else if (spec.contains("@")) {
            // "picLayout/0" splits into the field name "picLayout" and the child index "0".
            String[] path = spec.substring(spec.indexOf('@') + 1).split("/");
            // getDeclaredField looks only at the activity's own class; a field in a superclass
            // throws NoSuchFieldException, which the test reports as a problem.
            Field field = activity.getClass().getDeclaredField(path[0]);
            field.setAccessible(true);
            Object value = field.get(activity);
            if (value instanceof RecyclerView.Adapter) {
                // An adapter's item layout is inflated by asking it for a holder of view type 0
                // under a new, detached RecyclerView with a layout manager.
                RecyclerView parent = new RecyclerView(activity);
                parent.setLayoutManager(new LinearLayoutManager(activity));
                root = ((RecyclerView.Adapter<?>) value).onCreateViewHolder(parent, 0).itemView;
            } else {
                // getChildAt gives null when the container has fewer children, and the test
                // reports that as "not shown".
                root = path.length > 1 ? ((ViewGroup) value).getChildAt(Integer.parseInt(path[1])) : (View) value;
            }
            if (root == null) {
                problems.add(activity.getClass().getSimpleName() + ": " + layout + ": not shown");
                return;
            }
        }
        LayoutsTest.check(layout, root, problems);
    }

    private static AppVersionBean version() {
        // An update with forceUpdate 0 to version "9.9.9", used by both the MainActivity and
        // SettingActivity dialogs.
        return new Gson().fromJson("{\"downloadUrl\":\"http://localhost/banliao.apk\",\"forceUpdate\":0,"
                + "\"content\":\"修复问题\",\"version\":\"9.9.9\"}", AppVersionBean.class);
    }

    /** The extras the app's callers put in the intent that starts the activity. */
    private Intent intent(Class<? extends Activity> type, String layout) throws Exception {
        // The layout argument matters only for the call screens, where it picks voice or video.
        // Every other case depends on the simple class name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Built for every row but used only by the three call screens.
        UserOtherBean other = new Gson().fromJson(AppTestSupport.store().other(AppTestSupport.store().user(me.getId()), peer),
                UserOtherBean.class);
        switch (type.getSimpleName()) {
            case "ChatMessageActivity":
                return intent.putExtra("userId", peer.get("hxName").getAsString());
            case "UserCenterActivity":
            case "ReportUserActivity":
                return intent.putExtra("userId", peer.get("id").getAsInt());
            case "MyTrendsActivity":
                return intent.putExtra("userId", me.getId()).putExtra("mymessage", true);
            case "DynamicDetailsActivity":
                // a seeded post with pictures
                JsonObject picturePost = null;
                // The loop keeps the last seeded post with pictures. If there is none, picturePost
                // stays null and the NullPointerException is listed as this row's problem.
                for (JsonObject post : AppTestSupport.store().posts) {
                    if (post.getAsJsonArray("arrPics").size() > 0) {
                        picturePost = post;
                    }
                }
                return intent.putExtra("msgId", picturePost.get("id").getAsInt());
            case "CashWithActivity":
                return intent.putExtra("bankCard", "6222020200112233").putExtra("bankName", "工商银行")
                        .putExtra("CanWithdraw", "100").putExtra("WithdrawMinRMB", 100);
            case "BaseClipImageActivity":
                // A real 60×60 PNG in the cache directory gives the clip screen a file to open;
                // the crop output path sits beside it.
                File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return intent.putExtra("imagePath", Uri.fromFile(picture)).putExtra("outputX", 330).putExtra("outputY", 330)
                        .putExtra("imageOutput", Uri.fromFile(new File(picture.getParent(), "crop.jpg")));
            case "PlayVideoActivity":
                return intent.putExtra("video", new Gson().fromJson("{\"id\":\"1\",\"url\":\"http://localhost/v.mp4\","
                        + "\"coverUrl\":\"http://localhost/v.png\"}", VideoListBean.class));
            case "MyPhotoActivity":
                return intent.putExtra("myphoto", true);
            case "MyVideoActivity":
                return intent.putExtra("myphoto", true);
            case "VideoCallActivity":
                other.setCalltype(CallBean.VIDEO);
                return intent.putExtra("userother", other);
            case "VideoChatActivity":
            case "VideoInviteCallActivity":
                CallBean call = new CallBean();
                call.setHxName(peer.get("hxName").getAsString());
                // VideoChatActivity appears twice in ACTIVITIES. The "activity_voice_chat" row
                // starts it as a voice call and the other row as a video call.
                int callType = layout.equals("activity_voice_chat") ? CallBean.VOICE : CallBean.VIDEO;
                call.setCalltype(callType);
                other.setCalltype(callType);
                // The call is passed both as a string and as the bean, under several keys, for the
                // different screens that read these extras.
                return intent.putExtra("userother", call.toString()).putExtra("userotherbean", other)
                        .putExtra("callOther", other).putExtra("callbean", call.toString());
            case "MsgNotifyActivity":
            case "WakeLockActivity":
                return intent.putExtra("lastEMMessage", receivedText());
            case "IncomeActivity":
                return intent.putExtra("type", 1);
            case "UpLoadIdNumActivity":
                return intent.putExtra("name", "张三").putExtra("numberId", "110101199001011234");
            case "NewUpLoadIdNumActivity":
                return intent.putExtra("isMyInfo", true);
            case "OpenVipActivity":
            case "VipActivity":
                return intent.putExtra("jumpname", "MyFragment");
            case "TopicDateilActivity":
                return intent.putExtra("topicId", 2);
            case "MatchingActivity":
                return intent.putExtra("Current", 1);
            case "BlindEndActivity":
                return intent.putExtra("hostname", peer.get("nickName").getAsString()).putExtra("hosthead", "");
            case "WebViewActivity":
            case "AliH5PayActivity":
            case "PayWebViewActivity":
            case "ShareActivity":
                return intent.putExtra("title", "帮助").putExtra("url", "http://localhost/help");
            default:
                return intent;
        }
    }

    /** A text the peer sent, as the IM client hands it over (its parcel form). */
    private EMMessage receivedText() throws Exception {
        // The message is built as JSON and written as one string into a Parcel. setDataPosition(0)
        // rewinds the parcel so EMMessage's CREATOR reads it from the start.
        JSONObject json = new JSONObject().put("msgId", "m1").put("from", peer.get("hxName").getAsString())
                .put("to", me.getHxName()).put("type", "TXT").put("direct", "RECEIVE").put("status", "SUCCESS")
                .put("unread", true).put("body", new JSONObject().put("message", "你好"));
        Parcel parcel = Parcel.obtain();
        parcel.writeString(json.toString());
        parcel.setDataPosition(0);
        return EMMessage.CREATOR.createFromParcel(parcel);
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        // Each activity is paused, stopped and destroyed in turn. A RuntimeException on the way is
        // ignored, because some activities have already finished themselves.
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished itself
            }
        }
    }
}
