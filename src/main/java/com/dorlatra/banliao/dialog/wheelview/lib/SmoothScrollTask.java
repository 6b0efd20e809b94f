/*
 * Eases the wheel by a given pixel distance, moving a tenth of what remains on each run and at
 * least one pixel. It stops when a pixel or less is left, or when a non-looping wheel reaches an
 * end; either stop notifies the selection.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

import java.util.TimerTask;

final class SmoothScrollTask extends TimerTask {
    int distance;
    int remainingDistance;
    int step;
    final WheelView wheelView;

    SmoothScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.distance = distance;
        // Sentinel: remainingDistance is taken from distance on the first run
        remainingDistance = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = distance;
        }
        // Example: a distance of 50 gives steps of 5, 4, 4, 3 and so on. The int cast rounds
        // toward zero, so a remainder under 10 moves one pixel per run.
        step = (int) ((float) remainingDistance * 0.1F);
        if (step == 0) {
            if (remainingDistance < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(remainingDistance) <= 1) {
            wheelView.cancelScroll();
            wheelView.handler.sendEmptyMessage(MessageHandler.MESSAGE_SCROLL_STOP);
            return;
        }

        wheelView.totalScrollY = wheelView.totalScrollY + step;

        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;

            // A step that would land on or past either end is undone before stopping, so
            // totalScrollY keeps its value from before this run.
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = wheelView.totalScrollY - step;
                wheelView.cancelScroll();
                wheelView.handler.sendEmptyMessage(MessageHandler.MESSAGE_SCROLL_STOP);
                return;
            }
        }

        wheelView.handler.sendEmptyMessage(MessageHandler.MESSAGE_INVALIDATE);
        remainingDistance = remainingDistance - step;
    }
}
