/*
 * Plain subclass of the AppCompat edit text that adds no behaviour; its three constructors only
 * pass their arguments to the matching super constructors.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit field of the basic data page (the nickname input).
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
