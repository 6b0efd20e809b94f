/*
 * Feeds DecimalInputFilter single keystrokes the way an EditText would, appending typed text to
 * the current text. A null result accepts the keystroke and an empty string rejects it; the limit
 * passed in is the largest amount allowed.
 */
package com.dorlatra.banliao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount field of withdraw/exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

    private static CharSequence type(DecimalInputFilter filter, String before, String typed) {
        // Source is the whole typed text and dstart equals dend equals the current length, so the
        // keystroke is appended at the end.
        return filter.filter(typed, 0, typed.length(), new SpannedString(before), before.length(), before.length());
    }

    @Test
    public void amountKeepsTwoDecimalsAndStaysWithinWhatCanBeWithdrawn() {
        DecimalInputFilter filter = new DecimalInputFilter(100.5);
        // 12.34 has two decimals and stays under 100.5, so it is accepted.
        assertNull(type(filter, "12.3", "4"));
        // 100.5 equals the limit and is still accepted; 100 followed by 1, giving 1001, is
        // rejected.
        assertNull(type(filter, "100.", "5"));
        // A third decimal is rejected.
        assertEquals("", type(filter, "12.34", "5"));
        assertEquals("", type(filter, "100", "1"));
        // A leading dot and a second dot are both rejected.
        assertEquals("", type(filter, "", "."));
        assertEquals("", type(filter, "1.2", "."));
    }
}
