package com.dorlatra.banliao.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dorlatra.banliao.bean.UserOtherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The avatars that pop up at random places and fade away. */
@RunWith(RobolectricTestRunner.class)
public class HeartLayoutTest {

    private static void layOut(HeartLayout hearts) {
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        hearts.measure(size, size);
        hearts.layout(0, 0, 2000, 2000);
    }

    private static String places(HeartLayout hearts) {
        StringBuilder places = new StringBuilder();
        for (int i = 0; i < hearts.getChildCount(); i++) {
            places.append(hearts.getChildAt(i).getLeft()).append(',').append(hearts.getChildAt(i).getTop()).append(' ');
        }
        return places.toString();
    }

    // Frame by frame: an idle looper would run the animations to their end at once.
    private static void runFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    // A second round started while the first still shows: when the first round's avatars go, the others stay where they are.
    @Test
    public void avatarsStayInPlaceWhenAnEarlierRoundEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeartLayout hearts = new HeartLayout(activity, null);
        ArrayList<UserOtherBean> users = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            users.add(new UserOtherBean());
        }
        hearts.addLoveView(users);
        layOut(hearts);
        runFor(900);
        hearts.addLoveView(users);
        layOut(hearts);
        String second = places(hearts).split(" ", 11)[10];
        runFor(900);
        assertEquals(10, hearts.getChildCount());
        layOut(hearts);
        assertEquals(second, places(hearts));
    }
}
