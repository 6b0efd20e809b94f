/*
 * Filters edits to a money field. It rebuilds the text as it would read after the edit and rejects
 * the edit by returning "" unless the text has no leading dot, has at most two decimals, parses as
 * a number and is not above maxValue; returning null keeps the edit.
 */
package com.dorlatra.banliao.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：最多两位小数，且不能超过给定上限
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private final double maxValue;

    public DecimalInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        // Example: "12.3" with "45" typed at the end gives "12.345", which has three decimals and
        // is rejected.
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS)) {
            return "";
        }
        try {
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
