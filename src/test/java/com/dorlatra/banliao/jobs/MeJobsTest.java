package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.start;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static com.dorlatra.banliao.jobs.DynamicsJobsTest.cache;
import static com.dorlatra.banliao.jobs.DynamicsJobsTest.host;
import static com.dorlatra.banliao.jobs.DynamicsJobsTest.me;
import static com.dorlatra.banliao.jobs.DynamicsJobsTest.picture;
import static com.dorlatra.banliao.jobs.DynamicsJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.BlackListActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.MyVideoActivity;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.UpLoadIdNumActivity;
import com.dorlatra.banliao.activity.NewVideoAuthActivity;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.ShareActivity;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.adapter.NewTaskAdapter;
import com.dorlatra.banliao.bean.NewTaskBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.fragment.DailyTasksFragment;
import com.dorlatra.banliao.fragment.MineFragment;
import com.dorlatra.banliao.service.DownAPKService;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.Set;

/** The Me tab, profile editing, album and videos, verification, tasks, invite, settings and blacklist. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {
    static {
        AppTestSupport.store();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DynamicsJobsTest.resetSingletons();
        AppTestSupport.cacheConfig();
    }

    @After
    public void resetState() {
        AppTestSupport.closeStarted();
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void grantStorage(Activity activity) {
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Answers the picker the screen started, as a user picking the file does. */
    static void pick(Activity activity, Uri file) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
    }

    // The Me tab shows the user's name and id; "my posts" opens the user's own posts.
    @Test
    public void meTabShowsUserAndOpensMyPosts() {
        UserInfo me = me(0);
        FragmentActivity activity = host(new MineFragment(), new Bundle());
        TextView name = activity.findViewById(R.id.tv_me_nick_name);
        until(() -> me.getNickName().equals(name.getText().toString()));
        assertEquals("ID: " + me.getId(), ((TextView) activity.findViewById(R.id.tv_me_id)).getText().toString());
        click(activity.findViewById(R.id.sb_me_dynamic_center));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTrendsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.getId(), next.getIntExtra(MyTrendsActivity.EXTRA_USER_ID, 0));
    }

    // Gates (VerifyChecker): needAddInfo 2 sends "my posts", tasks and invite to the ID upload, or only
    // tells of the review while the ID is under review; settings and verification centre stay open.
    @Test
    public void meTabEntriesNeedVerification() {
        UserInfo me = me(0);
        store().user(me.getId()).addProperty("needAddInfo", 2);
        cache(me.getId());
        FragmentActivity activity = host(new MineFragment(), new Bundle());
        AppTestSupport.settle();
        for (int id : new int[]{R.id.sb_me_dynamic_center, R.id.sb_me_task_center, R.id.sb_me_invitation_friend}) {
            click(activity.findViewById(id));
            assertEquals(NewUpLoadIdNumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        }
        click(activity.findViewById(R.id.sb_me_setting));
        assertEquals(SettingActivity.class.getName(), nextStarted(activity));

        store().user(me.getId()).addProperty("realNameAuth", 9);
        cache(me.getId());
        click(activity.findViewById(R.id.sb_me_task_center));
        assertEquals("实名认证正在审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(nextStarted(activity));
    }

    // The notice asking to complete the profile (needAddInfo 3) can be declined: its cancel closes it and opens nothing.
    @Test
    public void improveInfoNoticeCanBeDeclined() {
        UserInfo me = me(0);
        store().user(me.getId()).addProperty("needAddInfo", 3);
        cache(me.getId());
        MineFragment mine = new MineFragment();
        FragmentActivity activity = host(mine, new Bundle());
        AppTestSupport.settle();
        Dialog notice = ((DialogFragment) mine.getChildFragmentManager().findFragmentByTag("tag")).getDialog();
        click(notice.findViewById(R.id.cencel_btn));
        assertFalse(notice.isShowing());
        assertNull(nextStarted(activity));
    }

    // The signature typed in the profile editor is stored; leaving passes without the completeness check.
    @Test
    public void editProfileSignatureAndLeave() {
        UserInfo me = me(0);
        NewMyInfoActivity edit = start(NewMyInfoActivity.class, null);
        AppTestSupport.settle();
        assertEquals(edit.getWindow().getDecorView().getWidth(), view(edit, "title_bg_iv").getWidth());
        android.widget.ImageView bg = (android.widget.ImageView) view(edit, "title_bg_iv"); // the picture fills its frame
        android.graphics.RectF drawn = new android.graphics.RectF(bg.getDrawable().getBounds());
        bg.getImageMatrix().mapRect(drawn);
        assertTrue(drawn.toString(), drawn.contains(0, 0, bg.getWidth(), bg.getHeight()));
        click(view(edit, "sign_layout"));
        Dialog sign = ShadowDialog.getLatestDialog();
        ((EditText) sign.findViewById(R.id.edit_content)).setText("喜欢旅行");
        click(sign.findViewById(R.id.add_btn));
        until(() -> "喜欢旅行".equals(store().user(me.getId()).get("signature").getAsString()));
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
    }

    // For a user without videos the editor shows the video grid's add tile, and the award of each profile
    // step not yet done (photos), none for a step done (signature).
    @Test
    public void editorShowsVideoAddTileAndOpenAwards() {
        UserInfo me = me(0);
        store().user(me.getId()).addProperty("signature", "喜欢旅行");
        cache(me.getId());
        NewMyInfoActivity edit = start(NewMyInfoActivity.class, null);
        android.view.ViewGroup videos = (android.view.ViewGroup) view(edit, "video_layout");
        TextView photoAward = (TextView) view(edit, "ablum_money_1");
        until(() -> videos.getChildCount() == 1 && "10钻石".equals(photoAward.getText().toString()));
        AppTestSupport.settle();
        assertTrue(AppTestSupport.shownInside(photoAward, view(edit, "ablum_more_layout")));
        assertTrue(videos.getChildAt(0).findViewById(R.id.pic_iv).getWidth() * 2 > videos.getChildAt(0).getWidth());
        assertEquals(android.view.View.GONE, view(edit, "ablum_sign_1").getVisibility());
        // 未认证 reads on its badge (WCAG 4.5:1)
        int badge = ((android.graphics.drawable.BitmapDrawable) view(edit, "zr_auth_layout").getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.graphics.Color.luminance(((TextView) view(edit, "zr_auth_tv")).getCurrentTextColor()) + 0.05f >= 4.5f * (android.graphics.Color.luminance(badge) + 0.05f));
    }

    // A woman adding a photo and her signature in the editor is credited each award (config userAdditionalAward
    // [0] and [2]) once: a second signature credits nothing; the Me tab shows the diamonds.
    @Test
    public void profileAwardsAreCreditedOnce() throws Exception {
        UserInfo me = AppTestSupport.signIn("小红", 2);
        NewMyInfoActivity edit = start(NewMyInfoActivity.class, null);
        AppTestSupport.settle();
        grantStorage(edit);
        click(((android.view.ViewGroup) view(edit, "ablum_layout")).getChildAt(0).findViewById(R.id.pic_iv));
        edit.onRequestPermissionsResult(requestCode(edit), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        pick(edit, Uri.fromFile(picture("award.jpg")));
        until(() -> view(edit, "ablum_money_1").getVisibility() == View.GONE);
        for (String sign : new String[]{"喜欢旅行", "喜欢音乐"}) {
            click(view(edit, "sign_layout"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_content)).setText(sign);
            click(dialog.findViewById(R.id.add_btn));
            until(() -> sign.equals(store().user(me.getId()).get("signature").getAsString()));
        }
        TextView diamonds = host(new MineFragment(), new Bundle()).findViewById(R.id.tv_me_diamond);
        until(() -> "15".equals(diamonds.getText().toString()));
    }

    // Rule: with the completeness check on (needAddInfo 4) a profile with fewer than 3 photos keeps the editor open.
    @Test
    public void leavingIncompleteProfileIsHeld() {
        AppTestSupport.update(me(0), "needAddInfo", 4);
        NewMyInfoActivity edit = start(NewMyInfoActivity.class, null);
        AppTestSupport.settle();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv);
        assertEquals("上传3张生活照获得更多关注", message.getText().toString());
    }

    // Basic data saves the nickname (a blank one is refused) and the labels ticked in the dialog, by name.
    @Test
    public void basicDataSavesNicknameAndLabels() {
        UserInfo me = me(0);
        BasicDataActivity basic = start(BasicDataActivity.class, null);
        AppTestSupport.settle();
        assertEquals("", ((TextView) view(basic, "cm_tv")).getText().toString()); // no height given yet
        // 完成's white text on its button
        int done = ((android.graphics.drawable.BitmapDrawable) view(basic, "right_tv").getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.graphics.Color.luminance(done) < 0.5f);
        click(view(basic, "birth_layout")); // the birthday sheet's 取消 has room below its wheels
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).getHeight() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        click(view(basic, "rl_personal_data_avater")); // storage refused: the settings prompt reads its message above its buttons
        basic.onRequestPermissionsResult(requestCode(basic), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.settle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv).getTop() < ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).getTop());
        ShadowDialog.getLatestDialog().dismiss();
        EditText name = (EditText) view(basic, "name_tv");
        name.setText("");
        click(view(basic, "right_tv"));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("新名字");
        click(view(basic, "right_tv"));
        until(() -> "新名字".equals(store().user(me.getId()).get("nickName").getAsString()));

        click(view(basic, "label_layout"));
        until(() -> ShadowDialog.getLatestDialog() != null && AccountJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "温柔") != null);
        Dialog labels = ShadowDialog.getLatestDialog();
        click((View) AccountJobsTest.withText(labels.getWindow().getDecorView(), "温柔").getParent());
        click((View) AccountJobsTest.withText(labels.getWindow().getDecorView(), "幽默").getParent());
        assertTrue(labels.findViewById(R.id.recyler_select_label).getHeight() > 0);
        click(labels.findViewById(R.id.btn_confirm));
        until(() -> "[{\"name\":\"温柔\"},{\"name\":\"幽默\"}]".equals(store().user(me.getId()).getAsJsonArray("labels").toString()));
    }

    static JsonArray stored(UserInfo me, String field) {
        return store().user(me.getId()).has(field) ? store().user(me.getId()).getAsJsonArray(field) : new JsonArray();
    }

    /** Long-presses the first tile of the grid and confirms 删除 in the action sheet the screen opens. */
    static void deleteFirst(FragmentActivity screen, RecyclerView grid) {
        DynamicsJobsTest.layout(grid);
        grid.getChildAt(0).findViewById(R.id.album_iv).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ButtomDialog");
        click(sheet.getDialog().findViewById(R.id.btn_text1));
    }

    // Photos picked for my album are uploaded and shown with those stored; a long-press delete removes one.
    @Test
    public void albumUploadsAndDeletesPhotos() throws Exception {
        UserInfo me = me(0);
        for (int i = 1; i <= 2; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", me.getId() * 10 + i);
            photo.addProperty("urlPhoto", "");
            stored(me, "photos").add(photo);
        }
        cache(me.getId());
        Intent intent = new Intent(app, MyPhotoActivity.class).putExtra(MyPhotoActivity.EXTRA_MY_PHOTO, true);
        MyPhotoActivity album = start(MyPhotoActivity.class, intent);
        RecyclerView grid = (RecyclerView) view(album, "ablum_recycler");
        grantStorage(album);
        for (int n = 3; n <= 4; n++) {
            click(view(album, "right_tv"));
            pick(album, Uri.fromFile(picture("album" + n + ".jpg")));
            int count = n;
            until(() -> stored(me, "photos").size() == count && grid.getAdapter().getItemCount() == count);
        }
        deleteFirst(album, grid);
        until(() -> stored(me, "photos").size() == 3 && grid.getAdapter().getItemCount() == 3);
    }

    // A video picked on my videos is uploaded with its cover, stored under the address the player reads and
    // listed; a long-press delete removes one.
    @Test
    public void videosUploadAndDelete() throws Exception {
        UserInfo me = me(0);
        JsonObject first = new JsonObject();
        first.addProperty("id", String.valueOf(me.getId() * 10));
        first.addProperty("url", "");
        first.addProperty("coverUrl", "");
        store().user(me.getId()).add("videos", new JsonArray());
        stored(me, "videos").add(first);
        Intent intent = new Intent(app, MyVideoActivity.class).putExtra(MyVideoActivity.EXTRA_MY_PHOTO, true);
        MyVideoActivity videos = start(MyVideoActivity.class, intent);
        RecyclerView grid = (RecyclerView) view(videos, "ablum_recycler");
        grantStorage(videos);
        click(view(videos, "right_tv"));
        videos.onRequestPermissionsResult(requestCode(videos), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        pick(videos, Uri.fromFile(clip("clip.mp4")));
        until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = stored(me, "videos").get(1).getAsJsonObject();
        assertFalse(added.get("url").getAsString().isEmpty());
        assertFalse(added.get("coverUrl").getAsString().isEmpty());

        deleteFirst(videos, grid);
        until(() -> stored(me, "videos").size() == 1 && grid.getAdapter().getItemCount() == 1);
        assertEquals(added, stored(me, "videos").get(0));
    }

    /** A recorded clip, with what the device's media retriever reads from it: its size, length and a frame. */
    static java.io.File clip(String name) throws Exception {
        java.io.File video = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "40");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(path, 0, android.graphics.BitmapFactory.decodeFile(picture("frame.jpg").getPath()));
        return video;
    }

    static int requestCode(Activity activity) {
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }

    // The ID front and back are uploaded through OSS and submitted; the review state is stored. Submitting
    // without the front is refused.
    @Test
    public void realNameUploadAndSubmit() throws Exception {
        UserInfo me = me(0);
        NewUpLoadIdNumActivity id = start(NewUpLoadIdNumActivity.class, null);
        click(view(id, "submit_btn"));
        assertEquals("请上传正面身份证照片", ShadowToast.getTextOfLatestToast());
        grantStorage(id);
        click(view(id, "upload_positive_btn"));
        pick(id, Uri.fromFile(picture("front.jpg")));
        until(() -> store().user(me.getId()).has("idFrontUrl"));
        until(() -> view(id, "submit_btn").isEnabled() && ((android.widget.ImageView) view(id, "positive_iv")).getDrawable() != null);
        click(view(id, "upload_negative_btn"));
        pick(id, Uri.fromFile(picture("back.jpg")));
        until(() -> store().user(me.getId()).has("idBgUrl"));
        AppTestSupport.settle();
        assertTrue(view(id, "positive_iv").isShown() && view(id, "negative_iv").isShown());
        click(view(id, "submit_btn"));
        until(() -> store().user(me.getId()).get("realNameAuth").getAsInt() == 9);
    }

    // A picked ID photo that is gone by upload time closes the upload dialog instead of blocking the screen.
    @Test
    public void missingIdPhotoClosesTheUploadDialog() throws Exception {
        me(0);
        NewUpLoadIdNumActivity id = start(NewUpLoadIdNumActivity.class, null);
        grantStorage(id);
        click(view(id, "upload_positive_btn"));
        pick(id, Uri.fromFile(new java.io.File(app.getCacheDir(), "gone.jpg")));
        assertTrue(com.dorlatra.banliao.utils.LoadingDialogHelper.isLoadingShowing());
        until(() -> !com.dorlatra.banliao.utils.LoadingDialogHelper.isLoadingShowing());
        // The older two-sided screen likewise, when one side's photo is gone.
        UpLoadIdNumActivity old = start(UpLoadIdNumActivity.class, null);
        grantStorage(old);
        click(view(old, "upload_positive_btn"));
        pick(old, Uri.fromFile(picture("front.jpg")));
        click(view(old, "upload_negative_btn"));
        pick(old, Uri.fromFile(new java.io.File(app.getCacheDir(), "gone.jpg")));
        click(view(old, "submit_btn"));
        until(() -> !com.dorlatra.banliao.utils.LoadingDialogHelper.isLoadingShowing());
    }

    // The true-person check records a clip; its frame goes up through OSS and the store puts it under review.
    @Test
    public void truePersonCaptureIsSubmitted() throws Exception {
        UserInfo me = me(0);
        NewVideoAuthActivity auth = start(NewVideoAuthActivity.class, null);
        grantStorage(auth);
        click(view(auth, "start_btn"));
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip("selfie.mp4"))));
        until(() -> store().user(me.getId()).get("truePersonAuth").getAsInt() == 9);
    }

    // The verification centre shows each state; unverified opens the ID upload, under review only tells so.
    @Test
    public void verificationCentreStates() {
        UserInfo me = me(0);
        store().user(me.getId()).addProperty("mobile", "13800138000");
        cache(me.getId());
        AuthCenterActivity centre = start(AuthCenterActivity.class, null);
        assertEquals("未认证", ((TextView) view(centre, "sm_tv")).getText().toString());
        assertEquals("138****8000", ((TextView) view(centre, "phone_tv")).getText().toString());
        click(view(centre, "sm_layout"));
        assertEquals(NewUpLoadIdNumActivity.class.getName(), nextStarted(centre));

        store().user(me.getId()).addProperty("realNameAuth", 9);
        store().user(me.getId()).addProperty("truePersonAuth", 9);
        cache(me.getId());
        AuthCenterActivity review = start(AuthCenterActivity.class, null);
        assertEquals("审核中", ((TextView) view(review, "sm_tv")).getText().toString());
        assertEquals("审核中", ((TextView) view(review, "video_tv")).getText().toString());
        click(view(review, "video_layout"));
        assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(review));
    }

    /** The shown task row whose name starts with the given one (item_task or the chest row). */
    static View taskRow(Activity screen, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().startsWith(name)) {
                return (View) v.getParent();
            }
        }
        return null;
    }

    /** The task centre on its second tab (the novice chest and tasks), as a user swipes to it. */
    static TaskCenterActivity noviceTasks() {
        TaskCenterActivity tasks = start(TaskCenterActivity.class, null);
        until(() -> taskRow(tasks, "每日登录") != null);
        ((android.support.v4.view.ViewPager) view(tasks, "mainViewPager")).setCurrentItem(1);
        until(() -> taskRow(tasks, "新手宝箱") != null && taskRow(tasks, "发布动态") != null);
        return tasks;
    }

    // The task centre lists the daily task, then the chest and novice tasks; a task's button opens its action.
    @Test
    public void taskCentreListsTasks() {
        me(0);
        TaskCenterActivity tasks = noviceTasks();
        assertTrue(taskRow(tasks, "上传头像") != null);
        // both lists filled: no empty page under them
        for (android.support.v4.app.Fragment page : tasks.getSupportFragmentManager().getFragments()) {
            if (page instanceof DailyTasksFragment) {
                assertEquals(View.GONE, page.getView().findViewById(R.id.default_container).getVisibility());
            }
        }
        assertEquals("未完成", ((TextView) taskRow(tasks, "新手宝箱").findViewById(R.id.confim_btn)).getText().toString());
        assertFalse(((android.widget.ProgressBar) taskRow(tasks, "新手宝箱").findViewById(R.id.task_progress)).isIndeterminate());
        click(taskRow(tasks, "发布动态").findViewById(R.id.task_btn));
        assertEquals(SendDynActivity.class.getName(), nextStarted(tasks));
        assertFalse(tasks.isFinishing());
    }

    // Rule: a task done (avatar uploaded, post published) gives its award once; both novice awards open the chest.
    @Test
    public void taskAwardsFollowDoneActions() {
        UserInfo me = me(0);
        JsonObject user = store().user(me.getId());
        user.addProperty("headPicUrl", "/files/me.jpg");
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "第一条动态");
        DynamicsJobsTest.addPost(user, fields);
        JsonObject award = store().seed.getAsJsonArray("tasks").get(3).getAsJsonObject().getAsJsonArray("lstAwards").get(0).getAsJsonObject();
        award.addProperty("awardType", 7); // a chest of choice: 语音 or 视频
        TaskCenterActivity tasks = noviceTasks();
        int diamonds = user.get("diamonds").getAsInt();
        View shown = taskRow(tasks, "发布动态");
        click(taskRow(tasks, "上传头像").findViewById(R.id.task_btn));
        // the list is reloaded after an award is taken
        until(() -> user.get("diamonds").getAsInt() == diamonds + 20 && taskRow(tasks, "发布动态") != shown && taskRow(tasks, "发布动态") != null);
        click(taskRow(tasks, "发布动态").findViewById(R.id.task_btn));
        until(() -> user.get("diamonds").getAsInt() == diamonds + 40 && "领取".equals(chestButton(tasks)));
        award.addProperty("awardType", 1);
        click(taskRow(tasks, "新手宝箱").findViewById(R.id.confim_btn));
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.CheckBox) choice.findViewById(R.id.voice_check)).isChecked()); // selectedType 0 (语音) ticked at start
        click(choice.findViewById(R.id.confirm_btn));
        until(() -> user.get("diamonds").getAsInt() == diamonds + 90 && "已领取".equals(chestButton(tasks)));
    }

    // A task row bound again to a claimed task shows no reward left from the task it showed before.
    @Test
    public void taskRowReusedForClaimedTaskShowsNoEarlierReward() {
        me(0);
        FragmentActivity activity = start(FragmentActivity.class, null);
        NewTaskAdapter adapter = new NewTaskAdapter(activity, 0, action -> { });
        adapter.setItems(new java.util.ArrayList<>(java.util.Arrays.asList(
                new Gson().fromJson("{status: 0, lstAwards: [{awardType: 1, awardCount: '20'}]}", NewTaskBean.class),
                new Gson().fromJson("{status: -1, lstAwards: [{awardType: 1, awardCount: '20'}]}", NewTaskBean.class))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.task_content_tv).getVisibility());
    }

    static String chestButton(Activity tasks) {
        View row = taskRow(tasks, "新手宝箱");
        return row == null ? null : ((TextView) row.findViewById(R.id.confim_btn)).getText().toString();
    }

    // 我的 → 邀请好友 loads the server's invite page of this user with the code; the shared link's page shows the code.
    @Test
    public void inviteCarriesInviteCode() throws Exception {
        UserInfo me = me(0);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(((ViewGroup) ((ViewGroup) AccountJobsTest.mainTabs(main)).getChildAt(0)).getChildAt(3));
        AppTestSupport.settle();
        click(view(main, "sb_me_invitation_friend"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = start(ShareActivity.class, next);
        // the white back and share icons lie on a coloured bar
        int bar = ((android.graphics.drawable.ColorDrawable) ((View) view(share, "title_bar_tv").getParent()).getBackground()).getColor();
        assertTrue(android.graphics.Color.alpha(bar) == 255 && bar != android.graphics.Color.WHITE);
        assertFalse(view(share, "lxkf_btn").isShown()); // 联系客服 is for 注销协议 only
        String code = store().user(me.getId()).get("inviteCode").getAsString();
        String page = new Scanner(new URL(shadowOf((WebView) view(share, "webview")).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains(code) && page.contains(me.getNickName()));
        assertTrue(new Scanner(new URL(next.getStringExtra("share_url")).openStream(), "UTF-8").useDelimiter("\\A").next().contains(code));
        // the page's script asks to share from the web view's own thread: the share dialog opens on the screen
        Object js = shadowOf((WebView) view(share, "webview")).getJavascriptInterface("JSInterface");
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> ((ShareActivity.ShareJsInterface) js).shareInviteCode()).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dorlatra.banliao.dialog.ShareDialog);

        // 注销协议 with no config cached and its load failing: 联系客服 shows nothing, and the screen stays
        app.getSharedPreferences("configinfo", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        com.google.gson.JsonElement presents = store().config.get("sayHelloPresents");
        store().config.addProperty("sayHelloPresents", ""); // a config reply the app cannot read
        try {
            ShareActivity logoff = start(ShareActivity.class, new Intent(next).putExtra("title", "注销协议"));
            AppTestSupport.settle();
            click(view(logoff, "lxkf_btn"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof com.dorlatra.banliao.dialog.SingleButtonDialog);
        } finally {
            store().config.add("sayHelloPresents", presents);
        }
    }

    // The city switch in settings hides the user's city in the store and the reopened settings show it off;
    // switched on again, the city is back.
    @Test
    public void settingsCitySwitch() {
        UserInfo me = me(0);
        store().user(me.getId()).addProperty("city", "杭州");
        cache(me.getId());
        SettingActivity settings = start(SettingActivity.class, null);
        android.widget.CompoundButton city = (android.widget.CompoundButton) view(settings, "switch_city_btn");
        assertTrue(city.isChecked());
        click(city);
        until(() -> store().user(me.getId()).get("city").getAsString().isEmpty());
        AppTestSupport.settle();
        android.widget.CompoundButton reopened = (android.widget.CompoundButton) view(start(SettingActivity.class, null), "switch_city_btn");
        assertFalse(reopened.isChecked());
        click(reopened);
        until(() -> "杭州".equals(store().user(me.getId()).get("city").getAsString()));
    }

    // Settings open the blacklist; a blocked user is listed and removing it lifts the block in the store.
    @Test
    public void settingsBlacklistRemove() {
        UserInfo me = me(0);
        JsonObject other = store().newUser();
        other.addProperty("nickName", "拉黑的人");
        Set<String> blocks = DynamicsJobsTest.storeField("blocks");
        blocks.add(me.getId() + "#" + other.get("id").getAsInt());
        MessagesJobsTest.imLogin(me); // signed in to the chat service, as the main screen does after login
        SettingActivity settings = start(SettingActivity.class, null);
        click(view(settings, "balck_user_layout"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());

        BlackListActivity list = start(BlackListActivity.class, next);
        RecyclerView rows = (RecyclerView) view(list, "swipe_target");
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(view(list, "default_container").isShown() || view(list, "no_data_btn").isShown());
        DynamicsJobsTest.layout(rows);
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
        rows.getChildAt(0).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("BlackListActivity");
        click(dialog.getDialog().findViewById(R.id.btn_text1));
        until(() -> !store().blocked(me.getId(), other.get("id").getAsInt()));
        until(() -> rows.getAdapter().getItemCount() == 0);
    }

    // Settings → 检查更新, and the update dialog the main screen shows at start, without storage permission:
    // the download starts once the user grants it.
    @Test
    public void updateDownloadsOnceStorageGranted() {
        me(0);
        JsonObject version = store().seed.getAsJsonObject("appVersion");
        String url = System.getProperty("banliao.server") + "/relay/oss/apk/none.apk";
        version.addProperty("content", "修复已知问题");
        version.addProperty("downloadUrl", url);
        try {
            SettingActivity settings = start(SettingActivity.class, null);
            AppTestSupport.settle();
            click(view(settings, "update_app_layout"));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
            assertEquals(url, downloadAfterGrant(settings));
            // downloaded, the install asks for unknown sources, is denied and opens their settings page; back
            // from it with them allowed, the package installer opens
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
            EventBusHelper.postEvent(EventCode.CODE_301, new java.io.File(app.getFilesDir(), "banliao.apk").getPath());
            settings.onRequestPermissionsResult(requestCode(settings), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    new int[]{PackageManager.PERMISSION_DENIED});
            Intent unknownSources = shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.getAction());
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(settings).receiveResult(unknownSources, Activity.RESULT_CANCELED, null);
            Intent install = shadowOf(settings).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install == null ? null : install.getType());

            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = start(MainActivity.class, null);
            Dialog[] update = new Dialog[1];
            until(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    update[0] = d.findViewById(R.id.ok_tv) != null && d.isShowing() ? d : update[0];
                }
                return update[0] != null;
            });
            click(update[0].findViewById(R.id.ok_tv));
            assertEquals(url, downloadAfterGrant(main));
        } finally {
            version.addProperty("downloadUrl", "");
        }
    }

    /** Grants storage as the user does in the system prompt; the address of the APK download started then. */
    private String downloadAfterGrant(Activity screen) {
        grantStorage(screen);
        screen.onRequestPermissionsResult(requestCode(screen), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent download = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            download = DownAPKService.class.getName().equals(i.getComponent().getClassName()) ? i : download;
        }
        return download == null ? null : download.getStringExtra("apk_url");
    }
}
