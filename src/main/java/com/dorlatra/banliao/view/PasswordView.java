/*
 * Edit text for a four-digit numeric code that hides its own text and cursor and instead draws
 * four rounded boxes, with one digit centred in each filled box and the next box to fill outlined
 * in pink. The input type allows only digits and a length filter allows only four characters. Each
 * text change redraws the view, and the listener is called when the fourth digit is typed.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Input of a 4 digit password (youth mode), drawn as 4 boxes with one digit each.
 * The listener hears when the last box is filled.
 */
public class PasswordView extends AppCompatEditText {

    private static final int SIZE = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextFinishListener onTextFinishListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at SIZE, so onDraw never sees more characters than there
        // are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIZE)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(0xffcccccc);
        textPaint.setColor(0xff333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view at least 56dp tall so the boxes have room even when the text line
        // measures shorter.
        int height = Math.max(getMeasuredHeight(), (int) dp(56));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires only when the text grows to SIZE; deleting a digit, or replacing one at full
        // length, does not make lengthAfter exceed lengthBefore, so the listener does not fire
        // again.
        if (text.length() == SIZE && lengthAfter > lengthBefore && onTextFinishListener != null) {
            onTextFinishListener.onTextFinish(text, SIZE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = dp(10);
        // Boxes are square: the side is the smaller of a quarter of the width left after three
        // gaps and the height less 2dp; e.g. width 400px at 3x density gives (400 - 90) / 4 =
        // 77.5px and left (400 - 310 - 90) / 2 = 0.
        float side = Math.min((getWidth() - gap * (SIZE - 1)) / SIZE, getHeight() - dp(2));
        float left = (getWidth() - side * SIZE - gap * (SIZE - 1)) / 2;
        float top = (getHeight() - side) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < SIZE; i++) {
            box.set(left, top, left + side, top + side);
            // The box at index length is the next one to fill; with all four filled, no box is
            // highlighted.
            boxPaint.setColor(i == length ? 0xffff5e8e : 0xffcccccc);
            canvas.drawRoundRect(box, dp(4), dp(4), boxPaint);
            if (i < length) {
                // ascent is negative, so this baseline puts the middle of the glyph's height on
                // the box centre.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
            left += side + gap;
        }
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int size);
    }
}
