/*
 * Turns the scroll tasks' codes into view calls on the handler's thread. It redraws after each
 * step, settles with a FLING smooth scroll when a fling slows down, and notifies the selection
 * when a smooth scroll stops. Unknown codes are ignored.
 */
package com.dorlatra.banliao.dialog.wheelview.lib;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    public static final int MESSAGE_INVALIDATE = 1000;
    public static final int MESSAGE_FLING = 2000;
    public static final int MESSAGE_SCROLL_STOP = 3000;
    final WheelView wheelView;

    MessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_INVALIDATE:
                wheelView.invalidate();
                break;

            case MESSAGE_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case MESSAGE_SCROLL_STOP:
                wheelView.notifyItemSelected();
                break;
        }
    }
}
