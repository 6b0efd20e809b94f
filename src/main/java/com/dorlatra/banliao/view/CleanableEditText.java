/*
 * An EditText whose right compound drawable acts as a clear button. The button shows while the
 * field has text and clearing is enabled, and a tap on it empties the text and notifies the
 * listener. An optional search icon fills that slot while the field is empty. The error setters
 * color the text red and set a flag, so the next edit or focus gain clears the error and restores
 * the original color.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorlatra.banliao.R;

public class CleanableEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    public interface CleanableEditTextListener {
        void onClean();
    }

    private CleanableEditTextListener mListener;

    private Drawable mDelDrawable;
    private Drawable mSearchDrawable;
    private boolean isNeedShowError = false;
    /**
     * Mirrors setEnabled. When false, taps on the right drawable do not clear, and text changes
     * hide the clear icon.
     */
    private boolean mClickClear = true;
    /**
     * Captured in init, before any error recolors the text, so setError with an empty message can
     * restore it; black is used if it is null.
     */
    private ColorStateList oldColor;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        mDelDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_clear);
        this.addTextChangedListener(this);
        this.setOnFocusChangeListener(this);
        setClearDrawableVisible(false);
        oldColor = getTextColors();
    }

    public void setCleanableEditTextListener(CleanableEditTextListener listener) {
        mListener = listener;
    }

    public void setDeleteIcon(int resid){
        // Only stores the drawable; it appears the next time setClearDrawableVisible(true) runs.
        mDelDrawable = getResources().getDrawable(resid);
    }


    public void setSearchIcon(int resid){
        mSearchDrawable = getResources().getDrawable(resid);
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1],
                mSearchDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mClickClear = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable fills the strip between getTotalPaddingRight and getPaddingRight
            // from the right edge. For example, with width 600, padding 20 and total padding 80,
            // an x between 520 and 580 clears.
            boolean isClean = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight()));
            if (isClean && mClickClear) {
                setText("");
                setClearDrawableVisible(false);
                if (mListener != null) {
                    mListener.onClean();
                }
            }
        }

        // The event is still passed to EditText, so the tap is also handled as a normal touch.
        return super.onTouchEvent(event);
    }

    public void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable = null;
        if (visible) {
            rightDrawable = mDelDrawable;
        } else if (TextUtils.isEmpty(getText().toString().trim())) {
            if (mSearchDrawable != null) {
                rightDrawable = mSearchDrawable;
            }
        }
        // The clear icon replaces any existing right drawable, such as the search icon.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable, getCompoundDrawables()[3]);


    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isNeedShowError) {
            // Resolves to setError(String), the most specific overload for null, which also
            // restores the saved text color.
            setError(null);
        }
        setClearDrawableVisible(s.length() > 0 && mClickClear);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && getText().length() > 0) {
            if (isNeedShowError) {
                setError(null);
            }
            // On focus with text, the clear icon shows only if clearing is enabled; losing focus
            // or having no text hides it.
            setClearDrawableVisible(mClickClear);
        } else {
            setClearDrawableVisible(false);
        }
    }

    /**
     * A resource id of 0 is ignored.
     */
    public void setError(int resid) {
        if (resid != 0) {
            String error = getResources().getString(resid);
            super.setError(error, null);
            setTextColor(0xffff0000);
            requestFocus();
            isNeedShowError = true;
        }

    }

    public void setError(String error) {
        if (!TextUtils.isEmpty(error)) {
            super.setError(error, null);
            setTextColor(0xffff0000);
            requestFocus();
            isNeedShowError = true;
        } else {
            super.setError(null);
            if (oldColor != null)
                setTextColor(oldColor);
            else
                setTextColor(0xff000000);
        }

    }
}
