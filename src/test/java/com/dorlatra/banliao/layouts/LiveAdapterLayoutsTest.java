/*
 * Builds one row from each live-room adapter under Robolectric, hosted by a plain
 * AppCompatActivity with a ListView as parent, and checks the row's views with LayoutsTest.check
 * plus the layout-params classes that image sizing casts to. row makes an adapter, fills it
 * through a lambda the way its screen does and asks getView for one position, while check runs any
 * Row inside a try and turns a throw into a problem entry. RecyclerView adapters go through
 * onCreateViewHolder and onBindViewHolder, chat rows run once per message type through both
 * message adapters, and a long press on a chat row checks its copy dialog. One assertion at the
 * end reports every problem.
 */
package com.dorlatra.banliao.layouts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.voicelive.adapter.AblumVideoListAdapter;
import com.dorlatra.banliao.voicelive.adapter.AdminListAdapter;
import com.dorlatra.banliao.voicelive.adapter.AlbumListAdapter;
import com.dorlatra.banliao.voicelive.adapter.AlreayUploadVoiceAdapter;
import com.dorlatra.banliao.voicelive.adapter.AnchorAlreadyLiveListAdater;
import com.dorlatra.banliao.voicelive.adapter.AnchorConnectMicListAdapter;
import com.dorlatra.banliao.voicelive.adapter.AnchorFriendModePaiMicAdapter;
import com.dorlatra.banliao.voicelive.adapter.AnchorPlayMusicListAdapter;
import com.dorlatra.banliao.voicelive.adapter.AnchorRankAdapter;
import com.dorlatra.banliao.voicelive.adapter.EmojiGridAdapter;
import com.dorlatra.banliao.voicelive.adapter.FansBigListAdapter;
import com.dorlatra.banliao.voicelive.adapter.FansSmallListAdapter;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.FriendModePaiMicAdapter;
import com.dorlatra.banliao.voicelive.adapter.GiftZanRankAdapter;
import com.dorlatra.banliao.voicelive.adapter.JinYanListAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveFinishChoiceAlbumAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveListAdapter;
import com.dorlatra.banliao.voicelive.adapter.LocalMusicAdapter;
import com.dorlatra.banliao.voicelive.adapter.MyAlbumListAdapter;
import com.dorlatra.banliao.voicelive.adapter.NetMusicAdapter;
import com.dorlatra.banliao.voicelive.adapter.NewsAdapter;
import com.dorlatra.banliao.voicelive.adapter.RecordEffectListAdapter;
import com.dorlatra.banliao.voicelive.adapter.RecordMusicListAdapter;
import com.dorlatra.banliao.voicelive.adapter.RedPackageUserListAdapter;
import com.dorlatra.banliao.voicelive.adapter.ReportListAdapter;
import com.dorlatra.banliao.voicelive.adapter.ShouYiDetailAdapter;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftAdapter;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftNumAdapter;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.ApiResult;
import com.dorlatra.banliao.voicelive.model.Banner;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacketGrab;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.GiftInfo;
import com.dorlatra.banliao.voicelive.model.GiftRecord;
import com.dorlatra.banliao.voicelive.model.LocalSong;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;
import com.dorlatra.banliao.voicelive.model.RankUser;
import com.dorlatra.banliao.voicelive.model.RoomSummary;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each list, grid and recycler adapter of the live rooms (voicelive, videolive) builds its rows from
 * its own layouts, bound to one item of data the way its screen fills it; the rows (and the copy
 * dialog a chat row opens) hold every view the holders bind, with the classes they cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAdapterLayoutsTest {
    static {
        // Calls AppTestSupport.store() once when the class loads, before the test signs in.
        AppTestSupport.store();
    }

    /**
     * Supplies a row's root view and may throw checked exceptions, so adapter calls fit in a
     * lambda.
     */
    interface Row {
        View make() throws Exception;
    }

    interface Make<A> {
        A make() throws Exception;
    }

    /**
     * Puts data into a new adapter as its screen does before rows are asked for; an empty body
     * means the constructor already got the items.
     */
    interface Fill<A> {
        void fill(A adapter) throws Exception;
    }

    private final List<String> problems = new ArrayList<>();
    /**
     * Set at the start of the test before any row is built; every adapter and row below uses host
     * and list.
     */
    private Activity host;
    private ListView list;

    private void check(String layout, Row row) {
        try {
            // The Row runs inside the try, so a throw from the constructor, the fill or getView is
            // caught alike.
            View root = row.make();
            LayoutsTest.check(layout, root, problems);
            // The params check runs only when the row was built, after the view check.
            params(layout, root);
        } catch (Throwable e) {
            Throwable cause = LayoutsTest.rootCause(e);
            // Example entry: the layout name, then a NullPointerException, then " at " and the
            // adapter's getView frame; with no frame in the app's code the at part is empty.
            problems.add(layout + ": " + cause + at(cause));
        }
    }

    /** The adapter as its screen makes and fills it, asked for the row at position. */
    private <A extends BaseAdapter> void row(String layout, int position, Make<A> make, Fill<A> fill) {
        check(layout, () -> {
            A adapter = make.make();
            fill.fill(adapter);
            // convertView is null, so the adapter builds a fresh row rather than reusing one, with
            // the ListView as its parent.
            return adapter.getView(position, null, list);
        });
    }

    /** Where in the app's code it failed. */
    private static String at(Throwable e) {
        // Returns the first frame in the app's packages outside this test package, or an empty
        // string when there is none.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.dorlatra.banliao.") && !frame.getClassName().contains(".layouts.")) {
                return " at " + frame;
            }
        }
        return "";
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // A modifiable ArrayList copy rather than the fixed-size list Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Besides id and nickname, sets wealth level and fans-club level and name, so rows that show
     * them get values.
     */
    private static User user() {
        User u = new User();
        u.setId(7);
        u.setNickName("小雨");
        u.setLevelWealth(3);
        u.setFansClubLevel(2);
        u.setFansClubName("雨团");
        return u;
    }

    private static ChatUser chatUser() {
        ChatUser u = new ChatUser();
        u.setNickName("小雨");
        return u;
    }

    /**
     * Checks every adapter row against its layout in one test, all sharing one host activity and
     * ListView, and fails at the end with every problem found.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void liveAdaptersInflateTheirRows() throws Exception {
        AppTestSupport.signIn("适配器", 1);
        AppTestSupport.cacheConfig();
        // setup takes the activity through create, start and resume, so it can host inflated rows
        // and the dialogs they open.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        list = new ListView(host);

        row("voicelive_item_album_video_layout", 0, () -> new AblumVideoListAdapter(host),
                a -> a.updateRecords(list(new AnchorRecord()), true));
        row("voicelive_item_admin_layout", 0, () -> new AdminListAdapter(host), a -> a.setUsers(list(user())));
        row("voicelive_item_album_layout", 0, () -> new AlbumListAdapter(host),
                a -> a.updateAlbums(list(new AnchorRecordAlbum()), true));
        row("voicelive_item_already_upload_voice", 0, () -> new AlreayUploadVoiceAdapter(host),
                a -> a.updateRecords(list(new AnchorRecord()), true));
        row("voicelive_item_anchor_already_live_list", 0, () -> new AnchorAlreadyLiveListAdater(host),
                a -> a.updateLiveList(list(new RoomSummary()), true));
        // The seat carries a user for the connect-mic row.
        SeatRecord seat = new SeatRecord();
        seat.setUser(user());
        row("voicelive_item_connect_user_layout", 0, () -> new AnchorConnectMicListAdapter(host),
                a -> a.setConnectMicList(new CopyOnWriteArrayList<>(list(seat))));
        row("voicelive_item_wait_friend_mode_connect", 0, () -> new AnchorFriendModePaiMicAdapter(host),
                a -> a.setChatUserList(new CopyOnWriteArrayList<>(list(chatUser()))));
        ChatRoomMusic playing = new ChatRoomMusic();
        // The same music object is both in the list and set as playing, so row 0 is the playing
        // one.
        row("voicelive_item_new_play_music", 0, () -> new AnchorPlayMusicListAdapter(host), a -> {
            a.setMusicList(list(playing));
            a.setPlayingMusic(playing);
        });
        row("voicelive_item_anchor_rank", 0, () -> new AnchorRankAdapter(host), a -> a.setItems(list(new GiftRecord())));
        // The emoji items go in through the constructor, so the fill does nothing.
        row("voicelive_item_chat_live_emoji", 0, () -> new EmojiGridAdapter(host, 1, list(new UserBrief())), a -> { });
        row("voicelive_item_fans_list_big", 0, () -> new FansBigListAdapter(host),
                a -> a.updateFans(true, list(new RankUser())));
        row("voicelive_item_fans_list_small", 0, () -> new FansSmallListAdapter(host), a -> a.setFans(list(new RankUser())));
        EntertainAnchor taken = new EntertainAnchor();
        taken.setUser(chatUser());
        // Position 1 is the entry with a user set; position 0 is an entry with none.
        row("voicelive_item_friend_mode_8_position", 1,
                () -> new FriendMode8PosotionAdapter(host, list(new EntertainAnchor(), taken)), a -> { });
        row("voicelive_item_friend_mode_connect", 0, () -> new FriendModePaiMicAdapter(host),
                a -> a.setUsers(new CopyOnWriteArrayList<>(list(chatUser()))));
        row("voicelive_item_gift_rank", 0, () -> new GiftZanRankAdapter(host), a -> a.setRanks(list(new GiftRecord())));
        row("voicelive_item_jinyan_layout", 0, () -> new JinYanListAdapter(host), a -> a.setUsers(list(user())));
        // row 0 offers a new album, row 1 is the first album
        row("voicelive_item_live_finish_choice_album", 1, () -> new LiveFinishChoiceAlbumAdapter(host),
                a -> a.updateAlbums(list(new AnchorRecordAlbum()), true));
        row("voicelive_item_live_layout", 0, () -> new LiveListAdapter(host),
                a -> a.updateChatRooms(list(new ChatRoom()), true));
        row("voicelive_item_local_music", 0, () -> new LocalMusicAdapter(host, 1, true), a -> a.setMusics(list(new LocalSong())));
        row("voicelive_item_album_list", 0, () -> new MyAlbumListAdapter(host),
                a -> a.updateAlbums(list(new AnchorRecordAlbum()), true));
        row("voicelive_item_net_music", 0, () -> new NetMusicAdapter(host, 1, false),
                a -> a.updateMusics(true, list(new ChatRoomMusic())));
        row("voicelive_item_record_effect", 0, () -> new RecordEffectListAdapter(host),
                a -> a.setEffects(list(new OnlineUser2())));
        row("voicelive_item_record_music_list", 0, () -> new RecordMusicListAdapter(host),
                a -> a.setMusics(list(new ChatRoomMusic())));
        // The grab list and the report list are both passed to their constructors, so their fills
        // are empty.
        row("voicelive_item_user_red_package_list", 0,
                () -> new RedPackageUserListAdapter(host, list(new ChatRoomRedPacketGrab())), a -> { });
        row("voicelive_item_report_layout", 0, () -> new ReportListAdapter(host, list(new ApiResult())), a -> { });
        row("voicelive_item_gift_num", 0, () -> new GiftNumAdapter(host), a -> { });
        row("voicelive_item_my_shouyi_detail_layout", 0, () -> new ShouYiDetailAdapter(host),
                a -> a.updateIncomes(list(new Banner()), true));

        // A RecyclerView with a LinearLayoutManager serves as parent for the view holders created
        // below.
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        check("voicelive_layout_viewfliper_news", () -> {
            // A null second argument and view type 0 for the news holder; setItems comes before
            // the holder is bound at position 0.
            NewsAdapter a = new NewsAdapter(host, null);
            a.setItems(list(new GiftInfo()));
            NewsAdapter.ViewHolder holder = a.onCreateViewHolder(recycler, 0);
            a.onBindViewHolder(holder, 0);
            return holder.itemView;
        });
        check("voicelive_item_gift_image", () -> {
            // A raw adapter type, so onBindViewHolder takes the generic holder; this is what the
            // unchecked and rawtypes suppression covers.
            RecyclerView.Adapter a = new GiftAdapter(recycler, list(new GiftItem()), host);
            RecyclerView.ViewHolder holder = a.onCreateViewHolder(recycler, 0);
            a.onBindViewHolder(holder, 0);
            return holder.itemView;
        });

        // chat rows: message type -> row layout, in both rooms' message adapters
        int[] types = {1, 2, 7, 4, 8, 9};
        String[] voice = {"voicelive_item_single_live_message", "voicelive_item_single_input_send_message",
                "voicelive_item_single_input_send_gift", "voicelive_item_single_input_send_emoji",
                "voicelive_item_follow_tishi", "voicelive_item_single_input_send_pic"};
        // The video adapter differs only in the first three layouts; the emoji, follow and picture
        // rows use the voicelive layouts in both adapters.
        String[] video = voice.clone();
        video[0] = "videolive_item_single_live_message";
        video[1] = "videolive_item_single_input_send_message";
        video[2] = "videolive_item_single_input_send_gift";
        // Example: i = 2 sets type 7 and expects voicelive_item_single_input_send_gift from the
        // voice adapter and videolive_item_single_input_send_gift from the video one.
        for (int i = 0; i < types.length; i++) {
            // A fresh message per type, made final for the lambdas; content, sender and giftName
            // are all set so whichever row the type picks finds its data.
            final VoiceLiveMessage message = new VoiceLiveMessage();
            message.setType(types[i]);
            message.setContent("大家好");
            message.setSender(user());
            // a picture from the net gets a placeholder size at once
            message.setGiftName("http://127.0.0.1:9/pic.png");
            row(voice[i], 0, () -> new com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter(host, 7),
                    a -> a.setMessages(list(message)));
            row(video[i], 0, () -> new com.dorlatra.banliao.videolive.adapter.LiveMessageAdapter(host, 7),
                    a -> a.setMessages(list(message)));
        }
        // a long press on a typed chat line opens the copy dialog
        final VoiceLiveMessage typed = new VoiceLiveMessage();
        typed.setType(2);
        typed.setContent("大家好");
        typed.setSender(user());
        // The voice row's long press goes to message_ll_container, the video row's to message_tv;
        // both must open the same dialog layout.
        check("voicelive_dialog_operation_message", () -> {
            com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter a =
                    new com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter(host, 7);
            a.setMessages(list(typed));
            return longPressDialog(a, list, "message_ll_container");
        });
        check("voicelive_dialog_operation_message", () -> {
            com.dorlatra.banliao.videolive.adapter.LiveMessageAdapter a =
                    new com.dorlatra.banliao.videolive.adapter.LiveMessageAdapter(host, 7);
            a.setMessages(list(typed));
            return longPressDialog(a, list, "message_tv");
        });

        // Takes the host through pause, stop and destroy before the one assertion over all
        // problems.
        controller.pause().stop().destroy();
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /**
     * Views that the adapters size once their image has loaded, through their parent's params:
     * id -> the params class the code casts to.
     */
    private static final String[][] SIZED = {
            {"gift_icon_iv", "android.widget.LinearLayout$LayoutParams"},
            {"gift_iv", "android.widget.RelativeLayout$LayoutParams"},
            {"pic_iv", "android.widget.RelativeLayout$LayoutParams"}};

    private void params(String layout, View root) throws ClassNotFoundException {
        for (String[] sized : SIZED) {
            // Each id is looked up by name in the app's package; a layout without that view gets
            // null from findViewById and is skipped.
            View view = root.findViewById(root.getResources().getIdentifier(sized[0], "id", root.getContext().getPackageName()));
            // Example: a gift_iv inside a LinearLayout carries LinearLayout$LayoutParams and fails
            // the RelativeLayout$LayoutParams check.
            if (view != null && !Class.forName(sized[1]).isInstance(view.getLayoutParams())) {
                problems.add(layout + ": " + sized[0] + " has " + view.getLayoutParams().getClass().getName() + ", code casts to " + sized[1]);
            }
        }
    }

    private static View longPressDialog(BaseAdapter adapter, ListView parent, String idName) {
        // The latest dialog before the press; a press that shows nothing new, or leaves the same
        // dialog latest, fails with AssertionError.
        Dialog before = ShadowDialog.getLatestDialog();
        View row = adapter.getView(0, null, parent);
        // performLongClick runs the view's long-click listener at once, so the dialog is already
        // shown when it returns.
        row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName())).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog == before) {
            throw new AssertionError("no dialog on a long press of " + idName);
        }
        // The dialog's decor view is returned so check looks at the whole dialog window.
        return dialog.getWindow().getDecorView();
    }
}
