package com.dorlatra.banliao.dialog.wheelview.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorlatra.banliao.dialog.wheelview.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A drag turns the wheel and the item it settles on goes to the listener with the wheel's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private final List<int[]> selections = new ArrayList<>();

    private WheelView wheel(boolean cyclic) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setId(42);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(i + "岁");
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCyclic(cyclic);
        wheel.setOnItemSelectedListener((id, index) -> selections.add(new int[]{id, index}));
        wheel.setCurrentItem(0);
        activity.setContentView(wheel);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 500);
        return wheel;
    }

    /** Drags by dy pixels (up is positive), slowly so it is no fling, and waits for the report. */
    private int[] drag(WheelView wheel, float dy) throws InterruptedException {
        selections.clear();
        long t = SystemClock.uptimeMillis();
        float y = 250;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 200, y - dy * i / 10, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, 200, y - dy, 0));
        for (int i = 0; i < 300 && selections.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // the settle runs on the wheel's own timer: let it finish, then take where it came to rest
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        int[] last = selections.get(selections.size() - 1);
        assertEquals(42, last[0]);
        return last;
    }

    @Test
    public void dragSettlesOnTheNearestItemAndStopsAtTheEndsUnlessCyclic() throws Exception {
        WheelView wheel = wheel(false);
        // item height is 500 / 5 = 100: 2.3 items up settles on item 2
        assertEquals(2, drag(wheel, 230)[1]);
        assertEquals(2, wheel.getCurrentItem());
        // far past the last item it stops on the last one
        assertEquals(9, drag(wheel, 3000)[1]);

        WheelView cyclic = wheel(true);
        // one item down from the first comes round to the last
        assertEquals(9, drag(cyclic, -100)[1]);
    }
}
