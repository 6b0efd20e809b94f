/*
 * Drives a CardSlidePanel with a three-card adapter through touch swipes and one button call, and
 * records every listener callback as text so that a single assertion checks both their order and
 * their content. The panel is measured and laid out first, so the touches at (100, 300) fall
 * inside it. Each gesture is followed by a one-second idle of the main looper, so the settle
 * animations and their callbacks finish before the next gesture starts. The expected sequence
 * shows that the first card's show is reported on its own, that a 20 px drag reports nothing, and
 * that after the last card leaves no further show follows.
 */
package com.dorlatra.banliao.view.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Cards leave by swipe or button, to the right (like, 1) or left (skip, 0), and the next one shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardSlidePanelTest {

    /**
     * Filled by the listener as "show i" and "vanish i type", so the list order is the callback
     * order.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void swipesAndButtonsReportTheCardAndItsSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardSlidePanel panel = new CardSlidePanel(activity);
        panel.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                events.add("show " + index);
            }

            @Override
            public void onCardVanish(int index, int type) {
                events.add("vanish " + index + " " + type);
            }
        });
        // simple_list_item_1 inflates a TextView as its root, which is why bindView can cast the
        // view it is given.
        panel.setAdapter(new CardAdapter() {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public int getCount() {
                // Three cards are enough for one right swipe, one button vanish and one left
                // swipe, after which no card is left to show.
                return 3;
            }

            @Override
            public void bindView(View view, int index) {
                ((TextView) view).setText("card " + index);
            }

            @Override
            public Object getItem(int index) {
                return index;
            }
        });
        // Exact 400 x 600 specs followed by a layout give the panel real bounds before any touch
        // arrives.
        panel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 400, 600);

        swipe(panel, 20);      // too short: the card comes back
        swipe(panel, 250);     // to the right: liked
        // The argument 0 is expected to come back as the type in "vanish 1 0", followed by "show
        // 2".
        panel.vanishOnBtnClick(0);
        idle();
        swipe(panel, -250);    // to the left: skipped, no card left
        assertEquals("[show 0, vanish 0 1, show 1, vanish 1 0, show 2, vanish 2 0]", events.toString());
    }

    /**
     * Sends a down at (100, 300), five moves spaced evenly up to 100 + dx at t + 1000 ms, and an
     * up at the final x at t + 1200 ms; y never changes. For dx = 250 the moves land at x = 150,
     * 200, 250, 300 and 350.
     */
    private void swipe(CardSlidePanel panel, float dx) {
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 5; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 100 + dx * i / 5, 300, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100 + dx, 300, 0));
        // Lets the release animation and its callbacks run before the caller continues.
        idle();
    }

    private void idle() {
        // Advances the Robolectric main looper clock by one second and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
