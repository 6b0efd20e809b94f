/*
 * Checks EaseSmileUtils.getSmiledText with a Robolectric application. Each known bracket code gets
 * one ImageSpan placed over exactly that code, and the characters are unchanged. Unknown codes and
 * plain text get none, and a second pass over an already spanned text adds none.
 */
package com.dorlatra.banliao.easeui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spannable;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each known emoji code of a text becomes a picture over exactly that code; the text stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EaseSmileUtilsTest {

    @Test
    public void knownCodesBecomeImageSpans() {
        String text = "hi [:D] and [;)][nope]";
        // The call accepts any CharSequence, so the returned Spannable can be passed back in for
        // the second pass below.
        Spannable span = EaseSmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), text);
        assertEquals(text, span.toString());
        ImageSpan[] spans = span.getSpans(0, span.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        StringBuilder found = new StringBuilder();
        for (ImageSpan s : spans) {
            // Each span is written as source@start-end with an exclusive end: [:D] fills indexes 3
            // to 6, so it reads 3-7.
            found.append(s.getSource()).append('@').append(span.getSpanStart(s)).append('-').append(span.getSpanEnd(s)).append(' ');
        }
        // [nope] follows [;)] at index 16 and matches no code, so it adds no third entry.
        assertEquals("[:D]@3-7 [;)]@12-16 ", found.toString());
        // smiling an already smiled text adds nothing
        assertEquals(2, EaseSmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), span)
                .getSpans(0, span.length(), ImageSpan.class).length);
        assertEquals(0, EaseSmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), "plain")
                .getSpans(0, 5, ImageSpan.class).length);
    }
}
