/*
 * Changes how fast smoothScrollToPosition scrolls: each call builds a LinearSmoothScroller whose
 * per-pixel time comes from the adjustable MILLISECONDS_PER_INCH.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScollLinearLayoutManager extends LinearLayoutManager {

    private float MILLISECONDS_PER_INCH = 25f;

    private Context contxt;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScollLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density gives milliseconds per pixel. At 25 and density 3.0, each
                // pixel takes about 8.3 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    //设置滚动的速度
    public void setSpeedSlow(float dp) {
        MILLISECONDS_PER_INCH = dp;//数值越大，滑动越慢
        // Adds 0.3 × density. At dp 10 and density 2 the value is 10.6. This only affects scrolls
        // started after the call.
        MILLISECONDS_PER_INCH = MILLISECONDS_PER_INCH + 0.3f * (contxt.getResources().getDisplayMetrics().density);
    }
}
