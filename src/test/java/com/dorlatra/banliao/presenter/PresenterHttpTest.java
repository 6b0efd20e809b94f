package com.dorlatra.banliao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorlatra.banliao.AppTestSupport;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.google.gson.JsonObject;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.contract.DynamicDetailContract;
import com.dorlatra.banliao.contract.SystemMsgContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Presenters send their request to the backend stand-in and report success and server refusal to the view. */
@RunWith(RobolectricTestRunner.class)
public class PresenterHttpTest {
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.store();
        AppTestSupport.signIn("小雨", 2);
    }

    @SuppressWarnings("unchecked")
    private <V extends MvpView> void attach(BasePresenter<V> presenter, Class<V> viewType) {
        presenter.attachView((V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    return null;
                }));
        presenter.attachContext(RuntimeEnvironment.getApplication());
    }

    /** Runs main-thread callbacks until the view got the named call; returns its arguments. */
    private Object[] await(String name) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    return call[1] == null ? new Object[0] : (Object[]) call[1];
                }
            }
            Thread.sleep(20);
        }
        StringBuilder seen = new StringBuilder();
        for (Object[] call : calls) {
            seen.append(call[0]).append(java.util.Arrays.deepToString((Object[]) call[1])).append(' ');
        }
        throw new AssertionError(name + " not called; calls: " + seen);
    }

    @Test
    public void systemMessagesShowTheNoticesAndARefusalShowsTheServerMessage() throws Exception {
        SystemMsgPresenter presenter = new SystemMsgPresenter();
        attach(presenter, SystemMsgContract.SystemMsgView.class);
        presenter.loadMessages(1, 10);
        Object[] shown = await("showMessages");
        assertEquals(AppTestSupport.store().seed.getAsJsonArray("systemNotices").size(), ((List<?>) shown[0]).size());
        assertEquals(true, shown[1]);
        assertEquals(false, await("onHasMore")[0]);

        // A token the server no longer knows: the request is refused and the view shows why.
        calls.clear();
        HttpHeaders stale = new HttpHeaders();
        stale.put("authorization", "expired");
        OkGo.getInstance().addCommonHeaders(stale);
        presenter.loadMessages(1, 10);
        assertTrue(((String) await("showMessage")[0]).length() > 0);
    }

    @Test
    public void dynamicDetailsShowTheDynamicAndAGoneDynamicAnError() throws Exception {
        JsonObject post = AppTestSupport.store().posts.get(0);
        int id = post.get("id").getAsInt();
        DynamicDetailsPresenter presenter = new DynamicDetailsPresenter();
        attach(presenter, DynamicDetailContract.DynamicDetailView.class);
        presenter.loadDynamic(id, 10);
        await("showDynamic");

        calls.clear();
        presenter.loadDynamic(987654, 10);
        await("showDynamicError");
    }
}
