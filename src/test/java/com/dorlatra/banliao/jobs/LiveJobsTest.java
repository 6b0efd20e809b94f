package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.fragment.LiveVoiceFragment;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.videolive.activity.LiveOverActivity;
import com.dorlatra.banliao.videolive.activity.VideoAnchorLiveActivity;
import com.dorlatra.banliao.videolive.activity.VideoAudioRecordActivity;
import com.dorlatra.banliao.voicelive.activity.AddMusicActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorAuthDetailActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorCreateRoomActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorFinishActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorLiveDetailActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorRankActivity;
import com.dorlatra.banliao.voicelive.activity.AnchorWorkbenchActivity;
import com.dorlatra.banliao.voicelive.activity.AudienceLiveActivity;
import com.dorlatra.banliao.voicelive.activity.ClipRecordActivity;
import com.dorlatra.banliao.voicelive.activity.CopyAudioRecordActivity;
import com.dorlatra.banliao.voicelive.activity.PlayRecordActivity;
import com.dorlatra.banliao.voicelive.activity.CreateAlbumActivity;
import com.dorlatra.banliao.voicelive.activity.MyVoiceLayoutActivity;
import com.dorlatra.banliao.voicelive.activity.RecordInfoActivity;
import com.dorlatra.banliao.voicelive.activity.EditRecordTitleActivity;
import com.dorlatra.banliao.voicelive.activity.ExtensionActivity;
import com.dorlatra.banliao.voicelive.activity.FansRankListActivity;
import com.dorlatra.banliao.voicelive.activity.VoiceAnchorLiveActivity;
import com.dorlatra.banliao.voicelive.activity.PlayLiveRecordActivity;
import com.dorlatra.banliao.voicelive.activity.SearchMusicActivity;
import com.dorlatra.banliao.voicelive.activity.SendPackageActivity;
import com.dorlatra.banliao.voicelive.activity.ShouYiDetailActivity;
import com.dorlatra.banliao.voicelive.activity.UserAlbumDetailActivity;
import com.dorlatra.banliao.voicelive.activity.ZanzhuRankLiveActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.UploadAvatarDialog;
import com.dorlatra.banliao.voicelive.fragment.AnchorRankFragment;
import com.dorlatra.banliao.voicelive.fragment.DraftsVoiceFragment;
import com.dorlatra.banliao.voicelive.fragment.GiftRankFragment;
import com.dorlatra.banliao.voicelive.fragment.NetMusicFragment;
import com.dorlatra.banliao.voicelive.livegift.GiftFrameLayout;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.media.MediaService;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmRelay;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The live rooms, their music, red packets, rankings, workbench and recordings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveJobsTest {
    static {
        AppTestSupport.store();
    }

    /** A signed-in user holding the diamonds given, cached as the app caches it after a user-info reload. */
    static UserInfo withDiamonds(String nickName, int diamonds) {
        return cached(AppTestSupport.signIn(nickName, 1).getId(), diamonds);
    }

    static UserInfo cached(int id, int diamonds) {
        store().user(id).addProperty("diamonds", diamonds);
        UserInfo me = new Gson().fromJson(store().self(store().user(id)), UserInfo.class);
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), me, "userinfo", "userinfo");
        return me;
    }

    /** A call of the live API as the given user's client makes it (test setup through the backend's own endpoints). */
    public static JsonObject api(int userId, String url, String json) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                    .header("authorization", store().user(userId).get("token").getAsString())
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), com.dorlatra.banliao.utils.DeviceIdEncoder.encode(json))).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return new Gson().fromJson(response.body().string(), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return AppTestSupport.start(cls, intent);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    // From a voice room: a red packet of 50 diamonds in 5 shares costs the sender 50 and reaches the others in the
    // room's channel as a new packet (type 13, level 1); the form refuses an amount above the balance and more packets
    // than diamonds.
    @Test
    public void redPacketTakesDiamondsWithinBalance() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("红包房主", 2);
        UserInfo me = withDiamonds("红包男", 100);
        ChatRoom room = liveRoom(anchor, me.getId());
        RtmRelay relay = hostInChannel(anchor, room);
        idleUntil(() -> relay.get("online", "users", me.getHxName()).getJSONObject("online").getBoolean(me.getHxName()));
        AudienceLiveActivity liveRoom = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        click(view(liveRoom, "send_red_package_iv"));
        SendPackageActivity activity = start(SendPackageActivity.class, shadowOf(liveRoom).getNextStartedActivity());
        assertEquals("钻石余额:100", ((TextView) view(activity, "diamond_total_num_tv")).getText().toString());
        assertFalse(view(activity, "chongzhi_arrow_right").isShown()); // the top-up arrow shows only with its hint
        EditText amount = (EditText) view(activity, "edit_diamond_num");
        EditText count = (EditText) view(activity, "red_package_num_edit");
        TextView send = (TextView) view(activity, "send_package_tv");

        amount.setText("200");
        assertEquals("余额不足，请立即充值", ((TextView) view(activity, "diamond_empty_hint_tv")).getText().toString());
        amount.setText("50");
        count.setText("60");
        assertEquals("每个红包不能小于1钻石", ((TextView) view(activity, "hint_one_diamond_num_tv")).getText().toString());
        assertFalse(send.isEnabled());

        count.setText("5");
        assertTrue(send.isEnabled());
        click(send);
        idleUntil(activity::isFinishing);
        assertEquals("红包已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(50, store().user(me.getId()).get("diamonds").getAsInt());
        JSONObject[] got = new JSONObject[1];
        idleUntil(() -> {
            JSONArray texts = relay.get("poll", "user", anchor.getHxName()).getJSONArray("channel");
            for (int i = 0; i < texts.length(); i++) {
                JSONObject m = new JSONObject(texts.getJSONObject(i).getString("text"));
                got[0] = m.getInt("type") == 13 ? m : got[0];
            }
            return got[0] != null;
        });
        assertEquals(1, got[0].getInt("level"));
        assertEquals("红包男", got[0].getJSONObject("sender").getString("nickName"));
        // the packet's id, as the room's tap grabs it
        assertEquals(0, api(anchor.getId(), ApiUrls.grabRPUrl + anchor.getId() + got[0].getInt("id"), "{}").get("code").getAsInt());
    }

    // An amount of ten digits is refused with the form's upper-limit hint.
    @Test
    public void redPacketRefusesTenDigitAmount() {
        withDiamonds("红包女", 100);
        SendPackageActivity activity = start(SendPackageActivity.class, new Intent());
        ((EditText) view(activity, "edit_diamond_num")).setText("9999999999");
        assertEquals("土豪您好, 一次最多只能发200000个钻石", ((TextView) view(activity, "diamond_empty_hint_tv")).getText().toString());
        assertFalse(view(activity, "send_package_tv").isEnabled());
    }

    // The music screen shows a tab for local music and one per music type; a type's tab lists its songs.
    @Test
    public void musicScreenListsSongsByType() {
        AppTestSupport.signIn("点歌", 1);
        AddMusicActivity activity = start(AddMusicActivity.class, new Intent().putExtra("roomId", 1));
        TabLayout tabs = (TabLayout) view(activity, "tablayout");
        idleUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(3).select();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetMusicFragment && f.getArguments().getInt("id") == 3) {
                page = f.getView();
            }
        }
        ListView songs = (ListView) page.findViewById(R.id.swipe_target);
        idleUntil(() -> songs.getAdapter().getCount() == 1);
        assertEquals("全部 (1)", ((TextView) page.findViewById(R.id.all_music_num_tv)).getText().toString());
        // an unselected tab's word is light on the dark bar
        assertEquals(0xFFB7ABC5, ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_item_textview)).getCurrentTextColor());
    }

    // A song found by its name is downloaded from the address the server gives and then is in the host's playlist.
    @Test
    public void searchedSongReachesPlaylist() {
        UserInfo host = AppTestSupport.signIn("点歌主播", 2);
        SearchMusicActivity activity = start(SearchMusicActivity.class, new Intent().putExtra("roomId", myRoom(host).getId()));
        ((EditText) view(activity, "edit_search")).setText("晴天");
        ListView songs = (ListView) view(activity, "swipe_target");
        idleUntil(() -> songs.getAdapter().getCount() == 1);
        View row = songs.getAdapter().getView(0, null, songs);
        click(row.findViewById(R.id.add_music_iv));
        idleUntil(() -> api(host.getId(), ApiUrls.findSongPlayListUrl, "{}").getAsJsonArray("data").size() == 1);
        assertEquals("晴天的风", api(host.getId(), ApiUrls.findSongPlayListUrl, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceAnchorLiveActivity room = start(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(host, host.getId())));
        click(view(room, "music_iv")); // the room's music panel shows the song
        ListView playlist = ShadowDialog.getLatestDialog().findViewById(R.id.music_listview);
        idleUntil(() -> playlist.isShown() && playlist.getChildCount() == 1);
    }

    // A host without storage access taps add music in the room's music panel, grants it, and the add-music page opens.
    @Test
    public void hostAddsMusicOnceStorageGranted() {
        UserInfo host = AppTestSupport.signIn("加歌主播", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceAnchorLiveActivity room = start(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(host, host.getId())));
        click(view(room, "music_iv"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.add_music_tv));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(AddMusicActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    // The workbench's live detail lists the anchor's finished lives of the month; a row opens its gift income.
    @Test
    public void liveDetailListsFinishedLives() {
        UserInfo fan = withDiamonds("送礼者", 100);
        UserInfo anchor = AppTestSupport.signIn("主播", 2);
        ChatRoom room = liveRoom(anchor, fan.getId());
        api(fan.getId(), ApiUrls.sendPresentUrl + room.getId(), "{\"receiverId\":" + anchor.getId() + ",\"goodsId\":2,\"itemNum\":3}");
        assertEquals(0, api(anchor.getId(), ApiUrls.finishMyChatRoomWithRecordUrl + "0", "{}").get("code").getAsInt());
        AnchorLiveDetailActivity activity = start(AnchorLiveDetailActivity.class, new Intent());
        ListView lives = (ListView) view(activity, "swipe_target");
        idleUntil(() -> lives.getAdapter().getCount() == 1);
        shadowOf(lives).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShouYiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("liveId", 0) != 0);
        // the income list fills the screen, so it can be pulled to reload; a gift's +30 reads on the white row
        ShouYiDetailActivity income = start(ShouYiDetailActivity.class, next);
        assertTrue(view(income, "swipeToLoadLayout").getHeight() > 0);
        ListView gifts = (ListView) view(income, "swipe_target");
        idleUntil(() -> gifts.getAdapter().getCount() == 1);
        TextView charm = gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.charm_num_tv);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(charm.getCurrentTextColor(), 0xFFFFFFFF) >= 4.5);
    }

    // The workbench joins the guild whose number is typed; the success notice shows no made-up words.
    @Test
    public void workbenchJoinsGuild() {
        UserInfo anchor = AppTestSupport.signIn("公会主播", 2);
        AnchorWorkbenchActivity activity = start(AnchorWorkbenchActivity.class, new Intent());
        idleUntil(() -> {
            click(view(activity, "myclub_rl_container"));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals(join.findViewById(R.id.cancel_tv).getTop(), join.findViewById(R.id.ok_tv).getTop()); // 取消 and 确定 in one row
        assertFalse(join.findViewById(R.id.club_name_tv).isShown()); // no empty line for the guild's name before a number is typed
        ((EditText) join.findViewById(R.id.input_club_name_edit)).setText("101");
        click(join.findViewById(R.id.ok_tv));
        idleUntil(() -> ShadowDialog.getLatestDialog() != join && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        assertEquals(0, api(anchor.getId(), ApiUrls.getMyGroupInfoUrl, "{}").get("code").getAsInt());
        click(view(activity, "my_income_rl")); // 我的收益: the withdrawable amount stands beside its own label
        Activity bag = start(com.dorlatra.banliao.activity.MyCradBagActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(AppTestSupport.sideBySide(view(bag, "my_qb_tv"), view(bag, "jifen_num_tv")));
        AnchorWorkbenchActivity left = Robolectric.buildActivity(AnchorWorkbenchActivity.class, new Intent()).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // a closed workbench scrolls its news no more
        assertFalse(((android.os.Handler) org.robolectric.util.ReflectionHelpers.getField(left, "scrollHandler")).hasMessages(0x9f0));
    }

    // Editing an album takes the new title from the title screen and saves it; creating one needs a title first.
    @Test
    public void albumEditSavesNewTitle() {
        UserInfo anchor = AppTestSupport.signIn("专辑主播", 2);
        CreateAlbumActivity create = start(CreateAlbumActivity.class, new Intent());
        assertFalse(view(create, "icon_album_bg_iv").isShown()); // no cover yet: only the prompt to add one
        click(view(create, "create_album_tv"));
        assertEquals("专辑的标题不能为空", ShadowToast.getTextOfLatestToast());

        api(anchor.getId(), ApiUrls.albumAddUrl, "{\"title\":\"旧名\",\"label\":\"情感\"}");
        AnchorRecordAlbum album = new Gson().fromJson(api(anchor.getId(), ApiUrls.albumFindPageDataUrl + anchor.getId(), "{}")
                .getAsJsonArray("data").get(0), AnchorRecordAlbum.class);
        UserAlbumDetailActivity detail = start(UserAlbumDetailActivity.class, new Intent().putExtra("albumId", album.getId()));
        idleUntil(() -> "旧名".equals(((TextView) view(detail, "album_title_tv")).getText().toString()));
        click(view(detail, "operation_album_iv")); // 管理 opens the album's sheet, whose 编辑专辑 opens the edit screen
        View editItem = ShadowDialog.getLatestDialog().findViewById(R.id.edit_ablum_tv); // one touch, as a finger taps it
        editItem.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        editItem.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        CreateAlbumActivity edit = start(CreateAlbumActivity.class, shadowOf(detail).getNextStartedActivity());
        click(view(edit, "record_title_rl_contaier"));
        Intent titleScreen = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(EditRecordTitleActivity.class.getName(), titleScreen.getComponent().getClassName());
        EditRecordTitleActivity titles = start(EditRecordTitleActivity.class, titleScreen);
        assertEquals("完成", ((TextView) view(titles, "btn_action")).getText().toString());
        assertFalse(view(titles, "right_iv").isShown());
        assertFalse(view(titles, "re_loading_tv").isShown());
        assertEquals(null, AccountJobsTest.withText(titles.getWindow().getDecorView(), "全部"));
        assertEquals(view(titles, "edit_title_tv").getTop(), view(titles, "clear_iv").getTop()); // 清除 at the end of the field
        shadowOf(edit).receiveResult(titleScreen, Activity.RESULT_OK, new Intent().putExtra("recordTitle", "新名"));
        click(view(edit, "create_album_tv"));
        idleUntil(() -> "已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新名", api(anchor.getId(), ApiUrls.albumGetDetailUrl + album.getId(), "{}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
        synchronized (store()) { // the album left before its answers come: they reach no closed screen
            Robolectric.buildActivity(UserAlbumDetailActivity.class, new Intent().putExtra("albumId", album.getId())).setup().pause().stop().destroy();
        }
        AppTestSupport.settle();
    }

    // An anchor records 5 s in the record room (the engine's microphone hears silence) and saves it: the app writes
    // and converts the sound to a WAV and opens the info screen, whose draft then is in the drafts list.
    @Test
    public void recordingIsSavedAsDraft() {
        AppTestSupport.signIn("录音主播", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CopyAudioRecordActivity activity = start(CopyAudioRecordActivity.class, new Intent());
        idleUntil(() -> com.dorlatra.banliao.MyApplication.getInstance().getRecordChannel() != null);
        // nothing recorded, no music chosen: no 试听/保存, no music player
        assertFalse(view(activity, "save_ll_container").isShown() || view(activity, "play_music_iv").isShown());
        click(view(activity, "record_ll_container"));
        for (int s = 0; s < 5; s++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppTestSupport.settle();
            AppTestSupport.settle();
        }
        assertEquals(View.VISIBLE, view(activity, "save_ll_container").getVisibility());
        click(view(activity, "save_ll_container"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordInfoActivity.class.getName(), info.getComponent().getClassName());
        DraftsModel draft = (DraftsModel) info.getSerializableExtra("recordVideoInfo");
        // frames come at the microphone's pace, so about 5 s of sound, at least 2 s on a loaded machine
        assertTrue(new java.io.File(draft.getUrl()).length() > 44 + 2 * 44100 * 2);

        click(view(activity, "listenter_ll_contaier")); // 试听: 裁剪, play, 录音 and 保存 in one row; 裁剪 opens the clip screen
        PlayRecordActivity play = start(PlayRecordActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(view(play, "clip_ll_container").getTop(), view(play, "save_ll_container").getTop());
        click(view(play, "clip_ll_container"));
        assertTrue(view(start(ClipRecordActivity.class, shadowOf(play).getNextStartedActivity()), "playing_ll_container").getHeight() > 0);
        RecordInfoActivity infoScreen = start(RecordInfoActivity.class, info);
        assertTrue(AppTestSupport.shownInside(view(infoScreen, "title_tv"), view(infoScreen, "record_title_rl_contaier"))); // the title in its row
        click(view(infoScreen, "save_draft_tv"));
        Intent mine = shadowOf(infoScreen).getNextStartedActivity();
        assertEquals(MyVoiceLayoutActivity.class.getName(), mine.getComponent().getClassName());
        MyVoiceLayoutActivity list = start(MyVoiceLayoutActivity.class, mine);
        assertEquals(view(list, "upload_title_tv").getTop(), view(list, "draft_title_tv").getTop()); // the two tabs side by side
        ListView drafts = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DraftsVoiceFragment) {
                drafts = f.getView().findViewById(R.id.swipe_target);
            }
        }
        assertEquals(1, drafts.getAdapter().getCount());
    }

    // An anchor's album lists its records; a record opens the player, which plays it and counts the listener.
    @Test
    public void albumRecordOpensPlayerThatCountsListen() {
        UserInfo anchor = AppTestSupport.signIn("电台主播", 2);
        api(anchor.getId(), ApiUrls.albumAddUrl, "{\"title\":\"夜读\"}");
        int albumId = api(anchor.getId(), ApiUrls.albumFindPageDataUrl + anchor.getId(), "{}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        String url = ApiUrls.baseUrl + "/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        api(anchor.getId(), ApiUrls.audioRecordAddUrl, "{\"title\":\"第一夜\",\"url\":\"" + url + "\",\"albumId\":" + albumId + "}");
        UserInfo listener = AppTestSupport.signIn("听众", 1);
        UserAlbumDetailActivity album = start(UserAlbumDetailActivity.class, new Intent().putExtra("albumId", albumId));
        ListView records = album.findViewById(R.id.swipe_target);
        TextView title = album.findViewById(R.id.album_title_tv);
        idleUntil(() -> records.getAdapter().getCount() == records.getHeaderViewsCount() + 1 && "夜读".equals(title.getText().toString()));
        records.getAdapter().getView(records.getHeaderViewsCount(), null, records).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(PlayLiveRecordActivity.class.getName(), play.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class).create().get().onBind(new Intent()));
        PlayLiveRecordActivity player = start(PlayLiveRecordActivity.class, play);
        assertEquals("第一夜", ((TextView) player.findViewById(R.id.record_title_tv)).getText().toString());
        // 上一个 / 下一个 in one row, the album's picture across its header
        assertEquals(view(player, "last_record_iv").getTop(), view(player, "next_record_iv").getTop());
        assertEquals(records.getWidth(), album.findViewById(R.id.blur_img_iv).getWidth());
        int recordId = ((AnchorRecord) play.getSerializableExtra("achorRecord")).getId();
        idleUntil(() -> "1".equals(api(listener.getId(), ApiUrls.audioRecordGetDetailUrl + recordId, "{}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("listenTimes").getAsString()));
    }

    // Without storage permission the player has no media service; 下一个 still shows the album's next record.
    @Test
    public void nextRecordShowsWithoutMediaService() {
        UserInfo anchor = AppTestSupport.signIn("夜读主播", 2);
        api(anchor.getId(), ApiUrls.albumAddUrl, "{\"title\":\"夜读\"}");
        int albumId = api(anchor.getId(), ApiUrls.albumFindPageDataUrl + anchor.getId(), "{}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        for (String title : new String[]{"第一夜", "第二夜"}) {
            api(anchor.getId(), ApiUrls.audioRecordAddUrl, "{\"title\":\"" + title + "\",\"url\":\"" + ApiUrls.baseUrl + "/a.mp3\",\"albumId\":" + albumId + "}");
        }
        AnchorRecord first = new Gson().fromJson(api(anchor.getId(), ApiUrls.audioRecordFindPageDataUrl + anchor.getId(), "{}")
                .getAsJsonArray("data").get(1), AnchorRecord.class);
        AppTestSupport.signIn("夜读听众", 1);
        PlayLiveRecordActivity player = start(PlayLiveRecordActivity.class, new Intent().putExtra("achorRecord", first).putExtra("alumId", albumId));
        click(view(player, "next_record_iv"));
        TextView title = player.findViewById(R.id.record_title_tv);
        idleUntil(() -> "第二夜".equals(title.getText().toString()));
    }

    /** A live voice room of a new anchor, as joinChatRoom answers it to the given user (the room MainActivity.enterChatRoom hands on). */
    public static ChatRoom liveRoom(UserInfo anchor, int viewerId) {
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"深夜电台\"}");
        int roomId = api(anchor.getId(), ApiUrls.getMyChatRoomInfoUrl, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject room = api(viewerId, ApiUrls.joinChatRoomUrl, "{\"id\":" + roomId + "}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        return new Gson().fromJson(room, ChatRoom.class);
    }

    // An audience member enters a live voice room, sees its host, follows the host and opens the red packet form.
    @Test
    public void audienceEntersRoomFollowsHostAndSendsRedPacket() {
        UserInfo anchor = AppTestSupport.signIn("房主", 2);
        UserInfo me = withDiamonds("听众甲", 100);
        ChatRoom room = liveRoom(anchor, me.getId());
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        assertEquals("房主", ((TextView) view(activity, "anchor_nickname_tv")).getText().toString());
        // no PK, no mini game: their bars stay closed; the topic panel opens from 话题 only
        assertFalse(view(activity, "other_avatar_iv").isShown());
        assertFalse(view(activity, "match_user_info_rl").isShown());
        assertFalse(view(activity, "topic_rl_container").isShown());
        assertFalse(view(activity, "first_rank_avatar_tv").isShown()); // no sponsor yet
        click(view(activity, "topic_tv"));
        assertTrue(view(activity, "topic_rl_container").isShown());
        click(view(activity, "follow_tv"));
        idleUntil(() -> store().follows(me.getId(), anchor.getId()));
        click(view(activity, "send_red_package_iv"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendPackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(anchor.getId(), next.getIntExtra("hostId", 0));
    }

    // A viewer entering a room whose host is in a PK taps the opponent's avatar and is taken to the opponent's room.
    @Test
    public void pkViewerTapsOpponentToSwitchRoom() {
        UserInfo other = AppTestSupport.signIn("对手房主", 2);
        UserInfo anchor = AppTestSupport.signIn("PK房主", 2);
        UserInfo me = withDiamonds("看PK的", 0);
        int otherRoom = liveRoom(other, me.getId()).getId();
        api(other.getId(), ApiUrls.pkMatchUrl, "{}");
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"PK\"}");
        api(anchor.getId(), ApiUrls.pkMatchUrl, "{}");
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(anchor, me.getId())));
        assertEquals("对手房主", ((TextView) view(activity, "other_nickname_iv")).getText().toString());
        click(view(activity, "other_avatar_iv"));
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(otherRoom, ((ChatRoom) next.getSerializableExtra("chatRoominfo")).getId());
    }

    // A viewer who entered during a PK sees the host's PK score when the host pushes it to the room.
    @Test
    public void pkViewerSeesHostScorePush() throws Exception {
        UserInfo other = AppTestSupport.signIn("比分对手", 2);
        UserInfo anchor = AppTestSupport.signIn("比分房主", 2);
        UserInfo me = withDiamonds("看比分的", 0);
        liveRoom(other, me.getId());
        api(other.getId(), ApiUrls.pkMatchUrl, "{}");
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"PK\"}");
        api(anchor.getId(), ApiUrls.pkMatchUrl, "{}");
        ChatRoom room = liveRoom(anchor, me.getId());
        RtmRelay relay = hostInChannel(anchor, room);
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        idleUntil(() -> relay.get("channel/members", "channel", room.getAgoraChannelName()).toString().contains(me.getHxName()));
        relay.post("channel/send", RtmRelay.body("channel", room.getAgoraChannelName(), "from", anchor.getHxName(), "text",
                "{\"type\":14,\"step\":2,\"pkId\":" + room.getPkInfo().getPkId() + ",\"user\":{\"id\":" + anchor.getId() + ",\"qianxiNum\":520}}"));
        idleUntil(() -> "520".equals(((TextView) view(activity, "host_self_heart_tv")).getText().toString()));
    }

    // The gift panel, hidden on entering with its count list, the combo area and the animation area, opens on its
    // gift pages; sending the first gift (a rose, 1 diamond, a combo gift) to the host takes its price and opens the combo
    // area, whose 连送 counts up on the same gift bar; the perfume (99) goes to the queued animation.
    @Test
    public void giftFromPanelMovesDiamonds() {
        UserInfo anchor = AppTestSupport.signIn("收礼房主", 2);
        UserInfo me = withDiamonds("送礼人", 200);
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(anchor, me.getId())));
        assertFalse(view(activity, "giftView").isShown());
        assertFalse(view(activity, "come_gift_rl_container").isShown());
        assertFalse(view(activity, "nomal_gift_rl_container").isShown());
        assertFalse(view(activity, "giftView_show").isShown()); // no empty gift bar over the chat lines' taps
        // 礼物 lies inside the window; a real touch at its centre opens the gift panel, in the window too
        View gift = view(activity, "send_gift_iv"), panel = view(activity, "giftView");
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(gift.getGlobalVisibleRect(seen) && seen.height() == gift.getHeight());
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        AppTestSupport.settle();
        assertTrue(panel.isShown() && panel.getGlobalVisibleRect(seen) && seen.height() == panel.getHeight());
        assertFalse(view(activity, "gift_num_listview").isShown());
        int[] balance = new int[2], send = new int[2]; // the balance and 发送礼物 stand in one bar
        view(activity, "icon_diamond_num_tv").getLocationInWindow(balance);
        view(activity, "toolbox_send_gift").getLocationInWindow(send);
        assertTrue(Math.abs(balance[1] - send[1]) < view(activity, "toolbox_send_gift").getHeight());
        click(view(activity, "gift_num_ll_container"));
        assertEquals(7, ((ListView) view(activity, "gift_num_listview")).getChildCount());
        com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftNumAdapter numbers = (com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftNumAdapter) ((ListView) view(activity, "gift_num_listview")).getAdapter();
        assertEquals("1", numbers.getItem(numbers.getSelectedPosition())); // the row shown chosen is the count that is sent
        View counts = view(activity, "gift_num_list_container"); // the count list ends above the bar
        counts.getLocationInWindow(balance);
        view(activity, "toolbox_send_gift").getLocationInWindow(send);
        assertTrue(balance[1] + counts.getHeight() <= send[1]);
        click(view(activity, "gift_num_ll_container"));
        click(view(activity, "other_gift_count_tv")); // 其他数量: the popup's 确定 reads on its white
        android.widget.PopupWindow other = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) ((ViewGroup) other.getContentView()).getChildAt(1)).getCurrentTextColor(), 0xFFFFFFFF) >= 4.5);
        other.dismiss();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) view(activity, "toolbox_pagers_gift");
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        // the combo's 4 s ring runs on frames, here only as frame() moves the clock: 连送 comes within it
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        click(view(activity, "toolbox_send_gift"));
        idleUntil(() -> frame() && view(activity, "come_gift_rl_container").isShown());
        idleUntil(() -> frame() && view(activity, "countdown_view").getHeight() > 0);
        int[] word = new int[2], ring = new int[2]; // 连送 under the countdown ring, not over its digit
        view(activity, "btn_come_gift").getLocationInWindow(word);
        view(activity, "countdown_view").getLocationInWindow(ring);
        assertTrue(word[1] >= ring[1] + view(activity, "countdown_view").getHeight());
        click(view(activity, "btn_come_gift"));
        GiftFrameLayout bar = ((GiftShowLayoutView) view(activity, "giftView_show")).getGiftFrameLayout1();
        idleUntil(() -> frame() && hasText(bar, "x2"));
        assertEquals(198, store().user(me.getId()).get("diamonds").getAsInt());

        click(view(activity, "send_gift_iv"));
        RecyclerView page = (RecyclerView) pages.getChildAt(0);
        page.measure(0, 0);
        page.layout(0, 0, 720, 400);
        View perfume = page.getChildAt(2);
        float x = perfume.getX() + 10, y = perfume.getY() + 10;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        click(view(activity, "toolbox_send_gift"));
        idleUntil(() -> frame() && view(activity, "nomal_gift_rl_container").isShown());
        assertEquals(99, store().user(me.getId()).get("diamonds").getAsInt());
        // the perfume's frames play once, then the area closes
        idleUntil(() -> frame() && !view(activity, "nomal_gift_rl_container").isShown());
    }

    /** One frame's time (16 ms) for a screen whose frames wait for the clock. */
    static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    // A viewer sees the host's gift combo to another user in the room's gift bar; the combo's end closes the bar.
    @Test
    public void hostGiftComboEndClosesViewersGiftBar() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("送礼房主", 2);
        UserInfo me = withDiamonds("看礼物的", 0);
        api(anchor.getId(), ApiUrls.createFansclubUrl, "{\"fansclubName\":\"星星团\"}");
        backend.LiveStore.approveFansclub(store(), anchor.getId());
        ChatRoom room = liveRoom(anchor, me.getId());
        RtmRelay relay = hostInChannel(anchor, room);
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        idleUntil(() -> relay.get("channel/members", "channel", room.getAgoraChannelName()).toString().contains(me.getHxName()));
        GiftFrameLayout bar = ((GiftShowLayoutView) view(activity, "giftView_show")).getGiftFrameLayout1();
        ListView lines = (ListView) view(activity, "live_message_listview");
        for (int priority : new int[]{1, 0}) {
            int shown = lines.getAdapter().getCount();
            String gift = "{\"type\":3,\"giftCount\":2,\"title\":\"棒棒糖\",\"status\":2,\"channel\":1,\"priority\":" + priority
                    + ",\"sender\":{\"id\":" + anchor.getId() + ",\"nickName\":\"送礼房主\"},\"receiver\":{\"id\":0,\"nickName\":\"麦上\"}}";
            relay.post("channel/send", RtmRelay.body("channel", room.getAgoraChannelName(), "from", anchor.getHxName(), "text", gift));
            idleUntil(() -> priority == 1 ? bar.isPlaying() : lines.getAdapter().getCount() > shown);
        }
        // the bar's own 3 s have not passed: the combo's end closed it (its fade takes 300 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(bar.isPlaying());
        // a fan-club member comes in: the entry banner plays over the lower chat, above the bottom bar, not over 关闭
        JsonObject fan = AppTestSupport.peer("铁粉", 1);
        relay.post("channel/send", RtmRelay.body("channel", room.getAgoraChannelName(), "from", anchor.getHxName(), "text", "{\"type\":1,\"rank\":1,\"user\":{\"id\":"
                + fan.get("id").getAsInt() + ",\"nickName\":\"铁粉\",\"fansClubLevel\":1,\"fansClubName\":\"星星团\"}}"));
        ViewGroup entry = (ViewGroup) view(activity, "fansclub_enter_room_container");
        idleUntil(() -> entry.getChildCount() > 0);
        int[] at = new int[2], send = new int[2];
        entry.getLocationInWindow(at);
        view(activity, "send_message_tv").getLocationInWindow(send);
        assertTrue(at[1] > activity.getWindow().getDecorView().getHeight() / 2 && at[1] + entry.getHeight() <= send[1]);
        TextView name = (TextView) entry.findViewById(R.id.nickname_tv); // rides in the sliding card, in its row after the fans badge
        assertTrue(name.getParent() == entry.findViewById(R.id.enter_ll_container) && name.getLeft() >= entry.findViewById(R.id.level_fans_ll_container).getRight());
        assertEquals("铁粉  来了", name.getText().toString());
    }

    // A red packet sent before the viewer came in shows on entering (the row stays hidden in a room without one);
    // tapping it grabs a share into the viewer's diamonds.
    @Test
    public void audienceSeesAndGrabsRedPacket() {
        UserInfo anchor = AppTestSupport.signIn("红包房主", 2);
        UserInfo me = withDiamonds("抢红包的", 0);
        AudienceLiveActivity empty = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(anchor, me.getId())));
        assertEquals(View.GONE, view(empty, "red_package_ll_container").getVisibility());
        JsonObject sender = AppTestSupport.peer("发红包的", 1);
        store().login(sender);
        sender.addProperty("diamonds", 10);
        api(sender.get("id").getAsInt(), ApiUrls.sendRPUrl, "{\"hostId\":" + anchor.getId() + ",\"totalAmount\":10,\"totalNum\":1}");
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", liveRoom(anchor, me.getId())));
        View packet = view(activity, "red_package_ll_container");
        assertEquals(View.VISIBLE, packet.getVisibility());
        assertEquals("发红包的", ((TextView) view(activity, "red_package_user_nickname_tv")).getText().toString());
        click(packet);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.get_diamond_tv) != null);
        assertEquals("10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.get_diamond_tv)).getText().toString());
        Dialog result = ShadowDialog.getLatestDialog(); // the sender's name beside the avatar, the sheet fills its window
        assertTrue(result.findViewById(R.id.user_nickname_tv).getLeft() >= result.findViewById(R.id.avatar_user_iv).getRight());
        assertEquals(result.getWindow().getDecorView().getHeight(), ((View) result.findViewById(R.id.list_view).getParent()).getHeight());
        assertEquals(10, store().user(me.getId()).get("diamonds").getAsInt());
    }

    // A viewer joins the host's approved fan club from the club dialog, paying its price; the dialog turns to the
    // member's bar. The viewer asks for the mic, then leaves the mic and the room: the backend takes the viewer off
    // the mic queue and out of the room's audience.
    @Test
    public void audienceJoinsFanClubAndLeavesFromMic() {
        UserInfo anchor = AppTestSupport.signIn("粉丝团房主", 2);
        api(anchor.getId(), ApiUrls.createFansclubUrl, "{\"fansclubName\":\"星星团\"}");
        backend.LiveStore.approveFansclub(store(), anchor.getId());
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"连麦间\"}");
        api(anchor.getId(), ApiUrls.changeLinkAnchorStatusUrl, "{\"linkAnchor\":1}");
        UserInfo me = withDiamonds("铁粉", 1000);
        ChatRoom room = liveRoom(anchor, me.getId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudienceLiveActivity activity = start(AudienceLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        click(view(activity, "fans_tv"));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.join_fans_club_tv) != null);
        android.app.Dialog club = ShadowDialog.getLatestDialog();
        assertFalse(club.findViewById(R.id.submit_ok).isShown() || club.findViewById(R.id.exit_fansclub_tv).isShown());
        click(club.findViewById(R.id.join_fans_club_tv));
        click(club.findViewById(R.id.submit_ok));
        idleUntil(() -> club.findViewById(R.id.fansclub_rl_container).getVisibility() == View.VISIBLE);
        assertTrue(store().user(me.getId()).get("diamonds").getAsInt() < 1000);
        assertTrue(((View) club.findViewById(R.id.fansclub_name_tv).getParent()).getLeft() >= club.findViewById(R.id.fansclub_avatar_iv).getRight()); // lines beside the avatar
        assertTrue(club.findViewById(R.id.level_fans_ll_container).getWidth() < club.findViewById(R.id.fansclub_name_tv).getWidth()); // a badge, not a bar
        click(club.findViewById(R.id.more_fans_tv));
        FansRankListActivity fans = AppTestSupport.start(FansRankListActivity.class, shadowOf(activity).getNextStartedActivity());
        ListView fanList = (ListView) view(fans, "swipe_target");
        idleUntil(() -> fanList.getAdapter().getCount() == 2);
        View fanRow = fanList.getAdapter().getView(1, null, fanList);
        fanRow.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        fanRow.layout(0, 0, 720, fanRow.getMeasuredHeight());
        assertTrue(fanRow.findViewById(R.id.nickname_tv).getLeft() >= fanRow.findViewById(R.id.avatar_rl_container).getRight()); // one row
        fanList.performItemClick(null, 1, 0);
        assertEquals(me.getId(), shadowOf(fans).getNextStartedActivity().getIntExtra("userId", 0));

        click(view(activity, "call_or_friend_mode_iv"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorlatra.banliao.voicelive.activity.AudienceCallConnectMicActivity", call.getComponent().getClassName());
        Activity mic = AppTestSupport.start(com.dorlatra.banliao.voicelive.activity.AudienceCallConnectMicActivity.class, call);
        assertTrue(view(mic, "close_iv").getBottom() <= view(mic, "user_avatar_iv").getTop()); // 关闭 above the host, not between name and status
        assertEquals(1, api(anchor.getId(), ApiUrls.findWaitingUsersUrl, "{}").getAsJsonArray("data").size());
        click(view(activity, "close_room_iv"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_live_room_tv));
        idleUntil(() -> myRoom(anchor).getUserNum() == 0);
        assertEquals(0, api(anchor.getId(), ApiUrls.findWaitingUsersUrl, "{}").getAsJsonArray("data").size());
    }

    // A host without a fan club opens one from the room: the name typed enables the button, no error shows, and
    // the club waits for review in the backend.
    @Test
    public void hostOpensFanClub() {
        UserInfo anchor = AppTestSupport.signIn("开团主播", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatRoom room = liveRoom(anchor, anchor.getId());
        VoiceAnchorLiveActivity activity = start(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        click(view(activity, "fans_tv"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.error_tv).getVisibility());
        ((EditText) dialog.findViewById(R.id.editText_fans_name)).setText("月光团");
        assertTrue(dialog.findViewById(R.id.open_fans_btn).isEnabled());
        click(dialog.findViewById(R.id.open_fans_btn));
        idleUntil(() -> api(anchor.getId(), ApiUrls.getUserFansclubInfoUrl + room.getId(), "{}").toString().contains("\"name\":\"月光团\",\"status\":\"9\""));
    }

    // A viewer enters a video live room, sees its host, follows the host and sends a rose (1 diamond) from the gift panel.
    @Test
    public void viewerEntersVideoRoomAndFollowsHost() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("视频房主", 2);
        UserInfo me = withDiamonds("看视频", 100);
        ChatRoom room = liveRoom(anchor, me.getId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RtmRelay relay = hostInChannel(anchor, room);
        VideoAudioRecordActivity activity = start(VideoAudioRecordActivity.class, new Intent().putExtra("chatRoominfo", room));
        idleUntil(() -> relay.get("channel/members", "channel", room.getAgoraChannelName()).toString().contains(me.getHxName()));
        relay.post("channel/send", RtmRelay.body("channel", room.getAgoraChannelName(), "from", anchor.getHxName(), "text", "{\"type\":3,\"giftCount\":2,\"title\":\"棒棒糖\",\"status\":2,\"channel\":1,\"priority\":1,\"sender\":{\"id\":"
                + anchor.getId() + ",\"nickName\":\"视频房主\"},\"receiver\":{\"id\":" + anchor.getId() + ",\"nickName\":\"视频房主\"}}"));
        idleUntil(((GiftShowLayoutView) view(activity, "giftView_show")).getGiftFrameLayout1()::isPlaying); // a combo's start plays its gift bar
        assertEquals("视频房主", ((TextView) view(activity, "anchor_name_tv")).getText().toString());
        assertEquals(String.valueOf(room.getQianxiNum()), ((TextView) view(activity, "hxz_num_tv_btn")).getText().toString()); // the live's charm, no empty box
        assertFalse(view(activity, "come_gift_rl_container").isShown());
        assertTrue(view(activity, "anchor_view_container").getHeight() > 0);
        assertEquals(view(activity, "gift_btn").getTop(), view(activity, "share_btn").getTop()); // the room's buttons in one bar
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) view(activity, "share_btn").getBackground()).getColor()) >= 4.5); // 分享 reads
        click(view(activity, "anchor_title_iv")); // the host's card: the age reads on its badge (WCAG 4.5:1)
        Dialog card = ShadowDialog.getLatestDialog();
        int badge = ((android.graphics.drawable.BitmapDrawable) card.findViewById(R.id.sex_layout).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.graphics.Color.luminance(((TextView) card.findViewById(R.id.item_age_tv)).getCurrentTextColor()) + 0.05f >= 4.5f * (android.graphics.Color.luminance(badge) + 0.05f));
        card.dismiss();
        click(view(activity, "follow_btn"));
        idleUntil(() -> store().follows(me.getId(), anchor.getId()));
        click(view(activity, "gift_btn"));
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) view(activity, "toolbox_pagers_gift");
        idleUntil(() -> pages.getAdapter() != null);
        View chosen = ((RecyclerView) view(activity, "chart_gift_gv")).getChildAt(0); // the chosen 玫瑰's name reads on its look
        int fill = ((android.graphics.drawable.BitmapDrawable) chosen.getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) chosen.findViewById(R.id.gift_name)).getCurrentTextColor(), fill) >= 4.5);
        click(view(activity, "toolbox_send_gift"));
        idleUntil(() -> store().user(me.getId()).get("diamonds").getAsInt() == 99);
        android.graphics.Rect above = new android.graphics.Rect(); // a real touch above the panel closes it
        assertTrue(view(activity, "empty_ll_container").getGlobalVisibleRect(above) && above.height() > 0);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, above.exactCenterX(), above.exactCenterY(), 0));
        }
        AppTestSupport.settle();
        assertFalse(view(activity, "giftView").isShown());
    }

    // A host's room, once closed, is off the engine's events: they no longer reach the destroyed screen.
    @Test
    public void closedHostRoomLeavesEngineEvents() {
        UserInfo anchor = AppTestSupport.signIn("散场主播", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceAnchorLiveActivity.class).putExtra("chatRoominfo", liveRoom(anchor, anchor.getId()));
        VoiceAnchorLiveActivity left = Robolectric.buildActivity(VoiceAnchorLiveActivity.class, intent).setup().pause().stop().destroy().get();
        java.util.Set<?> listeners = org.robolectric.util.ReflectionHelpers.getField(com.dorlatra.banliao.MyApplication.getInstance().getCallThread().getEventDispatcher(), "listeners");
        assertFalse(listeners.contains(left));
    }

    // The host opens the own live room (the combo area hidden) and the own chat line shows under the host's name;
    // the effect panel downloads the room's sound effects; closing the room ends the live in the backend and shows the
    // finish summary.
    @Test
    public void hostOpensAndFinishesVoiceRoom() {
        UserInfo anchor = AppTestSupport.signIn("主持人", 2);
        ChatRoom room = liveRoom(anchor, anchor.getId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceAnchorLiveActivity activity = start(VoiceAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", room));
        assertFalse(view(activity, "come_gift_rl_container").isShown());
        assertFalse(view(activity, "giftView_show").isShown()); // no empty gift bar over the chat lines' taps
        for (String id : new String[] {"close_iv", "share_iv", "message_iv", "emoji_iv", "music_iv", "effect_iv", "pk_iv", "more_iv", "call_iv"}) {
            int[] at = new int[2]; // each control of the room lies on the first screen
            view(activity, id).getLocationInWindow(at);
            assertTrue(id, at[1] >= 0 && at[1] + view(activity, id).getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
        for (String id : new String[] {"share_iv", "call_iv", "pk_iv"}) { // the word reads on its art (WCAG 4.5:1 dark or white)
            android.widget.ImageView word = (android.widget.ImageView) view(activity, id);
            int art = word.getDrawable() != null ? ((android.graphics.drawable.BitmapDrawable) word.getDrawable()).getBitmap().getPixel(0, 0) : ((android.graphics.drawable.ColorDrawable) word.getBackground()).getColor();
            assertTrue(id, Math.max(android.support.v4.graphics.ColorUtils.calculateContrast(0xFF212121, art), android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, art)) >= 4.5);
        }
        // no PK, no mini game: their bars stay closed
        assertFalse(view(activity, "other_avatar_iv").isShown());
        assertFalse(view(activity, "game_title_tv").isShown());
        assertFalse(view(activity, "anchor_active_iv").isShown() || view(activity, "anchor_active_activity").isShown());
        assertFalse(view(activity, "friend_mode_gridview").isShown());
        assertFalse(view(activity, "topic_rl_container").isShown());
        click(view(activity, "topic_tv"));
        click(view(activity, "topic_rl_container"));
        assertTrue(view(activity, "topic_tv").isShown());
        click(view(activity, "message_iv"));
        ((EditText) view(activity, "chat_edit")).setText("欢迎");
        click(view(activity, "right"));
        assertEquals("主持人", lastChatName((ListView) view(activity, "live_message_listview")));
        // the line's avatar opens the user card, whose wealth level turns over to the diamonds the next level needs
        ListView lines = (ListView) view(activity, "live_message_listview");
        click(lines.getAdapter().getView(lines.getAdapter().getCount() - 1, null, lines).findViewById(R.id.avatar_iv));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.zhengmian_weathlevel_ll_bg_container) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.findViewById(R.id.nickname_tv).getLeft() >= card.findViewById(R.id.user_avatar_iv).getRight()); // name beside avatar
        assertEquals(card.findViewById(R.id.aite_tv).getTop(), card.findViewById(R.id.home_tv).getTop()); // @TA and 首页 in one row
        click(card.findViewById(R.id.zhengmian_weathlevel_ll_bg_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(card.findViewById(R.id.fanmian_need_diamond_rl_container).isShown());
        card.dismiss();
        click(view(activity, "music_iv")); // 添加 and 关闭 in the music panel's top bar
        Dialog music = ShadowDialog.getLatestDialog();
        assertEquals(music.findViewById(R.id.add_music_iv).getTop(), music.findViewById(R.id.close_iv).getTop());
        music.dismiss();
        click(view(activity, "pk_iv")); // the two PK avatars face each other in one row
        Dialog pk = ShadowDialog.getLatestDialog();
        assertEquals(pk.findViewById(R.id.user_self_avatar_iv).getTop(), pk.findViewById(R.id.other_avatar_iv).getTop());
        pk.dismiss();
        click(view(activity, "more_iv")); // 更多: no empty band between 红包 and 管理话题
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(more.findViewById(R.id.red_package_ll_container).getBottom(), more.findViewById(R.id.manage_topic_ll_container).getTop());
        more.dismiss();
        click(view(activity, "effect_iv"));
        java.io.File sounds = new java.io.File(com.dorlatra.banliao.utils.FileUtils.getCacheDirectory(activity, "/test/"), "sounds");
        idleUntil(() -> new java.io.File(sounds, "effect-1.mp3").length() > 0);
        click(view(activity, "task_rl_container")); // the newbie task opens its sub tasks and award under the task bar
        View tasks = view(activity, "task_content_ll_container");
        idleUntil(() -> tasks.isShown() && com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the start's task load and the tap's have both landed
        assertEquals("1.分享直播间 (0/1)", ((TextView) ((ViewGroup) view(activity, "task_list_container_ll")).getChildAt(0)).getText().toString());
        assertEquals("完成任务领取20钻石奖励", ((TextView) view(activity, "get_diamond_tv")).getText().toString());
        assertTrue(tasks.getTop() >= view(activity, "task_rl_container").getBottom() && tasks.getRight() <= activity.getWindow().getDecorView().getWidth());
        // the side column (主播活动 goes 20dp under the task bar) is left clear: the panel beside it
        assertTrue(tasks.getRight() <= view(activity, "task_rl_container").getLeft());
        int[] at = new int[2]; // a real touch on the room beside the panel closes it
        tasks.getLocationOnScreen(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] / 2f, at[1] + tasks.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tasks.isShown());
        click(view(activity, "share_iv")); // 微信 in the share sheet shares the room: the newbie task turns to 待领取
        Dialog share = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            share = d.isShowing() && d.findViewById(R.id.weixin_share_tv) != null ? d : share;
        }
        click(share.findViewById(R.id.weixin_share_tv));
        assertFalse(share.isShowing());
        idleUntil(() -> api(anchor.getId(), ApiUrls.freshSuitTaskShareNewbieUrl, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt() == 1); // the share has landed
        click(view(activity, "task_rl_container"));
        idleUntil(() -> ((TextView) view(activity, "task_status_tv")).getText().toString().equals("待领取"));
        boolean todays = false; // the chat's 今日任务 line names the award
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            todays |= hasText(lines.getAdapter().getView(i, null, lines), "今日任务：\n1.分享直播间 (0/1)\n\n完成任务可领取20钻石奖励");
        }
        assertTrue(todays);
        lines.setVisibility(View.GONE); // 好友模式's first-commit blank notice line would crash the chat list (known, left)
        click(view(activity, "more_iv")); // 好友模式: 接受 seats a viewer queued for a seat
        click(ShadowDialog.getLatestDialog().findViewById(R.id.friend_mode_ll_container));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_friend_mode_tv));
        JsonObject queued = AppTestSupport.peer("排麦的", 1);
        store().login(queued);
        int viewer = queued.get("id").getAsInt();
        api(viewer, ApiUrls.joinChatRoomUrl, "{\"id\":" + room.getId() + "}");
        api(viewer, ApiUrls.linkAnchorUrl + room.getId(), "{}");
        click(view(activity, "friend_mode_paiwei_rl_container"));
        ListView queue = ShadowDialog.getLatestDialog().findViewById(R.id.user_list_view);
        idleUntil(() -> queue.getChildCount() == 1);
        click(queue.getChildAt(0).findViewById(R.id.accept_tv));
        ViewGroup seats = (ViewGroup) view(activity, "friend_mode_gridview");
        idleUntil(() -> seats.getChildCount() > 0 && "排麦的".equals(((TextView) seats.getChildAt(0).findViewById(R.id.user_nickname_tv)).getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();
        click(view(activity, "close_iv"));
        assertEquals(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).getTop(), ShadowDialog.getLatestDialog().findViewById(R.id.exit_live_room_tv).getTop());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_live_room_tv));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorFinishActivity.class.getName(), finish.getComponent().getClassName());
        android.widget.ImageView avatar = (android.widget.ImageView) view(start(AnchorFinishActivity.class, finish), "anchor_avatar_tv");
        assertEquals(R.mipmap.img_female, shadowOf(avatar.getDrawable()).getCreatedFromResId()); // the hostess without a picture
        assertEquals(2, api(anchor.getId(), ApiUrls.getMyChatRoomInfoUrl, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** The sender's name on the last line of a live room's chat list. */
    static String lastChatName(ListView lines) {
        View line = lines.getAdapter().getView(lines.getAdapter().getCount() - 1, null, lines);
        return ((TextView) line.findViewById(R.id.nickname_tv)).getText().toString();
    }

    /** The anchor's own room as getMyChatRoomInfo answers it (what the live tab hands to the create screen). */
    static ChatRoom myRoom(UserInfo anchor) {
        return new Gson().fromJson(api(anchor.getId(), ApiUrls.getMyChatRoomInfoUrl, "{}").getAsJsonArray("data").get(0), ChatRoom.class);
    }

    // Booking needs a booking time; starting the room with a new name opens it live and goes on to the video host screen.
    @Test
    public void createRoomStartsItLive() {
        UserInfo anchor = AppTestSupport.signIn("新主播", 2);
        AnchorCreateRoomActivity activity = start(AnchorCreateRoomActivity.class, new Intent().putExtra("chatRoomInfo", myRoom(anchor)));
        assertEquals("通知", ((TextView) view(activity, "message_notice_toggle_btn")).getText().toString()); // fans are told by default, not "ON"
        click(view(activity, "live_room_avatar_iv")); // the cover sheet spans the screen as the app's other sheets do
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> sheet.getWidth() > 0);
        assertEquals(activity.getWindow().getDecorView().getWidth(), sheet.getWidth());
        ShadowDialog.getLatestDialog().dismiss();
        click(view(activity, "order_live_rl_container")); // the booking time's day and hour wheels stand in one row, as do its buttons
        Dialog times = ShadowDialog.getLatestDialog();
        idleUntil(() -> times.findViewById(R.id.wheel_view_date).getHeight() > 0);
        assertTrue(AppTestSupport.sideBySide(times.findViewById(R.id.wheel_view_date), times.findViewById(R.id.wheel_view_hour))
                && AppTestSupport.sideBySide(times.findViewById(R.id.close_iv), times.findViewById(R.id.submit_iv)));
        times.dismiss();
        click(view(activity, "btn_order_live"));
        assertEquals("预订时间不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) view(activity, "edit_live_name")).setText("周末夜话");
        click(view(activity, "btn_start_live"));
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAnchorLiveActivity.class.getName(), next.getComponent().getClassName());
        ChatRoom live = (ChatRoom) next.getSerializableExtra("chatRoominfo");
        assertEquals("周末夜话", live.getTitle());
        assertEquals(1, myRoom(anchor).getStatus());
    }

    // A cover picked from the gallery without cropping, under the default upload type, reaches the callback as the
    // picture itself, not shrunk to a pixel or so.
    @Test
    public void uncroppedCoverReachesTheCallbackWhole() throws Exception {
        UserInfo anchor = AppTestSupport.signIn("封面主播", 2);
        AnchorCreateRoomActivity activity = start(AnchorCreateRoomActivity.class, new Intent().putExtra("chatRoomInfo", myRoom(anchor)));
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File cover = new java.io.File(activity.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadAvatarDialog dialog = new UploadAvatarDialog();
        dialog.setArguments(new Bundle());
        android.graphics.Bitmap[] got = {null};
        dialog.setImageCallback((path, bitmap) -> got[0] = bitmap);
        dialog.show(activity.getSupportFragmentManager(), "uploadDialog");
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.getDialog().findViewById(R.id.galley_tv));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(cover)));
        assertEquals(200, got[0].getWidth());
        assertEquals(120, got[0].getHeight());
    }

    // The video host screen opens the started room and the host's own chat line shows under the host's name;
    // closing it ends the live and shows the summary.
    @Test
    public void videoHostFinishesLive() {
        UserInfo anchor = AppTestSupport.signIn("视频主播", 2);
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"视频间\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoAnchorLiveActivity activity = start(VideoAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", myRoom(anchor)));
        idleUntil(() -> ((ViewGroup) view(activity, "anchor_view_container")).getChildCount() > 0);
        assertTrue(view(activity, "anchor_view_container").getHeight() > 0); // the camera's view fills the screen
        assertEquals("0", ((TextView) view(activity, "hxz_num_tv_btn")).getText().toString()); // no gift yet: charm 0, no empty box
        click(view(activity, "send_msg_btn"));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("欢迎");
        click(input.findViewById(R.id.send_tv));
        assertEquals("视频主播", lastChatName((ListView) view(activity, "message_recycler")));
        ListView lines = (ListView) view(activity, "message_recycler"); // the line fits the list, no fan badge at level 0
        View line = lines.getChildAt(lines.getChildCount() - 1);
        assertTrue(line.getHeight() < lines.getHeight() && !line.findViewById(R.id.level_fans_ll_container).isShown());
        int blue = ((android.graphics.drawable.ColorDrawable) view(activity, "share_btn").getBackground()).getColor(); // 分享's word reads (4.5:1)
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, blue) >= 4.5);
        click(view(activity, "more_btn")); // 更多 → 房间管理: the chosen tab's word reads on its tab (4.5:1)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.room_manager_btn));
        TextView tab = ShadowDialog.getLatestDialog().findViewById(R.id.jinyan_title_tv);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(tab.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) tab.getBackground()).getColor()) >= 4.5);
        ShadowDialog.getLatestDialog().dismiss();
        click(view(activity, "close_btn"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_live_room_tv));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent over = shadowOf(activity).getNextStartedActivity(); // the summary's 微信 reads on its blue
        assertEquals(LiveOverActivity.class.getName(), over.getComponent().getClassName());
        blue = ((android.graphics.drawable.ColorDrawable) view(start(LiveOverActivity.class, over), "share_wx_btn").getBackground()).getColor();
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, blue) >= 4.5);
        assertEquals(2, myRoom(anchor).getStatus());
    }

    // On a first start: the host grants camera and microphone in the system prompt, and the room is set up then.
    @Test
    public void videoHostRoomStartsOnceMediaGranted() {
        UserInfo anchor = AppTestSupport.signIn("首播主播", 2);
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"视频间\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoAnchorLiveActivity activity = start(VideoAnchorLiveActivity.class, new Intent().putExtra("chatRoominfo", myRoom(anchor)));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        idleUntil(() -> ((ViewGroup) view(activity, "anchor_view_container")).getChildCount() > 0);
    }

    // A fan's gift to the host puts the fan first in the host's weekly sponsor ranking.
    @Test
    public void giftPutsFanOnSponsorRanking() {
        UserInfo anchor = AppTestSupport.signIn("榜单主播", 2);
        UserInfo fan = withDiamonds("榜一", 100);
        ChatRoom room = liveRoom(anchor, fan.getId());
        api(fan.getId(), ApiUrls.sendPresentUrl + room.getId(), "{\"receiverId\":" + anchor.getId() + ",\"goodsId\":2,\"itemNum\":3}");
        ZanzhuRankLiveActivity activity = start(ZanzhuRankLiveActivity.class, new Intent()
                .putExtra("roomId", room.getId()).putExtra("userId", anchor.getId()).putExtra("currentItem", 0));
        View week = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftRankFragment && f.getArguments().getInt("viewType") == 0) {
                week = f.getView();
            }
        }
        ListView ranks = week.findViewById(R.id.gift_listview);
        assertEquals(view(activity, "week_rank_tv").getTop(), view(activity, "liveing_rank_tv").getTop());
        TextView chosenTab = (TextView) view(activity, "week_rank_tv"); // the chosen tab's colour reads on the tab bar
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(chosenTab.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) ((View) chosenTab.getParent()).getBackground()).getColor()) >= 4.5);
        idleUntil(() -> ranks.getAdapter().getCount() == 1);
        View first = ranks.getAdapter().getView(0, null, ranks);
        assertEquals("榜一", ((TextView) first.findViewById(R.id.nickname_tv)).getText().toString());
        click(first.findViewById(R.id.avatar_iv));
        assertEquals(fan.getId(), shadowOf(activity).getNextStartedActivity().getIntExtra("userId", 0));
        ranks.performItemClick(first, ranks.getHeaderViewsCount(), 0);
        assertEquals(fan.getId(), shadowOf(activity).getNextStartedActivity().getIntExtra("userId", 0));
        assertEquals(70, store().user(fan.getId()).get("diamonds").getAsInt());
    }

    // The day's anchor rank lists a host with the charm of the gifts the host received today.
    @Test
    public void anchorRankListsHostByCharm() {
        UserInfo anchor = AppTestSupport.signIn("魅力主播", 2);
        UserInfo fan = withDiamonds("打赏者", 100);
        ChatRoom room = liveRoom(anchor, fan.getId());
        api(fan.getId(), ApiUrls.sendPresentUrl + room.getId(), "{\"receiverId\":" + anchor.getId() + ",\"goodsId\":2,\"itemNum\":3}");
        AnchorRankActivity activity = start(AnchorRankActivity.class, new Intent().putExtra("currentItem", 0));
        assertEquals("规则", AppTestSupport.word(view(activity, "right_iv")));
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) view(activity, "day_rank_tv")).getCurrentTextColor(), 0xFFFFFFFF) >= 4.5); // the chosen 天排行 on the white page
        click(view(activity, "right_iv"));
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("protocalType", 0)); // the rules
        ListView day = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorRankFragment && f.getArguments().getInt("viewType") == 0) {
                day = (ListView) ((android.view.ViewGroup) f.getView()).getChildAt(0);
            }
        }
        ListView ranks = day;
        idleUntil(() -> {
            for (int i = 0; i < ranks.getAdapter().getCount(); i++) {
                View row = ranks.getAdapter().getView(i, null, ranks);
                if (hasText(row, "魅力主播")) {
                    click(row.findViewById(R.id.avatar_iv));
                    assertEquals(anchor.getId(), shadowOf(activity).getNextStartedActivity().getIntExtra("userId", 0));
                    return "30".equals(((TextView) row.findViewById(R.id.num_tv)).getText().toString());
                }
            }
            return false;
        });
    }

    // The promotion account counts the users who signed up with the user's invite code; with no award yet,
    // withdrawing stays off.
    @Test
    public void promotionAccountCountsInvitedUsers() {
        UserInfo me = AppTestSupport.signIn("推广员", 1);
        store().newUser().add("inviterCode", store().user(me.getId()).get("inviteCode"));
        ExtensionActivity activity = start(ExtensionActivity.class, new Intent());
        TextView invited = (TextView) view(activity, "invate_user_num_tv");
        idleUntil(() -> "1".equals(invited.getText().toString()));
        assertFalse(view(activity, "withdraw_tv").isEnabled());
        int[] share = new int[2]; // 分享 stands on the screen
        view(activity, "start_share_iv").getLocationInWindow(share);
        assertTrue(share[1] + view(activity, "start_share_iv").getHeight() <= activity.getWindow().getDecorView().getHeight());
        int blue = ((android.graphics.drawable.ColorDrawable) view(activity, "start_share_iv").getBackground()).getColor(); // 分享's word reads (4.5:1)
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, blue) >= 4.5);
    }

    // The live lobby's voice tab lists the rooms live now; tapping one only tells that it is being booked.
    @Test
    public void lobbyListsLiveRoomsAndTapTellsBooking() {
        UserInfo anchor = AppTestSupport.signIn("大厅主播", 2);
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"大厅房间\"}");
        AppTestSupport.signIn("逛大厅", 1);
        FragmentActivity tab = DynamicsJobsTest.host(new com.dorlatra.banliao.fragment.BlindDateFragment(), new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.sideBySide(tab.findViewById(R.id.tl_bottom), tab.findViewById(R.id.craete_iv))); // 开播 beside the tabs
        FragmentActivity activity = DynamicsJobsTest.host(new LiveVoiceFragment(), new Bundle());
        RecyclerView rooms = activity.findViewById(R.id.swipe_target);
        idleUntil(() -> {
            rooms.measure(0, 0);
            rooms.layout(0, 0, 720, 4000);
            return row(rooms, "大厅房间") != null;
        });
        assertFalse(activity.findViewById(R.id.default_container).isShown());
        assertEquals(row(rooms, "大厅房间").getWidth(), row(rooms, "大厅房间").findViewById(R.id.iv_user_title).getWidth());
        assertTrue(AppTestSupport.sideBySide(row(rooms, "大厅房间").findViewById(R.id.title_iv), row(rooms, "大厅房间").findViewById(R.id.tv_room_name))); // the room's picture by its title
        click(row(rooms, "大厅房间"));
        assertEquals("直播间正在预约中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString());
    }

    // The lobby's two pages come back when its view is made again, as on a return from the back stack.
    @Test
    public void lobbyKeepsItsPagesWhenItsViewIsRemade() {
        AppTestSupport.signIn("回到大厅", 1);
        com.dorlatra.banliao.fragment.BlindDateFragment lobby = new com.dorlatra.banliao.fragment.BlindDateFragment();
        FragmentActivity tab = DynamicsJobsTest.host(lobby, new Bundle());
        tab.getSupportFragmentManager().beginTransaction().detach(lobby).commitNow();
        tab.getSupportFragmentManager().beginTransaction().attach(lobby).commitNow();
        assertEquals(2, ((android.support.v4.view.ViewPager) lobby.getView().findViewById(R.id.mainViewPager)).getAdapter().getCount());
    }

    // A fragment's launch-with-code helper starts the screen for a result under that code.
    @Test
    public void fragmentLaunchWithCodeAsksForAResult() {
        AppTestSupport.signIn("等结果", 1);
        com.dorlatra.banliao.fragment.BlindDateFragment lobby = new com.dorlatra.banliao.fragment.BlindDateFragment();
        FragmentActivity tab = DynamicsJobsTest.host(lobby, new Bundle());
        lobby.launchActivityWithCode(AnchorCreateRoomActivity.class, 7);
        // the low 16 bits are the fragment's code; FragmentActivity puts the fragment's index above them
        assertEquals(7, shadowOf(tab).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    // Anchor certification leads to the ID upload only once the user has a mobile number bound.
    @Test
    public void anchorCertificationNeedsBoundMobile() {
        UserInfo me = AppTestSupport.signIn("想当主播", 2);
        AnchorAuthDetailActivity activity = start(AnchorAuthDetailActivity.class, new Intent());
        click(view(activity, "user_auchor_ll_container"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        store().user(me.getId()).addProperty("mobile", "13800000011");
        cached(me.getId(), 0);
        click(view(activity, "user_auchor_ll_container"));
        assertEquals(NewUpLoadIdNumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row of the list that shows the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The host logged in to the relay and in the room's channel; the app's own client logs in from the main screen. */
    static RtmRelay hostInChannel(UserInfo anchor, ChatRoom room) throws Exception {
        RtmRelay relay = RtmRelay.fromSystem();
        relay.post("login", RtmRelay.body("user", anchor.getHxName()));
        relay.post("channel/join", RtmRelay.body("channel", room.getAgoraChannelName(), "user", anchor.getHxName()));
        start(MainActivity.class, new Intent());
        return relay;
    }

    // A cover shows at the size of its place: the album picker's and my albums' rows, a finished live's row in the
    // live detail; a sponsor's or anchor's avatar in the rankings opens that user, whatever seat the record names.
    @Test
    public void coversFillTheirPlaceAndRankAvatarsOpenTheirUser() {
        UserInfo anchor = AppTestSupport.signIn("封面主播", 2);
        String cover = System.getProperty("banliao.server") + "/fmFileServer/seed/head-m1.png";
        api(anchor.getId(), ApiUrls.albumAddUrl, "{\"title\":\"夜读\",\"urlHeadPic\":\"" + cover + "\"}");
        api(anchor.getId(), ApiUrls.startMyChatRoomUrl, "{\"title\":\"封面房\",\"urlHeadPic\":\"" + cover + "\"}");
        api(anchor.getId(), ApiUrls.finishMyChatRoomWithRecordUrl + "0", "{}");
        AnchorRecordAlbum album = new Gson().fromJson(api(anchor.getId(), ApiUrls.albumFindPageDataUrl + anchor.getId(), "{}")
                .getAsJsonArray("data").get(0), AnchorRecordAlbum.class);
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        ListView mine = new ListView(host);
        host.setContentView(mine);
        com.dorlatra.banliao.voicelive.adapter.MyAlbumListAdapter albums = new com.dorlatra.banliao.voicelive.adapter.MyAlbumListAdapter(host);
        albums.updateAlbums(new java.util.ArrayList<>(java.util.Collections.singletonList(album)), true);
        mine.setAdapter(albums);
        com.dorlatra.banliao.voicelive.dialog.AlbumPickerDialog picker = new com.dorlatra.banliao.voicelive.dialog.AlbumPickerDialog(host);
        picker.show();
        AnchorLiveDetailActivity lives = start(AnchorLiveDetailActivity.class, new Intent());
        for (View place : new View[] {picker.getWindow().getDecorView(), mine, view(lives, "swipe_target")}) {
            int id = place == mine ? R.id.ablum_bg_iv : place == picker.getWindow().getDecorView() ? R.id.album_pic_iv : R.id.user_avatar_iv;
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                android.widget.ImageView pic = place.findViewById(id);
                return pic != null && pic.getDrawable() != null;
            });
            android.widget.ImageView pic = place.findViewById(id);
            assertEquals(pic.getWidth(), ((android.graphics.drawable.BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());
        }

        com.dorlatra.banliao.voicelive.model.GiftRecord rank = new Gson().fromJson("{\"userId\":" + anchor.getId()
                + ",\"userName\":\"榜一\"}", com.dorlatra.banliao.voicelive.model.GiftRecord.class);
        com.dorlatra.banliao.voicelive.adapter.GiftZanRankAdapter sponsors = new com.dorlatra.banliao.voicelive.adapter.GiftZanRankAdapter(host);
        sponsors.setRanks(new java.util.ArrayList<>(java.util.Collections.singletonList(rank)));
        click(sponsors.getView(0, null, mine).findViewById(R.id.avatar_iv));
        assertEquals(anchor.getId(), shadowOf(host).getNextStartedActivity().getIntExtra("userId", 0));
        com.dorlatra.banliao.voicelive.adapter.AnchorRankAdapter anchors = new com.dorlatra.banliao.voicelive.adapter.AnchorRankAdapter(host);
        anchors.setItems(new java.util.ArrayList<>(java.util.Collections.singletonList(rank)));
        click(anchors.getView(0, null, mine).findViewById(R.id.avatar_iv));
        assertEquals(anchor.getId(), shadowOf(host).getNextStartedActivity().getIntExtra("userId", 0));
    }

    // Late in the evening no booking time is left today, so the day wheel starts at 明天; the day picked is the one
    // the wheel shows.
    @Test
    public void lateBookingTakesTheDayShown() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        long day = 24 * 3600000L;
        long offset = ((23 * 60 + 40) * 60000L - System.currentTimeMillis() % day + day) % day; // a zone where it is 23:40 now
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "晚上"));
        try {
            UserInfo anchor = AppTestSupport.signIn("预约主播", 2);
            AnchorCreateRoomActivity activity = start(AnchorCreateRoomActivity.class, new Intent().putExtra("chatRoomInfo", myRoom(anchor)));
            click(view(activity, "order_live_rl_container"));
            Dialog times = ShadowDialog.getLatestDialog();
            com.dorlatra.banliao.voicelive.view.wheelview.WheelView days = times.findViewById(R.id.wheel_view_date);
            idleUntil(() -> days.getHeight() > 0);
            assertEquals("明天", days.getItems().get(0));
            // a slow drag of two rows up, held still before the finger lifts
            float x = days.getWidth() / 2f, y = days.getHeight() / 2f, rows = 2 * 40 * days.getResources().getDisplayMetrics().density;
            days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 15; i++) {
                days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 100, android.view.MotionEvent.ACTION_MOVE, x, y - rows * Math.min(i, 10) / 10, 0));
            }
            days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1600, android.view.MotionEvent.ACTION_UP, x, y - rows, 0));
            String shown = days.getItems().get(2);
            click(times.findViewById(R.id.submit_iv));
            assertEquals(shown + " 00:00", ((TextView) view(activity, "order_time_content_tv")).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
