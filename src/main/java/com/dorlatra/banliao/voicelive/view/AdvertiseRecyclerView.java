/*
 * A RecyclerView that swallows every touch, so only code can scroll it.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动滚动的公告列表：只由代码滚动（smoothScrollToPosition），不响应手指拖动
 */
public class AdvertiseRecyclerView extends RecyclerView {

    public AdvertiseRecyclerView(Context context) {
        super(context);
    }

    public AdvertiseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true keeps touches from reaching child views. onTouchEvent then consumes them
        // without calling super, so no drag or fling starts.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
