/*
 * Checks TimeUtils against times derived from the current clock or built with Calendar in the
 * default time zone. Relative texts step from just now through minutes, hours and days to a full
 * date; server date-time text parses to milliseconds with 0 for text that does not parse; the day
 * checks cover same-day tests, compact dates and whole days elapsed.
 */
package com.dorlatra.banliao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time texts of comments, feeds and user lists, and the day rules of the message cleanup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {
    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60 * 1000L;

    @Test
    public void relativeTimeGoesFromJustNowToMinutesHoursDaysThenDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.formatRelativeTime(now - 30 * 1000L));
        assertEquals("5分钟前", TimeUtils.formatRelativeTime(now - 5 * MIN));
        assertEquals("3小时前", TimeUtils.formatRelativeTime(now - 3 * 60 * MIN));
        assertEquals("2天前", TimeUtils.formatRelativeTime(now - 2 * 24 * 60 * MIN));
        // 40 days back is past the relative steps, so the text is the plain date in the CHINA
        // locale pattern.
        long old = now - 40L * 24 * 60 * MIN;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(old)),
                TimeUtils.formatRelativeTime(old));
    }

    @Test
    public void serverDateTimeParsesAndBadTextGivesZero() {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so the set values alone define the
        // instant parseDateTime must match.
        c.clear();
        c.set(2024, Calendar.JANUARY, 2, 3, 4, 5);
        assertEquals(c.getTimeInMillis(), TimeUtils.parseDateTime("2024-01-02 03:04:05"));
        // Unparseable text gives 0 instead of an exception.
        assertEquals(0L, TimeUtils.parseDateTime("昨天"));
    }

    @Test
    public void dayRules() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // One second after midnight: adding 23 hours stays on the same day, adding 24 hours lands
        // on the next.
        c.set(2024, Calendar.MARCH, 5, 0, 0, 1);
        long morning = c.getTimeInMillis();
        assertTrue(TimeUtils.isSameDay(morning, morning + 23 * 60 * MIN));
        assertFalse(TimeUtils.isSameDay(morning, morning + 24 * 60 * MIN));
        assertEquals("20240305", TimeUtils.formatCompactDate(morning));
        // 3 days and 1 minute back counts as 3, so daysSince returns whole days only.
        assertEquals(3L, TimeUtils.daysSince(System.currentTimeMillis() - 3 * 24 * 60 * MIN - MIN));
    }
}
