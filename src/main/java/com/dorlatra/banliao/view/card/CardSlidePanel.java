/*
 * Keeps VIEW_COUNT card views for a run of adapter positions starting at isShowing, stacks them
 * with shrinking scale and growing downward offset, and lets the top one be dragged. A drag starts
 * in onInterceptTouchEvent once the finger moves past touch slop from a down on the top card's
 * draggable area, so taps still reach the card's children. onTouchEvent moves and tilts the card,
 * and on release it either springs the card back or calls vanish. After the exit animation,
 * onCardGone moves the view to the bottom, advances isShowing and rebinds; while any animation
 * runs, every touch and button call is swallowed.
 */
package com.dorlatra.banliao.view.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the top one follows the finger and, dragged far or flung sideways, slides out
 * to the left (skip) or the right (like); the next card then comes to the top. The buttons of the
 * screen slide the top card out with vanishOnBtnClick.
 */
public class CardSlidePanel extends ViewGroup {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    /**
     * Only four views exist whatever the adapter count; they are reused as cards leave.
     */
    private static final int VIEW_COUNT = 4;
    private static final float SCALE_STEP = 0.05f;
    private static final long ANIM_DURATION = 300;

    /** The card views, index 0 on top. */
    private final List<View> viewList = new ArrayList<>();
    /** The adapter position each card view shows, -1 when it shows none. */
    private final List<Integer> boundList = new ArrayList<>();

    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    /**
     * Adapter position of the top card; card view i shows position isShowing + i.
     */
    private int isShowing = 0;
    /**
     * Last position reported through onShow, so the same top card is not announced twice.
     */
    private int lastShown = -1;
    /**
     * True during spring-back and exit animations; it blocks touches and vanishOnBtnClick.
     */
    private boolean animating;

    private final int yOffsetStep;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean downOnCard;
    private VelocityTracker velocityTracker;

