/*
 * Drives HttpUtil against the backend server started in the static block: an SMS code request, a
 * login with that code, then an authorized paged GET. Each request gets a JsonCallback whose
 * onSuccess and onFinish fill a Result. Result.await pumps the main looper until onFinish has run,
 * so the three calls run strictly one after another. The login response yields the token that goes
 * into OkGo's common headers before the third call, and the SMS code is read straight from the
 * server's store.
 */
package com.dorlatra.banliao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.utils.AppPrefs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** HttpUtil through the OkGo stand-in to the backend stand-in that banliao.server points at. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {
    static {
        // AppBuildConfig reads the setting once, so the server is up before any app class loads.
        try {
            BackendServer.ensureStarted();
        } catch (Exception e) {
            // Wrapping the failure makes the class fail to initialise, so the tests fail instead
            // of running with no server.
            throw new RuntimeException(e);
        }
    }

    /** Records what reaches the callback; the type argument is what JsonCallback parses into. */
    static class Result<T> {
        /**
         * Set only by onSuccess; it stays null if the request never succeeded.
         */
        Response<T> success;
        /**
         * Set by onFinish, the flag await waits for; in OkGo a successful call reaches onSuccess
         * before onFinish.
         */
        boolean finished;

        void await() throws InterruptedException {
            // Ten-second deadline in wall-clock milliseconds.
            long end = System.currentTimeMillis() + 10000;
            while (!finished && System.currentTimeMillis() < end) {
                // Runs the tasks queued on Robolectric's paused main looper, where OkGo delivers
                // its callbacks; without this the flag would never change while the test thread
                // waits.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Reached with finished still false only when the deadline passed, giving the "no
            // callback" failure.
            assertTrue("no callback", finished);
        }
    }

    @Test
    public void smsLoginThenAPagedListThroughTheSetServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.init(context);
        String mobile = "13800000009";

        final Result<BaseResponse<String>> sms = new Result<>();
        // The mobile is spliced into raw JSON text, and the server keeps a code for that number,
        // which the login below reads back.
        HttpUtil.postJson(context, ApiUrls.sendSmsUrl, "{\"mobile\":\"" + mobile + "\"}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                sms.success = response;
            }

            @Override
            public void onFinish() {
                sms.finished = true;
            }
        });
        sms.await();
        // A code of 0 in the BaseResponse body is treated as success here and in both later
        // checks.
        assertEquals(0, sms.success.body().getCode());

        // The body goes out through DeviceIdEncoder; the server only finds mobile and code in it once decoded.
        final Result<BaseResponse<ArrayList<Map<String, Object>>>> login = new Result<>();
        // The code is taken from the backend store for this mobile, so the login only succeeds if
        // the first request reached that store.
        HttpUtil.postJson(context, ApiUrls.loginMobileSmsUrl,
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + BackendServer.store().smsCode(mobile) + "\"}",
                new JsonCallback<BaseResponse<ArrayList<Map<String, Object>>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<Map<String, Object>>>> response) {
                        login.success = response;
                    }

                    @Override
                    public void onFinish() {
                        login.finished = true;
                    }
                });
        login.await();
        assertEquals(0, login.success.body().getCode());
        // Gson parses the data into a list of maps; the first entry's token field is the session
        // token.
        String token = (String) login.success.body().getData().get(0).get("token");
        // OkGo adds common headers to every later request, so the user list call carries the token
        // as authorization.
        OkGo.getInstance().getCommonHeaders().put("authorization", token);

        // The seed alone has four users with a profile: a page of two shows the query was read.
        final Result<BaseResponse<ArrayList<Map<String, Object>>>> users = new Result<>();
        // A LinkedHashMap keeps pageIndex before pageCount when getWithParams goes through the
        // parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageIndex", "1");
        params.put("pageCount", "2");
        HttpUtil.getWithParams(context, ApiUrls.findAroundUsersUrl, params, new JsonCallback<BaseResponse<ArrayList<Map<String, Object>>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Map<String, Object>>>> response) {
                users.success = response;
            }

            @Override
            public void onFinish() {
                users.finished = true;
            }
        });
        users.await();
        assertEquals(0, users.success.body().getCode());
        assertEquals(2, users.success.body().getData().size());
    }
}
