// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout, not served): a scrollable row of
// text tabs bound to a ViewPager, with an indicator under the current page's tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int TEXT_SELECTED = Color.parseColor("#333333");
    private static final int TEXT_UNSELECTED = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float indicatorCornerRadius;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * As in CommonTabLayout here, the tl_ attributes in attrs are ignored: tabs always share the
     * width equally and the indicator is a fixed 16dp bar.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF5A7E"));
    }

    /**
     * Nothing is checked here, whereas the library throws IllegalStateException for a null pager
     * or adapter, for empty titles, or for titles whose count differs from the adapter's page
     * count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(12);
            tab.setSingleLine(); // one line per title, with room under it for the indicator
            tab.setPadding(pad, dp(4), pad, dp(6));
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
            this.currentTab = viewPager.getCurrentItem(); // the pager keeps a tab past its last page on its last
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadiusDp) {
        indicatorCornerRadius = dp(indicatorCornerRadiusDp);
        invalidate();
    }

    /**
     * Left empty, so the indicator jumps to a tab on onPageSelected instead of following the swipe
     * as the library's indicator does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            int left = tab.getLeft();
            if (left < getScrollX() || tab.getRight() > getScrollX() + getWidth()) {
                smoothScrollTo(left, 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float width = dp(16);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        indicatorRect.set(center - width / 2, getHeight() - dp(4), center + width / 2, getHeight() - dp(1));
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
