/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. The constructor
 * wraps a GestureDetector in an item touch listener and registers it on the view, so every event
 * that reaches the view's intercept stage is fed to the detector. A single tap or long press looks
 * up the child under the touch point and reports its layout position and view. Listeners are read
 * when a gesture ends, so they can be set any time after construction.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description: 利用 {@link RecyclerView.OnItemTouchListener} 处理 RecyclerView 的点击事件
 */

public class GiftTouchHelper {
    private RecyclerView recyclerView = null;
    private OnItemClickListener itemClickListener = null;
    private OnItemLongPressListener longPressListener = null;
    private GestureDetector gestureDetector = null;
    private RecyclerView.SimpleOnItemTouchListener touchListener = null;
    private Context context;

    /**
     * Registration happens here, so building the helper already starts intercepting touches on
     * recyclerView.
     */
    public GiftTouchHelper(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // The long-press result cannot consume the event. It only notifies the listener
                // when the press lands on a child.
                super.onLongPress(e);
                if (longPressListener != null) {
                    View childView = GiftTouchHelper.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        longPressListener.onItemLongPress(
                                GiftTouchHelper.this.recyclerView.getChildLayoutPosition(childView), childView);
                    }
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener, or no child under the point, the tap falls through to the
                // default result of false.
                if (itemClickListener != null) {
                    View childView = GiftTouchHelper.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        itemClickListener.onItemClick(
                                GiftTouchHelper.this.recyclerView.getChildLayoutPosition(childView), childView);
                        // Returning true makes onInterceptTouchEvent claim this event, so the
                        // child views do not also handle the tap.
                        return true;
                    }
                }
                return super.onSingleTapUp(e);
            }
        });

        // 触摸事件的拦截
        touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // True only when the detector reports the event handled, which here means a single
                // tap on a child while a click listener is set.
                if (gestureDetector.onTouchEvent(e)) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        // Each helper adds its own listener, so several helpers on one RecyclerView would each see
        // every touch.
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * 列表项被点击时回调此方法
         *
         * @param position 所点击列表项的position
         * @param v        被点击的View对象
         */
        void onItemClick(int position, View v);
    }

    /**
     * 设置列表项点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 长按事件回调接口
     */
    public interface OnItemLongPressListener {
        /**
         * 列表项被长按时回调此方法
         *
         * @param position 所长按列表项的position
         * @param v        被长按的View对象
         */
        void onItemLongPress(int position, View v);
    }

    /**
     * 设置列表项长按事件监听
     */
    public void setOnItemLongPressListener(OnItemLongPressListener listener) {
        this.longPressListener = listener;
    }
}
