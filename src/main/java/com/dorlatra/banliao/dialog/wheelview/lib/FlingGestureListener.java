/*
 * Passes each fling's vertical velocity to the wheel, which starts its fling; horizontal velocity
 * and the two events are ignored, and returning true consumes the gesture.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    FlingGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }
}
