/*
 * Reports the wheel's view id and current item to its onItemSelectedListener, reading the listener
 * when run rather than when constructed.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

final class ItemSelectedRunnable implements Runnable {
    final WheelView wheelView;

    ItemSelectedRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getId(), wheelView.getCurrentItem());
    }
}
