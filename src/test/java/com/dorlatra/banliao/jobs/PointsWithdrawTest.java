/*
 * Exercises the points, exchange, withdrawal and record screens against user records held in the
 * store. Each test puts balances or states on a user's record through backendUser, opens a screen
 * and then waits with idleUntil until the views or the store show the expected result. Some tests
 * send requests directly with send or HttpUtil.postJson, acting as another user by changing the
 * authorization header in OkGo's common headers. The header must point at the right user before a
 * screen loads its data. Screens opened through AppTestSupport.start are closed in tearDown.
 */
package com.dorlatra.banliao.jobs;

import static com.dorlatra.banliao.AppTestSupport.click;
import static com.dorlatra.banliao.AppTestSupport.idleUntil;
import static com.dorlatra.banliao.AppTestSupport.store;
import static com.dorlatra.banliao.AppTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.CashWithActivity;
import com.dorlatra.banliao.activity.IncomeActivity;
import com.dorlatra.banliao.activity.MyPointsActivity;
import com.dorlatra.banliao.activity.WallActivity;
import com.dorlatra.banliao.activity.WithdrawActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.dialog.ExchangeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points and their exchange, withdrawal to a bank card (gate, minimum, fee), and the record lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsWithdrawTest {
    static {
        AppTestSupport.store();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs closeStarted after every test; the tests that open screens with AppTestSupport.start
     * depend on it.
     */
    @After
    public void tearDown() {
        AppTestSupport.closeStarted();
    }

    /**
     * Returns the user's record from the store by id; the tests change server-side fields by
     * calling addProperty on it.
     */
    private static JsonObject backendUser(UserInfo me) {
        return store().users.get(me.getId());
    }

    /**
     * Looks the view up by its id name through AppTestSupport.view and reads its text as a String.
     */
    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private UserInfo cached() {
        return (UserInfo) PreferenceUtils.getObject(app, "userinfo", "userinfo");
    }

    /**
     * Stores points as a string, the same form getPoints is compared against later ("185").
     */
    private static UserInfo earner(String name, String points) {
        UserInfo me = AppTestSupport.signIn(name, 2);
        backendUser(me).addProperty("points", points);
        return me;
    }

    @Test
    public void pointsShowAndExchangeForDiamonds() {
        earner("积分兑换", "200");
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // The screen formats points to two decimals, so "200" is shown as "200.00".
        idleUntil(() -> "200.00".equals(text(points, "money_tv")));

        // Tapping the exchange button opens an ExchangeDialog, which the next line takes as the
        // latest dialog.
        click(view(points, "exchange_btn"));
        ExchangeDialog exchange = (ExchangeDialog) ShadowDialog.getLatestDialog();
        // Submitting with the amount left empty gives a toast and sends nothing.
        click(exchange.findViewById(R.id.exchange_btn));
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.edit_num)).setText("15");
        // With 15 entered, the exchange goes through once the server answers.
        click(exchange.findViewById(R.id.exchange_btn));
        idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 200 − 15 = 185 points remain, and 15 diamonds are credited, one diamond for each point
        // here.
        assertEquals("185", cached().getPoints());
        assertEquals(15, cached().getDiamonds());
        // The screen redraws the new balance in the same two-decimal form.
        idleUntil(() -> "185.00".equals(text(points, "money_tv")));
    }

    /**
     * Posts JSON as whoever holds the current authorization header; the success callback is empty
     * because the tests read the effects from the store.
     */
    private void send(String url, String json) {
        com.dorlatra.banliao.http.HttpUtil.postJson(app, url, json,
                new com.dorlatra.banliao.callback.JsonCallback<com.dorlatra.banliao.base.BaseResponse>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<com.dorlatra.banliao.base.BaseResponse> response) {
                    }
                });
    }

    // A paid message, a paid call minute and a gift earn points; the chat and call tabs list only their own kind,
    // with the points, drawn.
    @Test
    public void incomeTabsListTheirOwnKindOfIncome() {
        // The earner signs in first and the payer last, so the requests that follow go as the
        // payer.
        UserInfo earner = earner("收益主播", "0");
        UserInfo payer = AppTestSupport.signIn("付费者", 1);
        backendUser(payer).addProperty("diamonds", 500);
        // With sendMsgNumRemain at 0 the message is charged, and the wait below includes msgPrice.
        backendUser(payer).addProperty("sendMsgNumRemain", 0);
        // Uses the first gift in the store's seed data for both the request and the expected
        // price.
        JsonObject gift = store().seed.getAsJsonArray("gifts").get(0).getAsJsonObject();
        send(com.dorlatra.banliao.ApiUrls.sendMsgUrl + "/0", "{\"userId\":\"" + earner.getId() + "\",\"msg\":\"你好\"}");
        send(com.dorlatra.banliao.ApiUrls.sendPresentUrl, "{\"goodsId\":" + gift.get("id").getAsInt() + ",\"receiverId\":" + earner.getId() + ",\"itemNum\":1}");
        // The earner id and "1" are joined with no separator, exactly as written.
        send(com.dorlatra.banliao.ApiUrls.chargePriceFirstUrl + earner.getId() + "1", "");
        // msgPrice is stored as a decimal string and cut down to an int; for example, "10.0" gives
        // 10.
        int msgPrice = (int) Double.parseDouble(backendUser(earner).get("msgPrice").getAsString());
        int videoPrice = backendUser(earner).get("videoPrice").getAsInt();
        // Waits until all three charges have landed; prices of 10, 20 and 30 would leave 500 − 60
        // = 440.
        idleUntil(() -> backendUser(payer).get("diamonds").getAsInt() == 500 - msgPrice - gift.get("price").getAsInt() - videoPrice);
        // the earner is the signed-in user again
        PreferenceUtils.saveObject(app, earner, "userinfo", "userinfo");
        // Switches the requests to the earner's token so that the points screen loads the earner's
        // income.
        com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
        headers.put("authorization", earner.getToken());
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(headers);

        MyPointsActivity points = AppTestSupport.start(MyPointsActivity.class, new Intent(app, MyPointsActivity.class));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(points, "mainViewPager");
        // Each row holds the pager position, the expected row title and the expected amount,
        // formatted as "+N.00".
        String[][] tabs = {{"0", "私信收入", "+" + msgPrice + ".00"}, {"1", "视频通话收入", "+" + videoPrice + ".00"}};
        for (String[] tab : tabs) {
            pager.setCurrentItem(Integer.parseInt(tab[0]));
            // the pager's own tag of the tab's fragment
            View page = points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab[0]).getView();
            RecyclerView rows = page.findViewById(R.id.swipe_target);
            // Exactly one row is expected on each tab, one for each kind of income.
            idleUntil(() -> rows.getChildCount() == 1);
            assertEquals(tab[1], ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
            assertEquals(tab[2], ((TextView) rows.getChildAt(0).findViewById(R.id.money_tv)).getText().toString());
            // With a row present, the empty page stays hidden.
            assertEquals(View.GONE, page.findViewById(R.id.default_container).getVisibility());
        }
        // Back on the chat tab its list is asked for again and the answer replaces the rows; the invite tab has none.
        pager.setCurrentItem(0);
        // Lets the reload that was started by returning to tab 0 finish.
        AppTestSupport.settle();
        // Still one item after the reload, so the answer replaced the rows instead of adding to
        // them.
        assertEquals(1, ((RecyclerView) points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0")
                .getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        pager.setCurrentItem(3);
        View invite = points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3").getView();
        // The invite tab has no income, so its empty page comes up.
        idleUntil(() -> invite.findViewById(R.id.default_container).getVisibility() == View.VISIBLE);
    }

    // A tab shown empty lists an income earned since once it is shown again.
    @Test
    public void emptyIncomeTabListsLaterIncomeWhenShownAgain() {
        // The payer signs in first and the earner last, so the points screen opens as the earner
        // and the chat tab starts empty.
        UserInfo payer = AppTestSupport.signIn("后来付费", 1);
        backendUser(payer).addProperty("diamonds", 500);
        backendUser(payer).addProperty("sendMsgNumRemain", 0);
        UserInfo earner = earner("后来有收益", "0");
        MyPointsActivity points = AppTestSupport.start(MyPointsActivity.class, new Intent(app, MyPointsActivity.class));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(points, "mainViewPager");
        View page = points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        idleUntil(() -> page.findViewById(R.id.default_container).getVisibility() == View.VISIBLE);

        com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
        // The payer's token is used only to send the message; the earner's token is put back
        // before any tab reloads.
        headers.put("authorization", payer.getToken());
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(headers);
        send(com.dorlatra.banliao.ApiUrls.sendMsgUrl + "/0", "{\"userId\":\"" + earner.getId() + "\",\"msg\":\"你好\"}");
        // Waits for the charge so the earner's income exists before the tab is shown again.
        idleUntil(() -> backendUser(payer).get("diamonds").getAsInt() < 500);
        headers.put("authorization", earner.getToken());
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(headers);

        // the chat tab is left for the call tab, looked at once the call tab shows its (empty) list, then shown again
        pager.setCurrentItem(1);
        View call = points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        idleUntil(() -> call.findViewById(R.id.default_container).getVisibility() == View.VISIBLE);
        // Returning to tab 0 makes it load again, now finding the new income.
        pager.setCurrentItem(0);
        // The page view found earlier is reused, which checks the same fragment's list.
        RecyclerView rows = page.findViewById(R.id.swipe_target);
        idleUntil(() -> rows.getChildCount() == 1);
        assertTrue(rows.isShown());
        assertEquals(View.GONE, page.findViewById(R.id.default_container).getVisibility());
    }

    /** The wallet (the way to the points screen) refreshes the cached user with the server's true-person state. */
    private void truePersonStateFromTheServer(UserInfo me, int state) {
        // Sets the state on the server only; the cache catches up after WallActivity opens.
        backendUser(me).addProperty("truePersonAuth", state);
        Robolectric.buildActivity(WallActivity.class).setup();
        // Waits until the cached user carries the new state, since the points screen checks the
        // cache.
        idleUntil(() -> cached().getTruePersonAuth() == state);
    }

    @Test
    public void withdrawNeedsTheTruePersonCheckThenACard() {
        UserInfo me = earner("提现门槛", "200");
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // With no true-person state set, tapping withdraw opens a single-button dialog instead of
        // leaving the screen.
        click(view(points, "with_btn"));
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof SingleButtonDialog);
        assertEquals("真人认证后才可提现", ((TextView) auth.findViewById(R.id.msg_tv)).getText().toString());

        // With state 9 the tap gives the under-review toast.
        truePersonStateFromTheServer(me, 9);
        click(view(points, "with_btn"));
        assertEquals("真人认证正在审核中", ShadowToast.getTextOfLatestToast());

        // Verified but no card yet: the card dialog instead of the withdraw page.
        truePersonStateFromTheServer(me, 1);
        click(view(points, "with_btn"));
        // The card dialog is a DialogFragment added with the tag "MyPointsActivity".
        Dialog card = ((android.support.v4.app.DialogFragment) points.getSupportFragmentManager().findFragmentByTag("MyPointsActivity")).getDialog();
        // the bank row (tapped to pick the bank) holds the bank's name
        assertTrue(AppTestSupport.shownInside(card.findViewById(R.id.khh_tv), card.findViewById(R.id.rela_more)));
        // No activity was started, so the withdraw page was not reached without a card.
        assertNull(org.robolectric.Shadows.shadowOf(points).getNextStartedActivity());
    }

    /**
     * Opens the withdraw page with a card number, a bank name, the withdrawable amount as the
     * string "20.0" and a minimum of 10 as an int.
     */
    private CashWithActivity cashWith() {
        Intent intent = new Intent(app, CashWithActivity.class);
        intent.putExtra("bankCard", "6222020000001234");
        intent.putExtra("bankName", "工商银行");
        intent.putExtra("CanWithdraw", "20.0");
        intent.putExtra("WithdrawMinRMB", 10);
        return Robolectric.buildActivity(CashWithActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawChecksTheMinimumShowsTheFeeAndRecordsIt() {
        UserInfo me = earner("提现", "200");
        backendUser(me).addProperty("truePersonAuth", 1);
        backendUser(me).addProperty("bankNo", "6222020000001234");
        CashWithActivity cash = cashWith();
        // Shows the card's last four digits, 1234, in full-width brackets.
        assertEquals("（尾号1234）", text(cash, "bankcard_tv"));
        EditText money = (EditText) view(cash, "edit_money");
        // The screen reads the fee from the global config it fetches on opening.
        idleUntil(() -> PreferenceUtils.getObject(app, "configinfo", "configinfo") != null);

        // 5 is below the minimum of 10 passed in the intent, so confirming only gives a toast.
        money.setText("5");
        click(view(cash, "confim_btn"));
        assertEquals("提现金额不能少于10", ShadowToast.getTextOfLatestToast());

        // The fee is the amount over the server's anchorWithdrawFee (10).
        money.setText("15");
        // For 15 the fee shows 1.5 and the amount received shows 13.5, that is 15 − 1.5.
        assertEquals("1.5", text(cash, "sxf_tv"));
        assertEquals("13.5", text(cash, "sj_tv"));
        click(view(cash, "confim_btn"));
        // Success is reported in a single-button dialog, not in a toast.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        assertEquals("提现成功，预计3个工作日左右到账~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString());
        // 200 − 150 = 50 points remain, so withdrawing 15 took 150 points.
        assertEquals("50", backendUser(me).get("points").getAsString());

        WithdrawActivity history = AppTestSupport.start(WithdrawActivity.class, new Intent(app, WithdrawActivity.class));
        RecyclerView rows = (RecyclerView) view(history, "swipe_target");
        idleUntil(() -> rows.getChildCount() == 1);
        // A height above zero shows that the list was laid out, not just filled.
        assertTrue(rows.getHeight() > 0);
        assertEquals(View.GONE, view(history, "default_container").getVisibility());
    }

    @Test
    public void emptyWithdrawHistoryShowsTheEmptyPage() {
        AppTestSupport.signIn("无提现", 2);
        WithdrawActivity history = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // With no records the list's swipe container is hidden and the empty page is shown.
        idleUntil(() -> view(history, "swipe_parent_view").getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(history, "default_container").getVisibility());
    }

    @Test
    public void detailsListTheSpendingOrTheIncome() {
        // The receiver signs in first and the sender last, so the gift request goes as the sender.
        UserInfo receiver = AppTestSupport.signIn("收礼", 2);
        UserInfo sender = AppTestSupport.signIn("送礼", 1);
        backendUser(sender).addProperty("diamonds", 500);
        // The sender's gift, as the gift panel sends it: one spending record and one income record.
        com.dorlatra.banliao.http.HttpUtil.postJson(app, com.dorlatra.banliao.ApiUrls.sendPresentUrl,
                "{\"goodsId\":" + store().seed.getAsJsonArray("gifts").get(0).getAsJsonObject().get("id").getAsInt()
                        + ",\"receiverId\":" + receiver.getId() + ",\"itemNum\":1}",
                new com.dorlatra.banliao.callback.JsonCallback<com.dorlatra.banliao.base.BaseResponse>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<com.dorlatra.banliao.base.BaseResponse> response) {
                    }
                });
        // Waits for the deduction, which means both records have been written.
        idleUntil(() -> backendUser(sender).get("diamonds").getAsInt() < 500);

        // Type 2 opens the spending list.
        Intent spending = new Intent(app, IncomeActivity.class).putExtra("type", 2);
        IncomeActivity details = AppTestSupport.start(IncomeActivity.class, spending);
        RecyclerView rows = (RecyclerView) view(details, "swipe_target");
        idleUntil(() -> rows.getChildCount() == 1);
        JsonObject gift = store().seed.getAsJsonArray("gifts").get(0).getAsJsonObject();
        // The spending row's title is the gift's name with a fixed prefix.
        assertEquals("赠送" + gift.get("name").getAsString(), ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // The amount has a minus sign and two decimals and is followed by the diamond word; for
        // example, a price of 10 gives "-10.00" with that suffix.
        assertEquals("-" + gift.get("price").getAsInt() + ".00钻石", ((TextView) rows.getChildAt(0).findViewById(R.id.money_tv)).getText().toString());
        assertEquals(View.GONE, view(details, "default_container").getVisibility());
        // The sender earned nothing: its income list is the empty page.
        Intent income = new Intent(app, IncomeActivity.class).putExtra("type", 1);
        // Type 1 opens the income list, which is empty for the sender.
        IncomeActivity incomeDetails = Robolectric.buildActivity(IncomeActivity.class, income).setup().get();
        idleUntil(() -> view(incomeDetails, "swipe_parent_view").getVisibility() == View.GONE);
    }
}
