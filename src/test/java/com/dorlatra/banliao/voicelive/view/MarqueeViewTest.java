/*
 * Puts a MarqueeView into an activity, gives it a two-item list and runs the main looper, then
 * sets one notice, requests a layout and runs the looper again. The test then expects the caller's
 * list to be unchanged, getNotices to hold only the new message, and the current view to show it
 * without flipping and with no in-animation.
 */
package com.dorlatra.banliao.voicelive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The marquee of the extension screen's award list. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    // A single message after a list leaves the caller's list as it was and shows the message, still.
    @Test
    public void noticeAfterAListLeavesTheCallersList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity, null);
        // Attaching the view to the window lets the requested layout pass run when the looper
        // idles.
        activity.setContentView(marquee);
        List<String> awards = Arrays.asList("一等奖", "二等奖");
        marquee.setNoticeList(awards);
        shadowOf(Looper.getMainLooper()).idle();
        marquee.setNotice("新消息");
        // The layout pass runs during the next idle, so any layout-driven start of flipping
        // happens before the checks.
        marquee.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("一等奖", "二等奖"), awards);
        assertEquals(Arrays.asList("新消息"), marquee.getNotices());
        assertEquals("新消息", ((TextView) marquee.getCurrentView()).getText().toString());
        assertFalse(marquee.isFlipping());
        assertNull(marquee.getInAnimation());
    }
}
