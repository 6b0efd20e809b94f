/*
 * Tests how the app handles a payment answer from WeChat or from the Alipay mini-program return
 * screen. Each test signs a user in and puts a new balance on that user's record in the store. It
 * then opens the callback activity and checks what ends up in the cached "userinfo" object. A
 * successful answer, or the Alipay return, leads to the closing screen and to the server's value
 * in the cache. A cancel shows a toast, closes the screen after a delay and leaves the cache as it
 * was.
 */
package com.dorlatra.banliao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorlatra.banliao.AppTestSupport;
import com.dorlatra.banliao.activity.AlipayMiniProgramCallbackActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welnoria.psahft.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The pay provider's answer comes back to the app, which refreshes the cached user and closes the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCallbackTest {
    static {
        AppTestSupport.store();
    }

    private Application app;

    @Before
    public void setUp() {
        // Per test: the runner builds the test object before that test's application exists.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the user the app keeps under preference file "userinfo", key "userinfo"; the tests
     * compare its balances with the server record.
     */
    private UserInfo cached() {
        return (UserInfo) PreferenceUtils.getObject(app, "userinfo", "userinfo");
    }

    /**
     * Only errCode is set, because these tests branch on nothing else that onResp might read.
     */
    private static PayResp payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void wechatPaidAnswerRefreshesTheCachedUser() {
        // The second argument to signIn is passed as given; this test uses 1.
        UserInfo me = AppTestSupport.signIn("微信支付", 1);
        // The provider's notice reached the server first: the order's diamonds are on the account.
        AppTestSupport.store().users.get(me.getId()).addProperty("diamonds", 310);
        // setup() runs create, start and resume, so onResp reaches a fully started activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onResp(payAnswer(BaseResp.ErrCode.ERR_OK));
        // Waits on the main looper until the screen finishes; the refresh is asserted only after
        // that point.
        AppTestSupport.idleUntil(entry::isFinishing);
        // 310 exists only on the server record, so reading it from the cache shows that the
        // success path fetched the user again.
        assertEquals(310, cached().getDiamonds());
    }

    @Test
    public void wechatCancelClosesWithoutRefresh() {
        UserInfo me = AppTestSupport.signIn("取消支付", 1);
        AppTestSupport.store().users.get(me.getId()).addProperty("diamonds", 310);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        // A cancel answer gives the toast at once, before any looper time passes.
        entry.onResp(payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The close is delayed, so the screen is still open right after onResp.
        assertFalse(entry.isFinishing());
        // 600 ms of main-looper time is enough for the delayed close to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(entry.isFinishing());
        // Lets pending work run, so a refresh, if one had been started, would already show in the
        // cache.
        AppTestSupport.settle();
        // The cache stays at 0 although the server holds 310, so a cancel does not refresh.
        assertEquals(0, cached().getDiamonds());
    }

    @Test
    public void alipayMiniProgramReturnRefreshesTheCachedUser() {
        UserInfo me = AppTestSupport.signIn("小程序支付", 2);
        AppTestSupport.store().users.get(me.getId()).addProperty("vip", 1);
        // Built with no intent data; setup alone leads it to refresh the user and finish.
        AlipayMiniProgramCallbackActivity back = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class).setup().get();
        AppTestSupport.idleUntil(back::isFinishing);
        // vip 1 was set only on the server, so the cached value proves that the refresh happened.
        assertEquals(1, cached().getVip());
    }
}
