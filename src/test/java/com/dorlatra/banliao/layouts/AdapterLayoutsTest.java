/*
 * Builds each listed app adapter by reflection with placeholder constructor arguments, makes it
 * inflate a row, and passes that row with its expected layout name to LayoutsTest.check.
 * RecyclerView adapters go through onCreateViewHolder for each view type, and the picture-tile
 * adapters go through a private bind method. The list and pager adapters in listAdapters go
 * through getView, a delete click or instantiateItem. Every failure, whether thrown or reported by
 * check, is added to the shared problems list instead of stopping the run. One assertion at the
 * end then fails with all of them.
 */
package com.dorlatra.banliao.layouts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.LayoutsTest;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.DraftRecordAdapter;
import com.dorlatra.banliao.adapter.EffectListAdapter;
import com.dorlatra.banliao.adapter.ScrollTextAdapter;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.VipInfoListBean;
import com.dorlatra.banliao.easeui.adapter.EmojiconAdapter;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;
import com.dorlatra.banliao.view.SlideShowView;
import com.dorlatra.banliao.voicelive.model.DraftsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main app's list adapters inflate their row layouts (onCreateViewHolder for each view type, getView,
 * instantiateItem, and the layouts a row adds or a row's tap shows) holding the views the code binds.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterLayoutsTest {
    static {
        AppTestSupport.store();
    }

    /** RecyclerView adapters: class (~ = app package), view type, the layout that type inflates. */
    private static final String[][] RECYCLER = {
            {"~.adapter.AlbumAdapter", "0", "item_fate_ablum"},
            {"~.adapter.PhotoAdapter", "0", "item_album"},
            {"~.adapter.AllTopicAdapter", "0", "item_all_topic"},
            {"~.adapter.BlackListrAdapter", "0", "item_header_msg"},
            {"~.adapter.BuyVipAdapter", "0", "item_new_open_vip"},
            {"~.adapter.ChargeAdapter", "0", "item_charege"},
            {"~.adapter.CommentAdapter", "0", "item_comment"},
            {"~.adapter.CommentDetailsAdapter", "0", "item_commentdetail"},
            {"~.adapter.CommonWordsAdapter", "0", "item_commonwords"},
            {"~.adapter.DialogLabelAdapter", "0", "item_dialog_labels"},
            {"~.adapter.DynamicMsgAdapter", "0", "item_dynamicmsg"},
            {"~.adapter.EaseConversationAdapter", "0", "item_msg"},
            {"~.adapter.EditCommonAdapter", "0", "item_edit_common"},
            {"~.adapter.HeadImageAdapter", "0", "item_select_head"},
            {"~.adapter.HotTopicAdapter", "0", "item_hot_topic"},
            {"~.adapter.IncomeAdapter", "0", "item_income"},
            {"~.adapter.LabelAdapter", "0", "item_dialog_labels"},
            {"~.adapter.LikeUserAdapter", "0", "item_header_msg"},
            {"~.adapter.LiveMessageAdapter", "0", "item_livemessage_gift"},
            {"~.adapter.LiveMessageAdapter", "1", "item_livemessage"},
            {"~.adapter.LiveVideoAdapter", "0", "item_live_voide_room"},
            {"~.adapter.LiveVoiceAdapter", "0", "item_live_voice_room"},
            {"~.adapter.NearbyAdapter", "0", "item_nearby2"},
            {"~.adapter.NewAnchorRankAdapter", "0", "item_frist_anchor_rank"},
            {"~.adapter.NewAnchorRankAdapter", "1", "item_anchor_rank"},
            {"~.adapter.NewDynamicAdapter", "0", "item_news_dynamic"},
            {"~.adapter.NewLikeAdapter", "0", "item_new_like_list"},
            {"~.adapter.NewNearbyAdapter", "0", "item_nearby_new"},
            {"~.adapter.NewRecFindAdapter", "1", "item_main_topic"},
            {"~.adapter.NewRecFindAdapter", "2", "item_new_nearby"},
            {"~.adapter.NewTaskAdapter", "0", "item_task"},
            {"~.adapter.NewUsersAdapter", "0", "item_newusers"},
            {"~.adapter.ProfitAdapter", "0", "item_income"},
            {"~.adapter.PublicLiveAdapter", "0", "item_live_room"},
            {"~.adapter.RecDynAdapter", "0", "item_recdyn"},
            {"~.adapter.ReportTypeAdapter", "0", "item_report_type"},
            {"~.adapter.RoomMemberAdapter", "0", "item_roomember"},
            {"~.adapter.RoseAdapter", "0", "item_rose"},
            {"~.adapter.RoseRechargeAdapter", "0", "item_recharge_rose"},
            {"~.adapter.SayHellowAdapter", "0", "item_sayhellow"},
            {"~.adapter.SelectLabelAdapter", "0", "item_select_label"},
            {"~.adapter.ShareProfitAdapter", "0", "item_share_income"},
            {"~.adapter.ShowLabelAdapter", "0", "item_show_label"},
            {"~.adapter.SubCommentAdapter", "0", "item_subcomment"},
            {"~.adapter.SystemMsgAdapter", "0", "item_system_msg"},
            {"~.adapter.TaskCenterAdapter", "0", "item_task_center"},
            {"~.adapter.TopicLableAdapter", "0", "item_select_topic"},
            {"~.adapter.VideoAdapter", "0", "item_album"},
            {"~.adapter.VideoListAdapter", "0", "item_video_list"},
            {"~.adapter.VipPriceAdapter", "0", "item_open_vip"},
            {"~.adapter.VisitorsAdapter", "0", "item_have_chat"},
            {"~.adapter.WelcomeAdapter", "0", "item_welcome"},
            {"~.adapter.WithdrawAdapter", "0", "item_withdraw"},
    };

    /** Adapters that add picture tiles to a row: class, its private method (FlexboxLayout, ArrayList of urls). */
    private static final String[][] PIC_TILES = {
            {"~.adapter.NewDynamicAdapter", "bindPicLayout"},
            {"~.adapter.RecDynAdapter", "bindPics"},
    };

    /**
     * Holds one line per failure, filled by check and by fail(); the test keeps going after each
     * one, so a single run lists every broken adapter.
     */
    private final List<String> problems = new ArrayList<>();

    /**
     * Order matters here: sign-in and config caching come first, then the themed host activity,
     * then the three groups of adapters, then the host's teardown, and only then the assertion
     * over problems.
     */
    @Test
    public void adaptersInflateTheirRowsWithTheViewsTheyBind() throws Exception {
        AppTestSupport.signIn("列表", 1);
        AppTestSupport.cacheConfig();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, so setup() and every row inflated
        // with this host as context resolve the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();

        // Each row gets its own RecyclerView with a LinearLayoutManager, which serves as the
        // parent passed to onCreateViewHolder. Column 1 is the view type, so
        // {"~.adapter.NewRecFindAdapter", "2", "item_new_nearby"} calls onCreateViewHolder(list,
        // 2) and checks the itemView as item_new_nearby. Holders are only created, never bound.
        for (String[] row : RECYCLER) {
            // LinkageError and AssertionError are caught alongside Exception, so a missing class
            // or a failed assertion becomes one problem line for this row and the loop moves on.
            try {
                RecyclerView list = new RecyclerView(host);
                list.setLayoutManager(new LinearLayoutManager(host));
                RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) construct(appClass(row[0]), host);
                list.setAdapter(adapter);
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, Integer.parseInt(row[1]));
                LayoutsTest.check(row[2], holder.itemView, problems);
            } catch (Exception | LinkageError | AssertionError e) {
                fail(row[0], row[2], e);
            }
        }
        // Each PIC_TILES row calls the named private method with a fresh layout and one url, then
        // checks the first tile the method added.
        for (String[] row : PIC_TILES) {
            try {
                Class<?> cls = appClass(row[0]);
                Object adapter = construct(cls, host);
                Method bind = null;
                // The method is matched by name only. With overloads, the last one in
                // declared-method order wins. With no match, bind stays null, setAccessible
                // throws, and the row is reported through fail.
                for (Method m : cls.getDeclaredMethods()) {
                    if (m.getName().equals(row[1])) {
                        bind = m;
                    }
                }
                bind.setAccessible(true);
                // The layout is built from the method's first parameter type through that type's
                // public (Context) constructor, so the same code serves whichever ViewGroup each
                // adapter's method takes.
                ViewGroup picLayout = (ViewGroup) bind.getParameterTypes()[0].getConstructor(Context.class).newInstance(host);
                // A mutable ArrayList holding one url matches the method's ArrayList parameter.
                // One url should give one tile, read back at child index 0; that child is null if
                // the method added nothing.
                bind.invoke(adapter, picLayout, new ArrayList<>(Collections.singletonList("a.jpg")));
                LayoutsTest.check("item_upload_pic", picLayout.getChildAt(0), problems);
            } catch (Exception | LinkageError | AssertionError e) {
                fail(row[0], "item_upload_pic", e);
            }
        }
        listAdapters(host);
        controller.pause().stop().destroy();
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /**
     * These adapters are built through their real constructors with minimal data. Each sits in its
     * own try, so a failure is recorded under that adapter and the rest still run. The ListView
     * serves only as the parent argument to getView.
     */
    private void listAdapters(Activity host) throws Exception {
        ListView list = new ListView(host);
        try {
            DraftRecordAdapter drafts = new DraftRecordAdapter(host);
            DraftsModel draft = new DraftsModel();
            draft.setTitle("草稿");
            draft.setDate("2026-01-02 10:00:00");
            draft.setUrl(host.getCacheDir() + "/draft.aac");
            drafts.setDrafts(new ArrayList<>(Collections.singletonList(draft)));
            // With a null convertView the adapter inflates a new row; the holder it stores as that
            // row's tag is used next.
            View row = drafts.getView(0, null, list);
            LayoutsTest.check("voicelive_item_drafts_layout", row, problems);
            // The delete button is reached through the holder's private deletedVoiceIv field, so
            // the click goes to the very view the adapter wired its listener to.
            Field delete = row.getTag().getClass().getDeclaredField("deletedVoiceIv");
            delete.setAccessible(true);
            AppTestSupport.click((View) delete.get(row.getTag()));
            // ShadowDialog.getLatestDialog() returns the most recently shown dialog, which is
            // checked and then dismissed. If the click showed nothing, a null here or an unrelated
            // dialog ends up in the report.
            LayoutsTest.check("voicelive_dialog_tishi_draft_delete", ShadowDialog.getLatestDialog().getWindow().getDecorView(), problems);
            ShadowDialog.getLatestDialog().dismiss();
        } catch (Exception | LinkageError | AssertionError e) {
            fail("DraftRecordAdapter", "voicelive_item_drafts_layout", e);
        }
        try {
            BaseAdapter effects = new EffectListAdapter(host);
            LayoutsTest.check("item_effect", effects.getView(0, null, list), problems);
        } catch (Exception | LinkageError | AssertionError e) {
            fail("EffectListAdapter", "item_effect", e);
        }
        try {
            BaseAdapter scroll = new ScrollTextAdapter(host, Collections.singletonList(new VipInfoListBean()));
            LayoutsTest.check("layout_viewflipper_item", scroll.getView(0, null, list), problems);
        } catch (Exception | LinkageError | AssertionError e) {
            fail("ScrollTextAdapter", "layout_viewflipper_item", e);
        }
        // Each emoji type maps to its own row layout: BIG_EXPRESSION to ease_row_big_expression
        // and NORMAL to ease_row_expression. Both types run even if the first one fails.
        for (EaseEmojicon.Type type : new EaseEmojicon.Type[] {EaseEmojicon.Type.BIG_EXPRESSION, EaseEmojicon.Type.NORMAL}) {
            String layout = type == EaseEmojicon.Type.BIG_EXPRESSION ? "ease_row_big_expression" : "ease_row_expression";
            try {
                EaseEmojicon icon = new EaseEmojicon(R.drawable.ease_default_expression, "[微笑]", type);
                EmojiconAdapter emojis = new EmojiconAdapter(host, 1, Collections.singletonList(icon), type);
                LayoutsTest.check(layout, emojis.getView(0, null, list), problems);
            } catch (Exception | LinkageError | AssertionError e) {
                fail("EmojiconAdapter", layout, e);
            }
        }
        try {
            SlideShowView banner = new SlideShowView(host);
            banner.getBanner().add(new BannerListBean());
            Field pager = SlideShowView.class.getDeclaredField("adatper");
            pager.setAccessible(true);
            FrameLayout container = new FrameLayout(host);
            // instantiateItem is called directly, with a new FrameLayout as the container and
            // position 0. The object it returns is cast to View and checked as banner_item.
            Object page = ((android.support.v4.view.PagerAdapter) pager.get(banner)).instantiateItem(container, 0);
            LayoutsTest.check("banner_item", (View) page, problems);
        } catch (Exception | LinkageError | AssertionError e) {
            fail("SlideShowView$MyAdatper", "banner_item", e);
        }
    }

    /**
     * Formats one problem line as class, layout and LayoutsTest.rootCause(e), dropping the "~."
     * prefix. A failure in "~.adapter.AlbumAdapter" becomes "adapter.AlbumAdapter:
     * item_fate_ablum: " followed by the cause. Names from listAdapters have no prefix and pass
     * through unchanged.
     */
    private void fail(String cls, String layout, Throwable e) {
        problems.add(cls.replace("~.", "") + ": " + layout + ": " + LayoutsTest.rootCause(e));
    }

    /**
     * Expands the shorthand, so "~.adapter.AlbumAdapter" becomes
     * "com.dorlatra.banliao.adapter.AlbumAdapter". Class.forName also initializes the class, so a
     * failing static initializer surfaces as a LinkageError, which the callers catch.
     */
    private static Class<?> appClass(String name) throws ClassNotFoundException {
        return Class.forName(name.replace("~.", "com.dorlatra.banliao."));
    }

    /** Through the constructor with the most parameters, as the app calls it: the host, listeners, empty lists, 0/false. */
    private static Object construct(Class<?> cls, Context host) throws Exception {
        // Only public constructors are considered. The strict > keeps the first one seen among
        // those with equal parameter counts. A class with no public constructor leaves widest
        // null, which fails at the next use.
        Constructor<?> widest = null;
        for (Constructor<?> c : cls.getConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) {
                widest = c;
            }
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        // Parameters are filled by exact type: Context only when declared as Context itself, int
        // as 0 and boolean as false. Anything an ArrayList can be assigned to (List, Collection,
        // ArrayList, Object) gets a new empty ArrayList, and other interfaces get a proxy. Every
        // other type, other primitives included, stays null. Because the ArrayList test comes
        // before the interface test, a List parameter gets a list, not a proxy.
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == Context.class) {
                args[i] = host;
            } else if (t == int.class) {
                args[i] = 0;
            } else if (t == boolean.class) {
                args[i] = false;
            } else if (t.isAssignableFrom(ArrayList.class)) {
                args[i] = new ArrayList<>();
            } else if (t.isInterface()) {
                // The proxy answers equals by identity and hashCode by identity hash. Boolean
                // methods return false and other non-void primitive methods return 0. Every
                // object-returning method, toString included, returns null.
                args[i] = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {t}, (proxy, method, a) -> {
                    if (method.getName().equals("equals")) {
                        return proxy == a[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
                });
            }
        }
        // An exception thrown inside the constructor comes out wrapped in
        // InvocationTargetException; fail() hands it to LayoutsTest.rootCause for the message.
        return widest.newInstance(args);
    }
}
