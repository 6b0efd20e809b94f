/*
 * Turns emoji codes in a text into tinted image spans of a fixed size. One regex that alternates
 * every known code is built on first use and cached. addSmiles scans a Spannable with it, looks up
 * each match in the emoji data for its icon, tints the icon with a hue taken from the code's place
 * in CODES, and sets an ImageSpan over the code. getSmiledText wraps any CharSequence in a new
 * Spannable and runs the same pass.
 */
package com.dorlatra.banliao.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.dorlatra.banliao.easeui.domain.EaseEmojicon;
import com.dorlatra.banliao.easeui.model.EaseDefaultEmojicons;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoji codes in a text (e.g. "[:D]") into pictures of the emojis.
 */
public class EaseSmileUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Built once by getPattern and reused after that, so later changes to the emoji data do not
     * reach it.
     */
    private static Pattern pattern;

    private static synchronized Pattern getPattern() {
        if (pattern == null) {
            StringBuilder regex = new StringBuilder();
            for (EaseEmojicon emojicon : EaseDefaultEmojicons.getData()) {
                if (regex.length() > 0) {
                    regex.append('|');
                }
                // Quoting keeps brackets and other regex characters in a code literal. Within the
                // alternation, the first listed code that matches at a position wins.
                regex.append(Pattern.quote(emojicon.getEmojiText()));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern;
    }

    /**
     * Replaces each emoji code of spannable by an image span, in place; true when one was found.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        Matcher matcher = getPattern().matcher(spannable);
        // Icon side in pixels, 18 scaled pixels: with a scaledDensity of 2 that is 36.
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18);
        while (matcher.find()) {
            // A code that already shows its picture keeps it.
            if (spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            EaseEmojicon emojicon = find(matcher.group());
            // mutate gives this span its own drawable state, so the color filter does not tint
            // other uses of the same icon resource.
            Drawable drawable = ContextCompat.getDrawable(context, emojicon.getIcon()).mutate();
            drawable.setColorFilter(colorOf(matcher.group()), PorterDuff.Mode.MULTIPLY);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, matcher.group(), ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasChanges = true;
        }
        return hasChanges;
    }

    private static EaseEmojicon find(String code) {
        for (EaseEmojicon emojicon : EaseDefaultEmojicons.getData()) {
            if (emojicon.getEmojiText().equals(code)) {
                return emojicon;
            }
        }
        return null;
    }

    /** A hue of its own for each code, so the placeholder pictures tell the emojis apart. */
    private static int colorOf(String code) {
        String[] codes = EaseDefaultEmojicons.CODES;
        int index = 0;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                index = i;
                break;
            }
        }
        // The hue spreads the codes over the color wheel: with 10 codes, index 3 gives 360 * 3 /
        // 10 = 108 degrees. A code not found in CODES keeps index 0, which is hue 0.
        return Color.HSVToColor(new float[]{360f * index / codes.length, 0.6f, 1f});
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text becomes an empty one, and the result is a new Spannable even when no code is
        // found.
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }
}
