/*
 * Draws a five-row picker from an ArrayWheelAdapter and turns touches into scrolling. Moving the
 * finger up raises totalScrollY, and every itemHeight of it moves one item past initPosition.
 * getCurrentItem rounds this to an index, wrapped when looping and clamped otherwise. At most one
 * scheduled task, a settle every 10 ms or a fling every 5 ms, runs on the single background
 * thread. It is held in mFuture, and each new scroll, settle or touch-down cancels it first.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dorlatra.banliao.dialog.wheelview.adapter.ArrayWheelAdapter;
import com.dorlatra.banliao.dialog.wheelview.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel. Dragging scrolls it, a fling keeps it turning (FlingTask), and it always
 * settles on a whole item (SmoothScrollTask); the settled index then goes to the listener.
 * totalScrollY is the scroll in pixels from initPosition, the item set by setCurrentItem.
 */
public class WheelView extends View {

    /**
     * Tag given to smoothScroll; onTouchEvent passes DAGGLE after a plain drag.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * onMeasure divides an exact height by this. onDraw draws this many plus one extra row on each
     * side (i from -3 to 3), so partly scrolled rows at the edges still show.
     */
    private static final int ITEMS_VISIBLE = 5;

    /**
     * These fields are package-private, so other classes in this package can reach them.
     */
    final MessageHandler handler;
    OnItemSelectedListener onItemSelectedListener;
    float totalScrollY;
    /**
     * Starts at 2.2 times the text size and becomes height/5 when onMeasure gets an exact height.
     */
    float itemHeight;
    int initPosition;
    boolean isLoop = true;

    private ArrayWheelAdapter adapter;
    private final GestureDetector gestureDetector;
    private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        paintOuterText.setColor(0xffa8a8a8);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(0xff2a2a2a);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTypeface(Typeface.DEFAULT_BOLD);
        paintIndicator.setColor(0xffd5d5d5);
        paintIndicator.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // E.g. 17sp at density 3 is 51px, giving rows of 112.2px.
        itemHeight = textSize * 2.2f;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Shows the item at currentItem in the middle, with no report to the listener. */
    public void setCurrentItem(int currentItem) {
        // Cancels first so a running settle or fling cannot move the wheel away from the new
        // position.
        cancelScroll();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /** The index now in the middle of the wheel. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // E.g. initPosition 2, itemHeight 100 and totalScrollY 260 round to 2 + 3 = 5. With 4
        // items this wraps to 1 when looping and clamps to 3 when not.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // The double modulo keeps negative indices in range, e.g. -1 with 4 items gives 3.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    void cancelScroll() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /** Settles on the nearest whole item. */
    void smoothScroll(ACTION action) {
        cancelScroll();
        // Brings the remainder into [0, itemHeight) even for negative scroll, since Java's % keeps
        // the sign, e.g. -30 with 100 gives 70.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Picks the nearer whole item for SmoothScrollTask: a remainder of 60 of 100 gives +40 (on
        // to 300), while 20 gives -20 (back to 200). This matches the rounding in getCurrentItem.
        if (offset > itemHeight / 2.0F) {
            offset = (int) (itemHeight - offset);
        } else {
            offset = -offset;
        }
        mFuture = mExecutor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void fling(float velocityY) {
        cancelScroll();
        mFuture = mExecutor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    void notifyItemSelected() {
        if (onItemSelectedListener != null) {
            // View.postDelayed runs the report on the UI thread 200 ms later, and only when a
            // listener is set.
            postDelayed(new ItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow shuts the executor down, and a shut-down executor rejects new
        // tasks. A reattached view therefore needs a fresh one before the next scroll.
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScroll();
        // Interrupts any running task and ends the thread, so it does not outlive the view.
        mExecutor.shutdownNow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        // With an exact height the rows fill it, e.g. 500px gives itemHeight 100.
        if (heightMode == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            itemHeight = (float) height / ITEMS_VISIBLE;
        } else {
            // Otherwise the height is five rows of the current itemHeight, capped by an AT_MOST
            // limit.
            height = (int) (itemHeight * ITEMS_VISIBLE);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unconstrained width falls back to eight text sizes.
            width = (int) (paintCenterText.getTextSize() * 8);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two indicator lines frame the middle row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (count == 0) {
            return;
        }
        // floor, not a cast, keeps negative scroll right: -30 with 100 gives change -1 and offset
        // 70, so rows shift up 70px from one item earlier.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int current = getCurrentItem();
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - offset;
            // Only the row within half an item of the centre that is also the current index gets
            // the bold centre paint.
            Paint paint = Math.abs(itemCenter - centerY) < itemHeight / 2 && index == current ? paintCenterText : paintOuterText;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting (ascent + descent) / 2 puts the text baseline
            // where the glyphs centre on itemCenter.
            canvas.drawText(getContentText(adapter.getItem(index)), centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        return item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. Its result, true when its listener handled the
        // event, decides at ACTION_UP whether this view settles.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                previousY = event.getRawY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Without looping, the drag may pass the first or last item by a quarter row.
                    // E.g. with 5 items, initPosition 2 and itemHeight 100, totalScrollY is held
                    // within -225 to 225.
                    float top = -initPosition * itemHeight - itemHeight * 0.25f;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight + itemHeight * 0.25f;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a fling the scheduled fling task moves the wheel, so a settle here would
                // cancel it.
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        invalidate();
        // Returns true so the view keeps receiving the rest of the gesture.
        return true;
    }
}
