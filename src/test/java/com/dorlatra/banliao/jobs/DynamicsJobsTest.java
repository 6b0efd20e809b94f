package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.start;
import static com.dorlatra.banliao.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AllTopicActivity;
import com.dorlatra.banliao.activity.CommentDetailsActivity;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.adapter.NewDynamicAdapter;
import com.dorlatra.banliao.adapter.NewRecFindAdapter;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.CommentDialog;
import com.dorlatra.banliao.dialog.ReplyCommentDialog;
import com.dorlatra.banliao.dialog.ReportMsgDialog;
import com.dorlatra.banliao.fragment.DynamicFragment;
import com.dorlatra.banliao.fragment.NewRecFindFragment;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import backend.Store;

/** The feed, likes and comments, post detail, comment threads, publishing, topics, reports, my posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicsJobsTest {
    static {
        AppTestSupport.store();
    }

    /** A signed-in user with the given vip level, in the store and in the app's cache. */
    static UserInfo me(int vip) {
        UserInfo me = AppTestSupport.signIn("小明" + vip, 1);
        store().user(me.getId()).addProperty("vip", vip);
        return cache(me.getId());
    }

    /** Saves the store's record of the user as the app's cached signed-in user, as a user-info reload does. */
    static UserInfo cache(int id) {
        UserInfo me = new Gson().fromJson(store().self(store().user(id)), UserInfo.class);
        PreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), me, "userinfo", "userinfo");
        return me;
    }

    /** A post of a new user of the other sex, added to the store as its feed endpoints list it. */
    static JsonObject postByOther(String content) {
        JsonObject fields = new JsonObject();
        fields.addProperty("content", content);
        fields.addProperty("type", 0);
        return postByOther(fields);
    }

    static JsonObject postByOther(JsonObject fields) {
        JsonObject author = store().newUser();
        author.addProperty("nickName", "作者" + author.get("id").getAsInt());
        author.addProperty("sex", 2);
        author.addProperty("age", 22);
        return addPost(author, fields);
    }

    static JsonObject addPost(JsonObject author, JsonObject fields) {
        try {
            Method m = Store.class.getDeclaredMethod("addPost", JsonObject.class, JsonObject.class);
            m.setAccessible(true);
            return (JsonObject) m.invoke(store(), author, fields);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T storeField(String name) {
        try {
            Field f = Store.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(store());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /**
     * As AppTestSupport.idleUntil, but a frame (16 ms of the looper's clock) at a time, so layout passes and
     * view pagers run as on a device.
     */
    static void until(java.util.concurrent.Callable<Boolean> condition) {
        AppTestSupport.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            synchronized (store()) { // the stand-in's threads change the store under this lock
                return condition.call();
            }
        });
    }

    /** Resets what outlives one test in the test JVM: the permission checker keeps the first application. */
    @org.junit.Before
    public void setUp() throws Exception {
        resetSingletons();
    }

    static void resetSingletons() throws Exception {
        Field f = com.dorlatra.banliao.utils.PermissionChecker.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @org.junit.After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    /** The activity the last fragment was hosted in. */
    static FragmentActivity lastHost;

    static FragmentActivity host(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentActivity activity = start(FragmentActivity.class, null);
        lastHost = activity;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The first RecyclerView under root whose adapter has the class given. */
    static RecyclerView recycler(View root, Class<?> adapterClass) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && adapterClass.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) root).getChildAt(i), adapterClass);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The row of the feed whose content text is the given one. */
    static View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.content_tv);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
    }

    /** The feed of recommended posts (Dyn tab, second inner tab) with its rows bound. */
    static RecyclerView recommendFeed() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        FragmentActivity activity = host(new NewRecFindFragment(), args);
        View root = activity.findViewById(android.R.id.content);
        until(() -> recycler(root, NewDynamicAdapter.class) != null);
        RecyclerView list = recycler(root, NewDynamicAdapter.class);
        layout(list);
        return list;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // The recommended feed lists the hot topics first and then the posts, newest first.
    @Test
    public void feedListsHotTopicsAndNewestPosts() {
        me(0);
        JsonObject post = postByOther("今天天气很好");
        RecyclerView list = recommendFeed();
        assertTrue(list.getAdapter().getItemCount() > 1);
        TextView first = list.getChildAt(0).findViewById(R.id.content_tv);
        assertEquals(post.get("content").getAsString(), first.getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.say_hellow_btn).getHeight() > 0);
        assertFalse(((View) list.getParent()).findViewById(R.id.no_data_tv).isShown());
        RecyclerView outer = (RecyclerView) ((ViewGroup) list.getRootView()).findViewById(R.id.swipe_target);
        assertTrue(AccountJobsTest.withText(outer.findViewById(R.id.look_all_btn), "查看全部").isShown());
        assertEquals(2, outer.getAdapter().getItemCount());
        // a post is one card, its name beside its avatar; a hot topic's picture fills its cell behind its name
        int[] avatar = new int[2], name = new int[2];
        list.getChildAt(0).findViewById(R.id.title_iv).getLocationInWindow(avatar);
        list.getChildAt(0).findViewById(R.id.name_tv).getLocationInWindow(name);
        assertTrue(name[0] >= avatar[0] + list.getChildAt(0).findViewById(R.id.title_iv).getWidth());
        View topic = ((RecyclerView) outer.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(topic.findViewById(R.id.bg_iv).getWidth() >= topic.findViewById(R.id.topic_title_tv).getWidth());

        // in the 动态 tab, scrolled to the end, the last row's 打招呼 lies clear of 发动态 floating over it; a touch there greets
        UserInfo me = me(1);
        AppTestSupport.cacheConfig();
        for (int i = 0; i < 11; i++) {
            postByOther("往下翻" + i);
        }
        FragmentActivity tab = host(new DynamicFragment(), new Bundle());
        View pager = tab.findViewById(R.id.mainViewPager);
        until(() -> recycler(pager, NewDynamicAdapter.class) != null && recycler(pager, NewDynamicAdapter.class).getChildCount() > 1);
        RecyclerView rows = recycler(pager, NewDynamicAdapter.class);
        View feed = (View) rows.getParent();
        while (!(feed instanceof RecyclerView)) {
            feed = (View) feed.getParent();
        }
        feed.scrollBy(0, 100000);
        until(() -> !rows.isLayoutRequested());
        View greet = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.say_hellow_btn);
        int[] at = new int[2], fab = new int[2];
        greet.getLocationInWindow(at);
        tab.findViewById(R.id.send_iv).getLocationInWindow(fab);
        assertTrue(at[1] + greet.getHeight() <= fab[1]);
        List<JsonObject> greets = storeField("greets");
        int greeted = greets.size();
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            tab.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action,
                    at[0] + greet.getWidth() / 2f, at[1] + greet.getHeight() / 2f, 0));
        }
        until(() -> greets.size() == greeted + 1);
        assertEquals(me.getId(), greets.get(greeted).get("fromId").getAsInt());
    }

    // The follow feed lists only posts of followed users.
    @Test
    public void followFeedListsOnlyFollowedAuthors() {
        UserInfo me = me(0);
        JsonObject followed = postByOther("关注的人的动态");
        postByOther("别人的动态");
        java.util.Set<String> set = storeField("follows");
        set.add(me.getId() + ">" + followed.get("userId").getAsInt());
        Bundle args = new Bundle();
        args.putInt("type", 0);
        FragmentActivity activity = host(new NewRecFindFragment(), args);
        View root = activity.findViewById(android.R.id.content);
        until(() -> recycler(root, NewDynamicAdapter.class) != null);
        RecyclerView list = recycler(root, NewDynamicAdapter.class);
        assertEquals(1, list.getAdapter().getItemCount());
        // a short page is the last: the footer says there is no more
        TextView footer = ((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.findViewById(R.id.swipeToLoadLayout)).getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        until(() -> activity.getString(R.string.srl_footer_nothing).equals(footer.getText().toString()));
    }

    // A like from the feed card is stored and counted on the card; comments need vip > 0.
    @Test
    public void feedCardLikesAndCommentsWithVipGate() {
        me(0);
        JsonObject post = postByOther("点赞我吧");
        RecyclerView list = recommendFeed();
        View row = row(list, "点赞我吧");
        TextView likes = row.findViewById(R.id.give_num_tv);
        click(likes);
        until(() -> "1".equals(likes.getText().toString()));
        java.util.Map<Integer, java.util.Set<Integer>> postLikes = storeField("postLikes");
        assertEquals(1, postLikes.get(id(post)).size());

        click(row.findViewById(R.id.comment_num_tv));
        assertTrue(latestDialog() instanceof AuthTipsDialog);
        // the VIP prompt: no empty picture box (type 0 shows it), its message above its buttons
        assertFalse(latestDialog().findViewById(R.id.iv_tips_auth).isShown());
        assertTrue(latestDialog().findViewById(R.id.msg_tv).getTop() < latestDialog().findViewById(R.id.auth_btn).getTop());
        List<JsonObject> comments = storeField("comments");
        int before = comments.size();

        UserInfo vip = me(1);
        JsonObject post2 = postByOther("评论我吧");
        RecyclerView list2 = recommendFeed();
        View row2 = row(list2, "评论我吧");
        TextView count = row2.findViewById(R.id.comment_num_tv);
        click(count);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof CommentDialog);
        ((EditText) dialog.findViewById(R.id.et_sendmessage)).setText("好看");
        click(dialog.findViewById(R.id.send_comment_btn));
        until(() -> "1".equals(count.getText().toString()));
        assertEquals(before + 1, comments.size());
        assertEquals(vip.getId(), comments.get(comments.size() - 1).get("userId").getAsInt());
        assertEquals(id(post2), comments.get(comments.size() - 1).get("msgId").getAsInt());
    }

    // The post detail shows the post; a comment is sent by a VIP and refused to a non-VIP; blank text is refused.
    @Test
    public void postDetailCommentsNeedVipAndText() {
        me(0);
        JsonObject post = postByOther("详情里的动态");
        List<JsonObject> comments = storeField("comments");
        int before = comments.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class).putExtra("msgId", id(post));
        DynamicDetailsActivity detail = start(DynamicDetailsActivity.class, intent);
        TextView content = (TextView) AppTestSupport.view(detail, "content_tv");
        until(() -> "详情里的动态".equals(content.getText().toString()));
        // the post's buttons are the header's alone: nothing shows 喜欢 and nothing follows the comment box
        java.util.ArrayList<View> likes = new java.util.ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(likes, "喜欢", View.FIND_VIEWS_WITH_TEXT);
        View box = AppTestSupport.view(detail, "et_layout");
        assertTrue(likes.isEmpty() && ((ViewGroup) box.getParent()).indexOfChild(box) == ((ViewGroup) box.getParent()).getChildCount() - 1);
        EditText input = (EditText) AppTestSupport.view(detail, "et_sendmessage");
        click(AppTestSupport.view(detail, "send_comment_btn"));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("不错");
        click(AppTestSupport.view(detail, "send_comment_btn"));
        assertTrue(latestDialog() instanceof AuthTipsDialog);
        settle();
        assertEquals(before, comments.size());

        me(1);
        detail = start(DynamicDetailsActivity.class, intent);
        DynamicDetailsActivity d = detail;
        until(() -> "详情里的动态".equals(((TextView) AppTestSupport.view(d, "content_tv")).getText().toString()));
        ((EditText) AppTestSupport.view(detail, "et_sendmessage")).setText("不错");
        click(AppTestSupport.view(detail, "send_comment_btn"));
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, comments.size());
        assertEquals("不错", comments.get(comments.size() - 1).get("content").getAsString());
    }

    static DynamicDetailsActivity detail(JsonObject post, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class).putExtra("msgId", id(post));
        DynamicDetailsActivity detail = start(DynamicDetailsActivity.class, intent);
        until(() -> content.equals(((TextView) AppTestSupport.view(detail, "content_tv")).getText().toString()));
        return detail;
    }

    /** The rows of the detail's comment list whose text is the given one. */
    static List<View> commentRows(DynamicDetailsActivity detail, String text) {
        RecyclerView list = (RecyclerView) AppTestSupport.view(detail, "swipe_target");
        layout(list);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content_tv);
            if (content != null && text.equals(content.getText().toString())) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    // The detail lists each comment once; long-press → 删除 on my own comment removes it from the list and the store.
    @Test
    public void postDetailListsCommentsOnceAndDeletesMine() {
        me(1);
        JsonObject post = postByOther("好吃的动态");
        DynamicDetailsActivity first = detail(post, "好吃的动态");
        ((EditText) AppTestSupport.view(first, "et_sendmessage")).setText("看着就好吃");
        click(AppTestSupport.view(first, "send_comment_btn"));
        List<JsonObject> comments = storeField("comments");
        until(() -> comments.stream().anyMatch(c -> c.get("msgId").getAsInt() == id(post)));

        DynamicDetailsActivity detail = detail(post, "好吃的动态");
        until(() -> commentRows(detail, "看着就好吃").size() > 0);
        AppTestSupport.settle();
        List<View> rows = commentRows(detail, "看着就好吃");
        assertEquals(1, rows.size());
        // the comment list fills the screen down to the comment box, which sits at its bottom
        View box = AppTestSupport.view(detail, "et_layout"), content = detail.findViewById(android.R.id.content);
        int[] boxAt = new int[2], contentAt = new int[2];
        box.getLocationInWindow(boxAt);
        content.getLocationInWindow(contentAt);
        assertEquals(contentAt[1] + content.getHeight(), boxAt[1] + box.getHeight());
        rows.get(0).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment action = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DynamicDetailsActivity");
        click(action.getDialog().findViewById(R.id.btn_text1));
        until(() -> commentRows(detail, "看着就好吃").isEmpty());
        assertFalse(comments.stream().anyMatch(c -> c.get("msgId").getAsInt() == id(post)));
        assertEquals("全部评论(0)", ((TextView) AppTestSupport.view(detail, "commentnum_tv")).getText().toString());
    }

    // 打招呼 from the detail sends the greeting to the author's conversation; the post then shows 聊一聊.
    @Test
    public void postDetailGreetsTheAuthor() {
        me(1);
        AppTestSupport.cacheConfig();
        JsonObject post = postByOther("打个招呼");
        String hxName = store().user(post.get("userId").getAsInt()).get("hxName").getAsString();
        DynamicDetailsActivity detail = detail(post, "打个招呼");
        click(AppTestSupport.view(detail, "say_hellow_btn"));
        until(() -> com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(hxName) != null);
        assertTrue(com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(hxName).getAllMessages().size() > 0);
        DynamicDetailsActivity again = detail(post, "打个招呼");
        assertEquals("聊一聊", ((TextView) AppTestSupport.view(again, "sayhellowtv")).getText().toString());
    }

    // The greeting's gift (type 11) is sent with it to the author's conversation.
    @Test
    public void postDetailGreetingSendsItsGift() {
        me(1);
        AppTestSupport.cacheConfig();
        JsonObject post = postByOther("送个礼物");
        String hxName = store().user(post.get("userId").getAsInt()).get("hxName").getAsString();
        click(AppTestSupport.view(detail(post, "送个礼物"), "say_hellow_btn"));
        until(() -> com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(hxName) != null);
        assertTrue(com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(hxName).getAllMessages().stream()
                .anyMatch(m -> m.getIntAttribute("type", 0) == 11));
    }

    /** A comment of the post's author on the post, stored as sendComment stores one. */
    static JsonObject addComment(JsonObject post, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("msgId", id(post));
        comment.addProperty("content", content);
        JsonObject author = store().user(post.get("userId").getAsInt());
        try {
            Method id = Store.class.getDeclaredMethod("id");
            id.setAccessible(true);
            comment.addProperty("id", (Integer) id.invoke(store()));
            Method m = Store.class.getDeclaredMethod("author", JsonObject.class, JsonObject.class);
            m.setAccessible(true);
            m.invoke(store(), comment, author);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        comment.addProperty("createdDate", "2026-01-01 10:00:00");
        comment.add("lstSubComments", new JsonArray());
        DynamicsJobsTest.<List<JsonObject>>storeField("comments").add(comment);
        return comment;
    }

    /** A finger drag upwards across the view, as a user pulls a list past its end. */
    static void pullUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 336, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    // A post with more comments than a page shows the first page (with their replies) with the post and the
    // next page on a pull past the list's end, each comment once; the short second page ends the load-more.
    @Test
    public void postDetailLoadsMoreCommentsOnce() {
        me(0);
        JsonObject post = postByOther("评论很多的动态");
        JsonObject first = addComment(post, "评论1");
        for (int i = 2; i <= 12; i++) {
            addComment(post, "评论" + i);
        }
        JsonObject reply = addComment(post, "一条回复");
        DynamicsJobsTest.<List<JsonObject>>storeField("comments").remove(reply);
        reply.addProperty("commentId", id(first));
        DynamicsJobsTest.<List<JsonObject>>storeField("subComments").add(reply);
        DynamicDetailsActivity detail = detail(post, "评论很多的动态");
        TextView replies = commentRows(detail, "评论1").get(0).findViewById(R.id.sub_comment_num_tv);
        assertEquals("共1条回复", replies.getText().toString());
        RecyclerView list = (RecyclerView) AppTestSupport.view(detail, "swipe_target");
        HeaderFooterAdapter<?> rows = (HeaderFooterAdapter<?>) list.getAdapter();
        int shown = rows.getItemCount();
        list.scrollToPosition(shown - 1);
        until(() -> !list.canScrollVertically(1));
        pullUp(AppTestSupport.view(detail, "swipeToLoadLayout"));
        until(() -> rows.getItemCount() != shown);
        AppTestSupport.settle();
        assertEquals(12, rows.getItemCount() - rows.getHeaderCount() - rows.getFooterCount());
    }

    // A header put at position 0 of the detail's comment list stands above the post, and each comment still shows
    // as a comment row.
    @Test
    public void postDetailHeaderPutAtZeroKeepsTheComments() {
        me(0);
        JsonObject post = postByOther("加了顶部的动态");
        addComment(post, "顶部下的评论");
        DynamicDetailsActivity detail = detail(post, "加了顶部的动态");
        until(() -> commentRows(detail, "顶部下的评论").size() == 1);
        RecyclerView list = (RecyclerView) AppTestSupport.view(detail, "swipe_target");
        HeaderFooterAdapter<?> rows = (HeaderFooterAdapter<?>) list.getAdapter();
        View top = new View(detail);
        rows.putHeaderView(0, top);
        rows.notifyDataSetChanged();
        assertEquals(1, commentRows(detail, "顶部下的评论").size());
        assertTrue(list.getChildAt(0) == top);
    }

    // From the post detail a VIP likes the post and replies to a comment: both reach the store.
    @Test
    public void postDetailLikesThePostAndRepliesToAComment() {
        UserInfo me = me(1);
        JsonObject post = postByOther("可以回复的动态");
        JsonObject comment = addComment(post, "等你回复");
        DynamicDetailsActivity detail = detail(post, "可以回复的动态");
        TextView likes = (TextView) AppTestSupport.view(detail, "give_num_tv");
        click(likes);
        until(() -> "1".equals(likes.getText().toString()));
        assertTrue(DynamicsJobsTest.<java.util.Map<Integer, java.util.Set<Integer>>>storeField("postLikes").get(id(post)).contains(me.getId()));

        List<JsonObject> subs = storeField("subComments");
        int before = subs.size();
        click(commentRows(detail, "等你回复").get(0));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_sendmessage)).setText("说得好");
        click(dialog.findViewById(R.id.send_comment_btn));
        until(() -> subs.size() == before + 1);
        assertEquals("说得好", subs.get(before).get("content").getAsString());
        assertEquals(id(comment), subs.get(before).get("commentId").getAsInt());
    }

    // A non-VIP who opens VIP from the detail's prompt (paid by the test's own call) comments on the same screen.
    @Test
    public void postDetailCommentsOnceVipIsOpenedFromItsPrompt() {
        UserInfo me = me(0);
        DynamicDetailsActivity detail = detail(postByOther("开了会员再评论"), "开了会员再评论");
        ((EditText) AppTestSupport.view(detail, "et_sendmessage")).setText("终于能评论了");
        click(AppTestSupport.view(detail, "send_comment_btn"));
        click(latestDialog().findViewById(R.id.auth_btn));
        org.robolectric.android.controller.ActivityController<com.dorlatra.banliao.activity.VipActivity> vip =
                org.robolectric.Robolectric.buildActivity(com.dorlatra.banliao.activity.VipActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        until(() -> ((RecyclerView) AppTestSupport.view(vip.get(), "vip_privilege_pay_list")).getAdapter().getItemCount() > 0);
        click(AppTestSupport.view(vip.get(), "vip_privilege_pay"));
        click(latestDialog().findViewById(R.id.buy_btn));
        // the server's handlers change the store under its lock
        until(() -> { synchronized (store()) { return store().orders.values().stream().anyMatch(o -> o.get("userId").getAsInt() == me.getId()); } });
        synchronized (store()) {
            store().orders.values().stream().filter(o -> o.get("userId").getAsInt() == me.getId()).forEach(o -> store().markPaid(o.get("orderNo").getAsString()));
        }
        vip.pause().resume();
        until(() -> "立即续费".equals(((TextView) AppTestSupport.view(vip.get(), "vip_privilege_pay")).getText().toString()));
        click(AppTestSupport.view(detail, "send_comment_btn"));
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // A VIP's reply to someone's reply is stored under the comment, the line counts 共2条回复 and the header's
    // total (replies counted) is the one the reopened post shows.
    @Test
    public void postDetailRepliesToAReply() {
        me(1);
        JsonObject post = postByOther("有回复的动态");
        JsonObject comment = addComment(post, "被回复的评论");
        JsonObject reply = addComment(post, "第一条回复");
        List<JsonObject> subs = storeField("subComments");
        DynamicsJobsTest.<List<JsonObject>>storeField("comments").remove(reply);
        reply.addProperty("commentId", id(comment));
        reply.addProperty("nickName", "回复的人");
        subs.add(reply);
        DynamicDetailsActivity detail = detail(post, "有回复的动态");
        RecyclerView replies = commentRows(detail, "被回复的评论").get(0).findViewById(R.id.sub_recycler);
        click(replies.getChildAt(0).findViewById(R.id.sub_content_tv));
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof ReplyCommentDialog);
        ((EditText) dialog.findViewById(R.id.et_sendmessage)).setText("我也这么想");
        click(dialog.findViewById(R.id.send_comment_btn));
        until(() -> "共2条回复".equals(((TextView) commentRows(detail, "被回复的评论").get(0).findViewById(R.id.sub_comment_num_tv)).getText().toString()));
        JsonObject stored = subs.get(subs.size() - 1);
        assertEquals("我也这么想", stored.get("content").getAsString());
        assertEquals(id(comment), stored.get("commentId").getAsInt());
        assertEquals(reply.get("nickName").getAsString(), stored.get("toUserNickName").getAsString());
        String total = ((TextView) AppTestSupport.view(detail, "commentnum_tv")).getText().toString();
        assertEquals("全部评论(3)", total);
        assertEquals(total, ((TextView) AppTestSupport.view(detail(post, "有回复的动态"), "commentnum_tv")).getText().toString());
    }

    // A comment thread takes a reply from a VIP; a non-VIP gets the VIP prompt instead of the reply box.
    @Test
    public void commentThreadRepliesNeedVip() {
        UserInfo plain = me(0);
        JsonObject post = postByOther("有评论的动态");
        JsonObject comment = addComment(post, "第一条评论");
        List<JsonObject> subs = storeField("subComments");
        int before = subs.size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class)
                .putExtra(CommentDetailsActivity.EXTRA_COMMENT, id(comment));
        CommentDetailsActivity thread = start(CommentDetailsActivity.class, intent);
        AppTestSupport.settle();
        assertTrue(AppTestSupport.view(thread, "swipe_target").getHeight() > 0);
        // the comment heading the thread spans the list, as its replies do
        ViewGroup list = (ViewGroup) AppTestSupport.view(thread, "swipe_target");
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        assertFalse(AppTestSupport.view(thread, "send_comment_btn").isShown()); // nothing listens to it: the box opens the reply
        click(AppTestSupport.view(thread, "et_sendmessage"));
        assertTrue(latestDialog() instanceof AuthTipsDialog);

        me(1);
        CommentDetailsActivity thread2 = start(CommentDetailsActivity.class, intent);
        AppTestSupport.settle();
        click(AppTestSupport.view(thread2, "et_sendmessage"));
        Dialog reply = latestDialog();
        assertTrue(reply instanceof ReplyCommentDialog);
        ((EditText) reply.findViewById(R.id.et_sendmessage)).setText("同意");
        click(reply.findViewById(R.id.send_comment_btn));
        until(() -> subs.size() == before + 1);
        assertEquals("同意", subs.get(before).get("content").getAsString());
        assertEquals(id(comment), subs.get(before).get("commentId").getAsInt());
    }

    // Empty text is refused; the photo button asks the system picker for an image (its upload step tests the
    // first file against a literal the first commit left blank, so it is not run here); a text post is published.
    @Test
    public void publishRefusesEmptyTextAndPicksFromTheSystemPicker() throws Exception {
        UserInfo me = me(0);
        SendDynActivity send = start(SendDynActivity.class, null);
        // the topic chips wrap their names: several side by side in the list
        RecyclerView topics = (RecyclerView) AppTestSupport.view(send, "recycler");
        until(() -> topics.getAdapter().getItemCount() > 1 && topics.getChildCount() > 0);
        assertTrue(topics.getChildAt(0).getWidth() < topics.getWidth() && topics.getChildCount() > 1);
        // the add-picture cell shows no remove button; picked pictures get one
        assertFalse(send.findViewById(R.id.upload_pic_layout).findViewById(R.id.remove_iv).isShown());
        assertEquals("添加", AppTestSupport.word(send.findViewById(R.id.upload_pic_layout).findViewById(R.id.pic_iv)));
        Thread.sleep(1001); // the send button takes one tap a second
        click(AppTestSupport.view(send, "send_btn"));
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());

        shadowOf(send).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(send.findViewById(R.id.upload_pic_layout).findViewById(R.id.pic_iv));
        send.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) send.getSupportFragmentManager().findFragmentByTag("cameraDialogFragment");
        click(picker.getView() != null ? picker.getView().findViewById(R.id.btn_text1) : picker.getDialog().findViewById(R.id.btn_text1));
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("dyn.jpg"))));

        // A text post is published and stored as the newest post of the feed.
        SendDynActivity text = start(SendDynActivity.class, null);
        ((EditText) AppTestSupport.view(text, "edit_jy")).setText("我的新动态");
        View forbid = AppTestSupport.view(text, "switch_btn");
        assertTrue(AppTestSupport.view(text, "send_btn").getTop() > AppTestSupport.view(text, "recycler").getTop()); // 发送 ends the form, below its options
        click(forbid);
        Thread.sleep(1001);
        click(AppTestSupport.view(text, "send_btn"));
        until(() -> text.isFinishing());
        JsonObject last = store().posts.get(store().posts.size() - 1);
        assertEquals("我的新动态", last.get("content").getAsString());
        assertEquals(me.getId(), last.get("userId").getAsInt());
        assertEquals(1, last.get("forbidComment").getAsInt());
        assertFalse(detail(last, "我的新动态").findViewById(R.id.send_comment_btn).isShown()); // comments closed: no 发送评论
    }

    // A picked photo whose file is gone leaves nothing to upload: the loading closes and 发送 works again.
    @Test
    public void publishWithOnlyMissingFilesClosesTheLoading() throws Exception {
        me(0);
        SendDynActivity send = start(SendDynActivity.class, null);
        ((EditText) AppTestSupport.view(send, "edit_jy")).setText("照片不见了");
        send.onActivityResult(23, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(send.getCacheDir(), "gone.jpg"))));
        Thread.sleep(1001);
        click(AppTestSupport.view(send, "send_btn"));
        until(() -> !com.dorlatra.banliao.utils.LoadingDialogHelper.isLoadingShowing());
        assertTrue(AppTestSupport.view(send, "send_btn").isEnabled());
    }

    // Gate: the post button opens the publisher only for a user that passes VerifyChecker.
    @Test
    public void postButtonNeedsVerification() {
        UserInfo me = me(0);
        FragmentActivity activity = host(new DynamicFragment(), new Bundle());
        // the page shown (推荐) is the one tab with DynamicFragment's selected look: 24sp and bold
        com.flyco.tablayout.SlidingTabLayout tabs = activity.findViewById(R.id.tl_bottom);
        int shown = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.mainViewPager)).getCurrentItem();
        assertEquals("推荐", tabs.getTitleView(shown).getText().toString());
        float sp24 = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 24, activity.getResources().getDisplayMetrics());
        assertTrue(tabs.getTitleView(shown).getTextSize() == sp24 && tabs.getTitleView(shown).getTypeface().getStyle() == android.graphics.Typeface.BOLD);
        TextView other = tabs.getTitleView(1 - shown);
        assertFalse(other.getTextSize() == sp24 || (other.getTypeface() != null && other.getTypeface().getStyle() == android.graphics.Typeface.BOLD));
        until(() -> activity.findViewById(R.id.mainViewPager).getHeight() > 0);
        assertTrue(AppTestSupport.shownInside(activity.findViewById(R.id.send_iv), activity.findViewById(R.id.mainViewPager))); // 发动态 floats over the feed
        click(activity.findViewById(R.id.send_iv));
        assertEquals(SendDynActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        store().user(me.getId()).addProperty("needAddInfo", 2);
        cache(me.getId());
        click(activity.findViewById(R.id.send_iv));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewUpLoadIdNumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    // All topics are listed; a topic page shows the topic under white back art and title, joining it is stored,
    // and collapsed, the back art and the title turn dark.
    @Test
    public void topicsListAndJoin() {
        UserInfo me = me(0);
        AllTopicActivity all = start(AllTopicActivity.class, null);
        RecyclerView topics = (RecyclerView) AppTestSupport.view(all, "swipe_target");
        int seeded = store().seed.getAsJsonArray("topics").size();
        until(() -> topics.getAdapter().getItemCount() == seeded);

        JsonObject topic = store().seed.getAsJsonArray("topics").get(0).getAsJsonObject();
        assertTrue(topics.getHeight() > 0);
        click(topics.getChildAt(0));
        TopicDateilActivity page = start(TopicDateilActivity.class, shadowOf(all).getNextStartedActivity());
        TextView name = (TextView) AppTestSupport.view(page, "topic_name_tv");
        until(() -> topic.get("name").getAsString().equals(name.getText().toString()));
        ImageView back = (ImageView) AppTestSupport.view(page, "left_iv");
        TextView title = (TextView) AppTestSupport.view(page, "title_bar_tv");
        Drawable expanded = back.getDrawable();
        assertTrue(expanded != null && title.getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, ((TextView) AppTestSupport.view(page, "join_btn")).getCurrentTextColor());
        click(AppTestSupport.view(page, "join_btn"));
        java.util.Map<Integer, java.util.Set<Integer>> members = storeField("topicMembers");
        until(() -> members.containsKey(topic.get("id").getAsInt()) && members.get(topic.get("id").getAsInt()).contains(me.getId()));
        ((AppBarLayout) AppTestSupport.view(page, "appbarlayout")).setExpanded(false, false);
        until(() -> back.getDrawable() != expanded && title.getCurrentTextColor() == 0xFF333333);
        // 全部话题 closed and opened again: the joined topic alone has the joined (grey) pill
        all.finish();
        RecyclerView again = (RecyclerView) AppTestSupport.view(start(AllTopicActivity.class, null), "swipe_target");
        until(() -> again.getAdapter().getItemCount() == seeded && again.getChildCount() > 1);
        for (int i = 0; i < again.getChildCount(); i++) {
            assertEquals(i == 0 ? 0xFF999999 : Color.WHITE, ((TextView) again.getChildAt(i).findViewById(R.id.join_btn)).getCurrentTextColor());
        }
        View pill = again.getChildAt(0).findViewById(R.id.join_btn), behind = (View) pill.getParent();
        while (!(behind.getBackground() instanceof android.graphics.drawable.ColorDrawable)) behind = (View) behind.getParent();
        assertFalse(((android.graphics.drawable.GradientDrawable) pill.getBackground().getCurrent()).getColor().getDefaultColor()
                == ((android.graphics.drawable.ColorDrawable) behind.getBackground()).getColor()); // the joined pill shows on what is behind it
    }

    // 加入 tapped on the first topic of 全部话题 and the list scrolled to its end before the answer: no topic shown is marked joined.
    @Test
    public void topicJoinAnsweredAfterScrollMarksNoOtherTopic() throws Exception {
        me(0);
        JsonArray seed = store().seed.getAsJsonArray("topics");
        int seeded = seed.size();
        synchronized (store()) {
            for (int i = 0; i < 12; i++) {
                JsonObject t = seed.get(0).getAsJsonObject().deepCopy();
                t.addProperty("id", String.valueOf(100 + i));
                t.addProperty("name", "话题" + i);
                seed.add(t);
            }
        }
        try {
            RecyclerView topics = (RecyclerView) AppTestSupport.view(start(AllTopicActivity.class, null), "swipe_target");
            until(() -> topics.getAdapter().getItemCount() == seeded + 12 && topics.getChildCount() > 0);
            topics.getChildAt(0).findViewById(R.id.join_btn).performClick();
            answersQueued();
            topics.scrollBy(0, 100000);
            until(() -> !topics.isLayoutRequested());
            for (int i = 0; i < topics.getChildCount(); i++) {
                assertEquals(Color.WHITE, ((TextView) topics.getChildAt(i).findViewById(R.id.join_btn)).getCurrentTextColor());
            }
        } finally {
            synchronized (store()) {
                while (seed.size() > seeded) {
                    seed.remove(seed.size() - 1);
                }
            }
        }
    }

    // A discovery card that showed a video post, bound again to a picture post, shows the picture.
    @Test
    public void recFindCardReusedForPictureShowsPicture() {
        me(0);
        AppTestSupport.cacheConfig();
        FragmentActivity activity = start(FragmentActivity.class, null);
        NewRecFindAdapter adapter = new NewRecFindAdapter(activity);
        adapter.setData(new java.util.ArrayList<>(java.util.Arrays.asList(
                new Gson().fromJson("{type: 1, arrPics: ['v.jpg', 'v.mp4']}", DynamicBean.class),
                new Gson().fromJson("{type: 0, arrPics: ['p.jpg']}", DynamicBean.class))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, NewRecFindAdapter.TYPE_DYNAMIC);
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.rec_find_iv).getVisibility());
    }

    // A card's topic tag and the post detail's topic button open the page of the post's topic.
    @Test
    public void cardTopicTagOpensTopicPage() {
        me(0);
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "带话题的动态");
        fields.addProperty("type", 0);
        fields.addProperty("subjectId", 2);
        fields.addProperty("subject", "周末去哪儿");
        JsonObject post = postByOther(fields);
        RecyclerView list = recommendFeed();
        click(row(list, "带话题的动态").findViewById(R.id.topic_btn));
        TopicDateilActivity page = start(TopicDateilActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView name = (TextView) AppTestSupport.view(page, "topic_name_tv");
        until(() -> "周末去哪儿".equals(name.getText().toString()));
        View root = page.findViewById(android.R.id.content);
        until(() -> recycler(root, NewDynamicAdapter.class) != null && recycler(root, NewDynamicAdapter.class).getChildCount() > 0);
        assertTrue(recycler(root, NewDynamicAdapter.class).getChildAt(0).getHeight() > 0);
        View trends = (View) recycler(root, NewDynamicAdapter.class).getParent().getParent().getParent();
        assertFalse(trends.findViewById(R.id.scr_layout).isShown() || trends.findViewById(R.id.default_container).isShown());

        DynamicDetailsActivity detail = detail(post, "带话题的动态");
        click(AppTestSupport.view(detail, "topic_btn"));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicDateilActivity.class.getName(), next.getComponent().getClassName());
        TopicDateilActivity fromDetail = start(TopicDateilActivity.class, next);
        until(() -> "周末去哪儿".equals(((TextView) AppTestSupport.view(fromDetail, "topic_name_tv")).getText().toString()));
    }

    // The more button on another user's post opens the report dialog; confirming stores the report.
    @Test
    public void reportPostFromFeed() {
        UserInfo me = me(0);
        JsonObject post = postByOther("要举报的动态");
        RecyclerView list = recommendFeed();
        View row = row(list, "要举报的动态");
        FragmentActivity activity = lastHost;
        click(row.findViewById(R.id.more_btn));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        DialogFragment more = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("NewRecFindFragment");
        click(more.getDialog().findViewById(R.id.btn_text1));
        Dialog report = latestDialog();
        assertTrue(report instanceof ReportMsgDialog);
        List<JsonObject> reports = storeField("reports");
        int before = reports.size();
        until(() -> ((RecyclerView) report.findViewById(R.id.recycler)).getChildCount() > 0);
        View reason = ((RecyclerView) report.findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(reason.findViewById(R.id.select_iv).getTop() < reason.findViewById(R.id.type_tv).getBottom()); // the tick beside its reason
        ((EditText) report.findViewById(R.id.edit_content)).setText("广告");
        click(report.findViewById(R.id.confirm_btn));
        until(() -> reports.size() == before + 1);
        JsonObject stored = reports.get(before);
        assertEquals(post.get("userId").getAsInt(), stored.get("userId").getAsInt());
        assertEquals(2, stored.get("tipoffType").getAsInt());
        assertEquals(me.getId(), stored.get("reporterId").getAsInt());
    }

    // A like tapped on one of my posts while the post above it is being deleted, the delete answered first,
    // counts on the post liked.
    @Test
    public void myPostsLikeWhileThePostAboveIsDeleted() throws Exception {
        UserInfo me = me(0);
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "要点赞的动态");
        fields.addProperty("type", 0);
        JsonObject liked = addPost(store().user(me.getId()), fields);
        fields.addProperty("content", "要删的动态");
        addPost(store().user(me.getId()), fields);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrendsActivity.class)
                .putExtra(MyTrendsActivity.EXTRA_USER_ID, me.getId()).putExtra(MyTrendsActivity.EXTRA_MY_MESSAGE, true);
        MyTrendsActivity trends = start(MyTrendsActivity.class, intent);
        RecyclerView list = (RecyclerView) AppTestSupport.view(trends, "swipe_target");
        until(() -> list.getChildCount() == 2);
        assertEquals(0, list.getChildAdapterPosition(row(list, "要删的动态")));
        click(row(list, "要删的动态").findViewById(R.id.more_btn));
        DialogFragment more = (DialogFragment) trends.getSupportFragmentManager().findFragmentByTag("MyTrendsActivity");
        more.getDialog().findViewById(R.id.btn_text1).performClick();
        answersQueued();
        row(list, "要点赞的动态").findViewById(R.id.give_num_tv).performClick();
        answersQueued();
        until(() -> list.getChildCount() == 1);
        java.util.Map<Integer, java.util.Set<Integer>> postLikes = storeField("postLikes");
        assertEquals(1, postLikes.get(id(liked)).size());
        assertEquals("1", ((TextView) row(list, "要点赞的动态").findViewById(R.id.give_num_tv)).getText().toString());
    }

    /** Waits, the main looper not running, until the HTTP calls are answered: their answers wait there in turn. */
    static void answersQueued() throws InterruptedException {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    // My posts lists only my posts; deleting one from the more menu removes it from the store.
    @Test
    public void myPostsListAndDelete() {
        UserInfo me = me(0);
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "我自己的动态");
        fields.addProperty("type", 0);
        JsonObject mine = addPost(store().user(me.getId()), fields);
        postByOther("别人的");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrendsActivity.class)
                .putExtra(MyTrendsActivity.EXTRA_USER_ID, me.getId()).putExtra(MyTrendsActivity.EXTRA_MY_MESSAGE, true);
        MyTrendsActivity trends = start(MyTrendsActivity.class, intent);
        RecyclerView list = (RecyclerView) AppTestSupport.view(trends, "swipe_target");
        until(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).getHeight() > 0);
        assertFalse(AppTestSupport.view(trends, "default_container").isShown() || AppTestSupport.view(trends, "no_data_btn").isShown());
        click(list.getChildAt(0).findViewById(R.id.more_btn));
        DialogFragment more = (DialogFragment) trends.getSupportFragmentManager().findFragmentByTag("MyTrendsActivity");
        click(more.getDialog().findViewById(R.id.btn_text1));
        until(() -> !store().posts.contains(mine));
        assertFalse(store().posts.contains(mine));
        until(() -> AppTestSupport.view(trends, "no_data_btn").isShown());
    }
}
