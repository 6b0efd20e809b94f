/*
 * Checks the ActivityStack singleton that tracks open activities: pushing, reading the top,
 * removing and finishing. setUp first calls finishActivities so each test starts with an empty
 * stack despite the shared instance, then creates two activities that are tracked only when
 * pushed.
 */
package com.dorlatra.banliao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top screen that dialogs attach to, and closing all screens on logout or exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {
    private final ActivityStack stack = ActivityStack.getInstance();
    private Activity first;
    private Activity second;

    @Before
    public void setUp() {
        stack.finishActivities();
        first = Robolectric.buildActivity(Activity.class).create().get();
        second = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void pushMovesToTopAndRemoveOrFinishPops() {
        stack.push(first);
        stack.push(second);
        assertSame(second, stack.getTopActivity());
        // Pushing an already tracked activity moves it to the top rather than adding it twice;
        // after removing it, second is the only entry left.
        stack.push(first);
        assertSame(first, stack.currentActivity());
        stack.remove(first);
        assertSame(second, stack.getTopActivity());
        // remove only stops tracking; the activity keeps running.
        assertFalse(first.isFinishing());
        // finishActivity both finishes the activity and drops it, leaving the stack empty.
        stack.finishActivity(second);
        assertTrue(second.isFinishing());
        assertNull(stack.getTopActivity());
    }

    @Test
    public void finishActivitiesClosesEveryTrackedScreen() {
        stack.push(first);
        stack.push(second);
        stack.finishActivities();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(stack.getTopActivity());
    }
}
