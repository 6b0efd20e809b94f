/*
 * Advances a wheel fling by one step per run. It clamps the starting speed, shifts totalScrollY,
 * lowers the speed by 20 and asks the handler for a redraw. At low speed it cancels itself and
 * asks the handler for a settling smooth scroll.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    float velocity;
    final float initialVelocity;
    final WheelView wheelView;

    FlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Sentinel: velocity is taken from initialVelocity on the first run
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Speeds past ±2000 are clamped, so a fling of 3000 starts at 2000.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelScroll();
            wheelView.handler.sendEmptyMessage(MessageHandler.MESSAGE_FLING);
            return;
        }
        // Pixels moved this step: a speed of 2000 gives 2000*10/1000 = 20. It is subtracted, so a
        // positive speed lowers totalScrollY.
        int velocity_y = (int) ((velocity * 10F) / 1000F);
        wheelView.totalScrollY -= velocity_y;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (float) (-wheelView.initPosition) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
            // Within a quarter item of an end, that end moves to the position before this step, so
            // the wheel stops there. The speed flips to ±40, the decay drops it to ±20, and the
            // next run ends the fling.
            double v = wheelView.totalScrollY - itemHeight * 0.25D;
            if (v < (double) top)
                top = wheelView.totalScrollY + (float) velocity_y;
            else if (wheelView.totalScrollY + itemHeight * 0.25D > (double) bottom)
                bottom = wheelView.totalScrollY + (float) velocity_y;

            if (wheelView.totalScrollY <= (double) top) {
                velocity = 40F;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= (double) bottom) {
                wheelView.totalScrollY = (int) bottom;
                velocity = -40F;
            }
        }
        if (velocity < 0.0F)
            velocity += 20F;
        else
            velocity -= 20F;
        wheelView.handler.sendEmptyMessage(MessageHandler.MESSAGE_INVALIDATE);
    }
}
