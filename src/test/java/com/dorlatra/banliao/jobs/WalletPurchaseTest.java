/*
 * Robolectric tests that drive the wallet, diamond-purchase and VIP screens against the backend
 * store that AppTestSupport exposes. Each test signs in a user, builds an activity, taps through
 * the pay dialogs and waits with idleUntil for the asynchronous answers. It then checks the
 * store's orders and user records and the UserInfo the app cached. Orders stay unpaid unless a
 * test calls store().markPaid itself. The @After method puts back the two paymentType values and
 * the Alipay result status that single tests change, so each test starts from the same settings.
 */
package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.settle;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.IncomeActivity;
import com.dorlatra.banliao.activity.MyPointsActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.OpenVipActivity2;
import com.dorlatra.banliao.activity.PayWebViewActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.activity.WallActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.dialog.BuyRoseDialog;
import com.dorlatra.banliao.dialog.BuyVipDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The wallet, buying diamonds and opening VIP. The pay stand-ins answer unpaid; only markPaid pays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletPurchaseTest {
    static {
        // Runs once when the class is initialised, before any test method touches the store.
        AppTestSupport.store();
    }

    private Application app;

    @Before
    public void setUp() {
        // Taken fresh before each test; cached() reads the app's preferences through it.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restore() {
        // Puts back the values that thirdPartyPayWayWithoutAnOrderPageReportsTheFailureCode sets
        // to 11 and alipayPaidRefreshesTheCachedVip sets to "9000". A failing test still gets them
        // restored, so they never leak into the next one.
        store().config.addProperty("paymentType", 0);
        store().seed.getAsJsonArray("payWays").get(0).getAsJsonObject().addProperty("paymentType", 7);
        PayTask.setResultStatusForTest(null);
    }

    private static JsonObject backendUser(UserInfo me) {
        // The tests write balances and flags onto this record before opening a screen, and read it
        // back to see what the server holds.
        return store().users.get(me.getId());
    }

    private static List<JsonObject> ordersOf(UserInfo me) {
        // Returns a new list, empty when the user has no orders, so callers can test size()
        // without a null check.
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all;
        synchronized (store()) {
            // the server's handlers change the store under this lock
            all = new ArrayList<>(store().orders.values());
        }
        // Filtering runs on the snapshot outside the lock, which drops other users' orders left by
        // earlier tests. The JsonObjects themselves are not copied, so fields such as "paid" are
        // read as they are now.
        for (JsonObject o : all) {
            if (o.get("userId").getAsInt() == me.getId()) {
                out.add(o);
            }
        }
        return out;
    }

    private UserInfo cached() {
        // The user object the app saved in its preferences (key "userinfo" in store "userinfo").
        // The tests read it to see whether the app took in the server's refreshed fields.
        return (UserInfo) PreferenceUtils.getObject(app, "userinfo", "userinfo");
    }

    private static String text(Activity a, String id) {
        // view() finds the widget by its resource-name string; only TextViews can be passed here.
        return ((TextView) view(a, id)).getText().toString();
    }

    /** The "账户充值限制" warning comes before a purchase at or above the server's limit; the user confirms it. */
    private static void confirmLimitWarning() {
        // It must be the latest dialog. Callers then tap the product again to get past the warning
        // to the pay sheet, as alipaySheet does.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof ConfirmDialog);
        assertTrue(AppTestSupport.sideBySide(warning.findViewById(R.id.confirm_btn), warning.findViewById(R.id.cencel_btn))); // 确定 beside 取消
        click(warning.findViewById(R.id.confirm_btn));
    }

    private static BuyRoseDialog payDialog() {
        // Fails the test if any other dialog, such as the limit warning, is on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuyRoseDialog);
        return (BuyRoseDialog) dialog;
    }

    /**
     * Diamonds are seeded as the number 120 and points as the string "35"; both must show as plain
     * text. The test waits only for the diamond label, because both values come from the same
     * async load. Then each link's started intent is checked, and the details link must carry type
     * 2, since getIntExtra falls back to 0.
     */
    @Test
    public void walletShowsTheServerBalancesAndLinksOn() {
        UserInfo me = AppTestSupport.signIn("钱包", 1);
        backendUser(me).addProperty("diamonds", 120);
        backendUser(me).addProperty("points", "35");
        WallActivity wallet = Robolectric.buildActivity(WallActivity.class).setup().get();
        idleUntil(() -> "120".equals(text(wallet, "tv_wallet_diamond")));
        assertEquals("35", text(wallet, "tv_wallet_inte"));

        click(view(wallet, "tv_wallet_diamond_recharge"));
        assertEquals(BuyRoseActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(view(wallet, "tv_wallet_inte_info"));
        Intent details = shadowOf(wallet).getNextStartedActivity();
        assertEquals(IncomeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("type", 0));
        click(view(wallet, "tv_wallet_inte_exchange"));
        assertEquals(MyPointsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The server flags the user with needAddInfo 2. The test waits until the cached user reflects
     * it, so the click sees the refreshed cache. The redirect to the ID upload screen is started
     * through the application context rather than the wallet activity, hence shadowOf(app).
     */
    @Test
    public void pointsExchangeWaitsForTheIdCheck() {
        UserInfo me = AppTestSupport.signIn("未实名", 2);
        backendUser(me).addProperty("needAddInfo", 2);
        WallActivity wallet = Robolectric.buildActivity(WallActivity.class).setup().get();
        idleUntil(() -> cached().getNeedAddInfo() == 2);
        click(view(wallet, "tv_wallet_inte_exchange"));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(NewUpLoadIdNumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the diamond screen and taps the first package, under the limit: the pay sheet at once. */
    private BuyRoseDialog chooseFirstPackage(BuyRoseActivity buy) {
        RecyclerView list = (RecyclerView) view(buy, "recycler");
        // Waits for exactly three packages and for position 0 to have a bound holder; clicking
        // before the list is laid out would give a null holder.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        return payDialog();
    }

    @Test
    public void buyingDiamondsLeavesAnUnpaidOrder() {
        UserInfo me = AppTestSupport.signIn("买钻石", 1);
        BuyRoseActivity buy = Robolectric.buildActivity(BuyRoseActivity.class).setup().get();
        BuyRoseDialog sheet = chooseFirstPackage(buy);
        assertTrue(((android.widget.CheckBox) sheet.findViewById(R.id.wx_check)).isChecked()); // payType 1 (微信) ticked at start
        click(sheet.findViewById(R.id.alipay_layout)); // 支付宝 ticked in place of 微信
        assertTrue(((android.widget.CheckBox) sheet.findViewById(R.id.alipay_check)).isChecked() && !((android.widget.CheckBox) sheet.findViewById(R.id.wx_check)).isChecked());
        click(sheet.findViewById(R.id.buy_btn));

        // The order is created asynchronously after buy_btn, so the test polls the store instead
        // of checking at once.
        idleUntil(() -> ordersOf(me).size() == 1);
        JsonObject order = ordersOf(me).get(0);
        assertEquals("diamonds", order.get("kind").getAsString());
        assertEquals(1, order.getAsJsonObject("goods").get("id").getAsInt());
        // The first pay way's answer goes through PayDispatcher to the order's pay page.
        idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent page = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/pay/page/" + order.get("orderNo").getAsString()));
        // Lets any late answers run, then checks that nothing was credited: the order is unpaid,
        // the server balance is 0 and the screen shows "0".
        settle();
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, backendUser(me).get("diamonds").getAsInt());
        assertEquals("0", text(buy, "roses_tv"));
    }

    @Test
    public void payWayWithAPageOpensItInTheBrowser() {
        UserInfo me = AppTestSupport.signIn("网页支付", 1);
        BuyRoseActivity buy = Robolectric.buildActivity(BuyRoseActivity.class).setup().get();
        BuyRoseDialog sheet = chooseFirstPackage(buy);
        RecyclerView ways = (RecyclerView) sheet.findViewById(R.id.paytype_rv);
        RecyclerView packages = (RecyclerView) view(buy, "recycler");
        // Without a measure and layout pass the RecyclerView creates no children, so
        // getChildCount() would stay 0. The loop repeats the package tap until both pay ways are
        // shown.
        idleUntil(() -> {
            // the pay ways load beside the packages; a tap after they came hands them to the sheet
            click(packages.findViewHolderForAdapterPosition(0).itemView);
            ways.measure(0, 0);
            ways.layout(0, 0, 720, 400);
            return ways.getChildCount() == 2;
        });
        // The second pay way (index 1) is the one that opens its order page through an ACTION_VIEW
        // intent instead of PayWebViewActivity.
        click(ways.getChildAt(1));
        click(sheet.findViewById(R.id.buy_btn));
        idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent browser = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/pay/page/" + ordersOf(me).get(0).get("orderNo").getAsString()));
        assertFalse(ordersOf(me).get(0).get("paid").getAsBoolean());
    }

    @Test
    public void thirdPartyPayWayWithoutAnOrderPageReportsTheFailureCode() {
        AppTestSupport.signIn("第三方支付", 1);
        // Switching the first pay way to paymentType 11 makes the purchase end in a toast carrying
        // code 1010 instead of a started page.
        store().seed.getAsJsonArray("payWays").get(0).getAsJsonObject().addProperty("paymentType", 11);
        BuyRoseActivity buy = Robolectric.buildActivity(BuyRoseActivity.class).setup().get();
        click(chooseFirstPackage(buy).findViewById(R.id.buy_btn));
        idleUntil(() -> "支付失败！失败代码:1010".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipScreenOrdersUnpaidUntilThePaymentArrives() {
        UserInfo me = AppTestSupport.signIn("开会员", 1);
        // The controller is kept so the test can pause and resume the screen later, which makes it
        // reload the user's VIP state.
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        assertEquals("立即开通VIP", text(vip, "vip_privilege_pay"));
        // the white title lies on a dark bar
        int bar = ((android.graphics.drawable.ColorDrawable) ((android.view.View) view(vip, "title_bar_tv").getParent()).getBackground()).getColor();
        assertTrue(android.graphics.Color.alpha(bar) == 255 && bar != android.graphics.Color.WHITE);
        RecyclerView plans = (RecyclerView) view(vip, "vip_privilege_pay_list");
        idleUntil(() -> plans.getAdapter().getItemCount() == 3);
        // After the adapter reports three plans, settle lets the RecyclerView bind them before
        // getChildAt(2) is read.
        settle();
        assertEquals("365天¥198.00", ((TextView) plans.getChildAt(2).findViewById(R.id.days_tv)).getText().toString());
        // the frame the adapter colours for the selected plan surrounds the plan's words
        assertTrue(AppTestSupport.shownInside(plans.getChildAt(2).findViewById(R.id.days_tv), plans.getChildAt(2).findViewById(R.id.linear_bg)));
        // The VIP sheet (BuyVipDialog) gives each plan room for its days and price on one line (about 6 em at its size)
        BuyVipDialog vipSheet = new BuyVipDialog();
        vipSheet.show(vip.getSupportFragmentManager(), "vip");
        idleUntil(() -> ((RecyclerView) vipSheet.getDialog().findViewById(R.id.recycler)).getChildCount() == 3);
        TextView days = ((RecyclerView) vipSheet.getDialog().findViewById(R.id.recycler)).getChildAt(2).findViewById(R.id.days_tv);
        // The text area is the width minus its total paddings. For example, at a 28px text size it
        // must be over 168px wide.
        assertTrue(days.getWidth() - days.getTotalPaddingLeft() - days.getTotalPaddingRight() > 6 * days.getTextSize());
        vipSheet.dismiss();
        // The first plan is under the limit: the pay sheet at once.
        click(view(vip, "vip_privilege_pay"));
        // The first plan is below the limit, so no ConfirmDialog comes before the pay sheet.
        click(payDialog().findViewById(R.id.buy_btn));

        idleUntil(() -> ordersOf(me).size() == 1);
        JsonObject order = ordersOf(me).get(0);
        assertEquals("vip", order.get("kind").getAsString());
        // The pause and resume cycle makes the screen reload; until markPaid both the cached VIP
        // flag and the button label must stay unchanged.
        controller.pause().resume();
        settle();
        assertEquals(0, cached().getVip());
        assertEquals("立即开通VIP", text(vip, "vip_privilege_pay"));

        // The provider's notice (the test's own call) pays it; back on the screen the VIP shows.
        store().markPaid(order.get("orderNo").getAsString());
        controller.pause().resume();
        idleUntil(() -> "立即续费".equals(text(vip, "vip_privilege_pay")));
        assertEquals(1, cached().getVip());
    }

    /** OpenVipActivity2 (from chat): the first plan slot (the dearest plan, over the limit), Alipay, the SDK's answer. */
    private BuyRoseDialog alipaySheet(OpenVipActivity2 open) {
        // A price starting with "¥" shows the plans have loaded. The dearest plan brings up the
        // limit warning first, and a second tap after confirming opens the pay sheet, where Alipay
        // is ticked.
        idleUntil(() -> text(open, "tv_price_1").startsWith("¥"));
        click(view(open, "product_1"));
        confirmLimitWarning();
        click(view(open, "product_1"));
        BuyRoseDialog sheet = payDialog();
        click(sheet.findViewById(R.id.alipay_layout));
        return sheet;
    }

    @Test
    public void alipayCancelLeavesTheUserWithoutVip() {
        UserInfo me = AppTestSupport.signIn("支付宝取消", 1);
        OpenVipActivity2 open = Robolectric.buildActivity(OpenVipActivity2.class).setup().get();
        // The cheapest plan (slot 3) is under the limit: the pay sheet at once.
        idleUntil(() -> text(open, "tv_price_3").startsWith("¥"));
        click(view(open, "product_3"));
        // Dismissing the first sheet without buying must create no order; the single order checked
        // below comes from the Alipay sheet.
        payDialog().dismiss();
        click(alipaySheet(open).findViewById(R.id.buy_btn));
        // PayTask's result status is null here (restored in @After), and the app reports that as
        // "支付失败" without paying.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ordersOf(me).size());
        // Slot 1 shows the last plan of the list.
        assertEquals(3, ordersOf(me).get(0).getAsJsonObject("goods").get("id").getAsInt());
        assertFalse(ordersOf(me).get(0).get("paid").getAsBoolean());
        assertEquals(0, backendUser(me).get("vip").getAsInt());
        assertEquals(0, cached().getVip());
    }

    @Test
    public void alipayPaidRefreshesTheCachedVip() {
        UserInfo me = AppTestSupport.signIn("支付宝付款", 1);
        // Set before the purchase so the Alipay call answers with status "9000".
        PayTask.setResultStatusForTest("9000");
        OpenVipActivity2 open = Robolectric.buildActivity(OpenVipActivity2.class).setup().get();
        // The order reaches the server without the main looper; its answer (and the SDK's) waits for it.
        alipaySheet(open).findViewById(R.id.buy_btn).performClick();
        // Polls the store on the real clock for up to 10000 ms, yielding the thread, because the
        // main looper is not idled here. If no order appears in time, get(0) below throws and the
        // test fails.
        long end = System.currentTimeMillis() + 10000;
        while (ordersOf(me).isEmpty() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // Pays the order the way the provider's notice would; the cached VIP then has to reach 1
        // once the app refreshes.
        store().markPaid(ordersOf(me).get(0).get("orderNo").getAsString());
        idleUntil(() -> cached().getVip() == 1);
    }
}
