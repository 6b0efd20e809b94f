/*
 * Vertical picker that draws text items with the centred one highlighted, and ends each drag or
 * fling on a whole item. One offset in pixels, equal to the item index times itemHeight, drives
 * the drawing. A drag changes the offset directly within 0..maxOffset. A fling runs a Scroller
 * whose end is rounded to an item boundary, and computeScroll reads that back. settle rounds the
 * offset to the nearest item, stores it as selectedIndex and calls the listener. This happens
 * either on finger up with no fling running or when a fling finishes.
 */
package com.dorlatra.banliao.voicelive.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向排列的文字，上下拖动/甩动后停在某一项上，居中的那项为选中项，
 * 停下时回调 OnItemSelectedListener。一屏显示 5 项。
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    /**
     * Number of rows the default height holds; drawing also covers one extra row above and one
     * below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final android.view.GestureDetector gestureDetector;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * Row height, 40 dp converted to pixels.
     */
    private final float itemHeight;
    /** 第 0 项居中时为 0，往下滚一项加 itemHeight */
    private float offset;
    private int selectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#999999"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(17 * getResources().getDisplayMetrics().scaledDensity);
        selectedPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        scroller = new Scroller(context);
        gestureDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching stops a running fling so that a drag starts from the current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which advances to later items.
                // Clamping keeps the first and last items from leaving the centre.
                offset = Math.max(0, Math.min(maxOffset(), offset + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at the current offset, with velocity negated to match the
                // offset's direction, and is limited to 0..maxOffset.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                // 甩动的终点对齐到整项
                scroller.setFinalY(Math.round(scroller.getFinalY() / itemHeight) * (int) itemHeight);
                // Snapping example with itemHeight 110: a fling ending at 380 rounds 3.45 to 3 and
                // stops at 330. Invalidating starts the computeScroll frames.
                invalidate();
                return true;
            }
        });
    }

    public void setItems(List<String> items, int initPosition) {
        // A null list becomes an empty one, while a non-null list is kept by reference.
        this.items = items == null ? new ArrayList<String>() : items;
        setInitPosition(initPosition);
    }

    public List<String> getItems() {
        return items;
    }

    /** 直接停在第 position 项（不回调） */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        // Clamps to a valid index; with no items min gives -1 and max lifts it to 0, leaving the
        // offset at 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        offset = Math.max(0, selectedIndex) * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float maxOffset() {
        // Offset of the last item; 0 when there are zero or one items.
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is five rows (200 dp), resolved against the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Settles on release only when no fling is running; a fling started by this same up event
        // is settled later in computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Advances the fling once per frame; each invalidate asks for another frame until the
        // Scroller finishes, and then settle snaps and reports.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /** 对齐到最近的一项并回调 */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Nearest item, clamped to the list: offset 130 with itemHeight 110 rounds 1.18 to item 1
        // and moves the offset to 110.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round(offset / itemHeight)));
        offset = index * itemHeight;
        invalidate();
        selectedIndex = index;
        if (listener != null) {
            listener.onItemSelected(index, items.get(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two lines mark a band one row high around the vertical centre.
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // While scrolling, the item nearest the centre already uses the selected paint, before
        // settle runs.
        int centerIndex = Math.round(offset / itemHeight);
        // Draws the centre row plus three rows on each side, so rows sliding in at the edges are
        // painted.
        for (int i = centerIndex - VISIBLE_ITEMS / 2 - 1; i <= centerIndex + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // Row i's centre lies i*itemHeight below the view centre minus the offset, so an
            // offset of i*itemHeight centres row i.
            float y = centerY + i * itemHeight - offset;
            Paint paint = i == centerIndex ? selectedPaint : textPaint;
            // Subtracting half of ascent plus descent centres the text vertically on y instead of
            // putting its baseline there.
            canvas.drawText(items.get(i), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