    /**
     * Any data change marks every view unbound, so bindCards binds them all again even at
     * unchanged positions.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            for (int i = 0; i < boundList.size(); i++) {
                boundList.set(i, -1);
            }
            bindCards();
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        yOffsetStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Eight times the system minimum, so only a brisk sideways fling throws a card out without
        // a long drag.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    public void setAdapter(CardAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        removeAllViews();
        viewList.clear();
        boundList.clear();
        isShowing = 0;
        lastShown = -1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < VIEW_COUNT; i++) {
            // Inflated with this panel as parent only to get layout params; attaching is left to
            // addView below.
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            card.setVisibility(GONE);
            viewList.add(card);
            boundList.add(-1);
            // The top card is the last child, so it is drawn over the others.
            addView(card, 0);
        }
        bindCards();
    }

    /**
     * Binds every card view whose position changed, hides those past the data, and reports a new
     * top card.
     */
    private void bindCards() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // Example: with isShowing 5 the views show positions 5 to 8, and a view whose
            // boundList entry already holds its position is not rebound.
            int position = isShowing + i;
            if (position < count) {
                if (boundList.get(i) != position) {
                    adapter.bindView(card, position);
                    boundList.set(i, position);
                }
                card.setVisibility(VISIBLE);
            } else {
                boundList.set(i, -1);
                card.setVisibility(GONE);
            }
        }
        arrangeCards();
        // onShow fires only while a card remains, and only when the top position differs from the
        // last one announced.
        if (isShowing < count && lastShown != isShowing) {
            lastShown = isShowing;
            if (cardSwitchListener != null) {
                cardSwitchListener.onShow(isShowing);
            }
        }
    }

    /** Puts each card at rest: the lower a card lies, the smaller and lower it is. */
    private void arrangeCards() {
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // Card i is scaled by 1 - 0.05i and moved down i steps, so the fourth card sits at
            // 0.85 and 30dp lower; any translation and rotation left by a drag is cleared here
            // too.
            float scale = 1 - SCALE_STEP * i;
            card.setTranslationX(0);
            card.setTranslationY(yOffsetStep * i);
            card.setRotation(0);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        // Room for the lowest card's offset of three steps plus vertical padding; at 3x density
        // that is 90px plus padding.
        int extra = yOffsetStep * (VIEW_COUNT - 1) + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightSpec;
        if (heightMode == MeasureSpec.EXACTLY) {
            // With an exact height, every child gets that height less the extra room, never below
            // zero.
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - extra), MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int heightSpec = childHeightSpec;
            // Without an exact height, a child with a fixed pixel height keeps it and the others
            // measure unconstrained.
            if (heightMode != MeasureSpec.EXACTLY && lp != null && lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY), heightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // A wrap-content height is the tallest child plus the extra room, capped by an at-most
        // limit.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + extra;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            // Every child sits at the same padded corner; the stacked look comes only from the
            // translation and scale set in arrangeCards.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private View topCard() {
        // There is no top card before an adapter is set or once every adapter position has left.
        if (viewList.isEmpty() || adapter == null || isShowing >= adapter.getCount()) {
            return null;
        }
        return viewList.get(0);
    }

    private boolean isOnTopCard(float x, float y) {
        View card = topCard();
        if (card == null) {
            return false;
        }
        Rect area = adapter.obtainDraggableArea(card);
        if (area == null) {
            area = new Rect(0, 0, card.getWidth(), card.getHeight());
        }
        // The top card is at rest when a gesture starts, so its layout left and top are enough to
        // convert panel coordinates to the card's own.
        float localX = x - card.getLeft();
        float localY = y - card.getTop();
        return area.contains((int) localX, (int) localY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (animating) {
            // Swallows every event while animating, so neither the panel nor a card's children
            // react mid-animation.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                // The down is only recorded, not taken, so a child of the card can still receive
                // the tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downOnCard && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Stops a scrolling parent from taking over the gesture once the card drag
                    // starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                // Up and cancel stay with the panel only if a drag has already started.
                return dragging;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        downOnCard = isOnTopCard(downX, downY);
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (animating) {
            return true;
        }
        View card = topCard();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                // If the down missed the top card's draggable area, returning false gives up the
                // rest of the gesture.
                return downOnCard;
            case MotionEvent.ACTION_MOVE:
                if (!downOnCard || card == null) {
                    return false;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                dragging = true;
                float dx = ev.getX() - downX;
                card.setTranslationX(dx);
                card.setTranslationY(ev.getY() - downY);
                // The tilt grows with horizontal offset: dragging half the panel's width tilts the
                // card 7.5 degrees.
                card.setRotation(getWidth() == 0 ? 0 : dx / getWidth() * 15);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!downOnCard || card == null) {
                    return false;
                }
                float velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                float offsetX = card.getTranslationX();
                // Far means beyond a quarter of the width, e.g. an offset of 300px on a 1080px
                // panel, which is over 270.
                boolean far = Math.abs(offsetX) > getWidth() / 4f;
                // A fling counts only if it goes the same way the card is already offset, so
                // flinging back toward the centre springs the card back.
                boolean flung = Math.abs(velocityX) > minFlingVelocity && Math.signum(velocityX) == Math.signum(offsetX);
                // A cancel never throws the card out, and an offset of zero has no side to go to.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offsetX != 0 && (far || flung)) {
                    vanish(offsetX > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
                } else {
                    animating = true;
                    card.animate().translationX(0).translationY(0).rotation(0).setDuration(ANIM_DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animating = false;
                                }
                            }).start();
                }
                dragging = false;
                downOnCard = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Slides the top card out, to the right for VANISH_TYPE_RIGHT and to the left otherwise.
     */
    public void vanishOnBtnClick(int type) {
        // Ignored while a card is moving or when no card is left.
        if (animating || topCard() == null) {
            return;
        }
        vanish(type);
    }

    private void vanish(final int type) {
        final View card = viewList.get(0);
        final int index = isShowing;
        // Panel width plus card width carries the card fully out from anywhere in the panel;
        // before layout both are zero, so twice the screen width is used instead.
        float distance = getWidth() + card.getWidth();
        if (distance == 0) {
            distance = getResources().getDisplayMetrics().widthPixels * 2;
        }
        animating = true;
        card.animate().translationX(type == VANISH_TYPE_RIGHT ? distance : -distance)
                .rotation(type == VANISH_TYPE_RIGHT ? 20 : -20)
                .setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for the view's later animations,
                        // so it is cleared here to stop onCardGone from running again.
                        card.animate().setListener(null);
                        animating = false;
                        onCardGone(index, type);
                    }
                }).start();
    }

    /** Reports the card gone and moves its view to the bottom of the stack for the next position. */
    private void onCardGone(int index, int type) {
        // The gone view moves to the end of viewList with no bound position and to the bottom of
        // the drawing order. bindCards then rebinds only that view, at isShowing + 3, and
        // arrangeCards clears its exit translation.
        View card = viewList.remove(0);
        boundList.remove(0);
        viewList.add(card);
        boundList.add(-1);
        removeView(card);
        addView(card, 0);
        isShowing = index + 1;
        if (cardSwitchListener != null) {
            // Listeners hear onCardVanish before onShow for the next top card, which bindCards
            // sends.
            cardSwitchListener.onCardVanish(index, type);
        }
        bindCards();
    }

    public interface CardSwitchListener {
        /** The card at index is now on top. */
        void onShow(int index);

        /** The card at index left: type VANISH_TYPE_LEFT (skip) or VANISH_TYPE_RIGHT (like). */
        void onCardVanish(int index, int type);
    }
}
