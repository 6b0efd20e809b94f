/*
 * Checks VerifyChecker's gate for the Home, Msg and Me tabs using a user saved as JSON into
 * preferences. A needAddInfo of 0 passes with no navigation; with needAddInfo 2 the result depends
 * on realNameAuth, giving either a toast alone or a jump to the ID upload screen.
 */
package com.dorlatra.banliao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The verification gate of the Home, Msg and Me tabs: only a user the server asks for an ID is held. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCheckerTest {

    private Application saveUser(String json) {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the user under the "userinfo" name and key, where checkVerified finds it.
        PreferenceUtils.saveObject(app, new Gson().fromJson(json, UserInfo.class), "userinfo", "userinfo");
        return app;
    }

    @Test
    public void aUserNotAskedForAnIdPasses() {
        Application app = saveUser("{\"id\":1,\"needAddInfo\":0}");
        assertTrue(VerifyChecker.checkVerified(app));
        // Passing starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anIdUnderReviewIsHeldWithANoticeAndAMissingIdOpensTheUpload() {
        // With this realNameAuth value the user is held with a toast and nothing is opened.
        Application app = saveUser("{\"id\":1,\"needAddInfo\":2,\"realNameAuth\":9}");
        assertFalse(VerifyChecker.checkVerified(app));
        assertEquals("实名认证正在审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        saveUser("{\"id\":1,\"needAddInfo\":2,\"realNameAuth\":0}");
        // A real activity is passed so the upload screen is started from it and shows up in its
        // shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(VerifyChecker.checkVerified(screen));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewUpLoadIdNumActivity.class.getName(), next.getComponent().getClassName());
    }
}
