/*
 * Timer task that scrolls a ListView: run, on the timer thread, posts an empty message, and the
 * handler then calls smoothScrollBy(2, 2) on its Looper thread.
 */
package com.dorlatra.banliao.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {
    private ListView listView;

    public TimeTaskScroll(Context context, ListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }

    /**
     * Bound to the constructing thread's Looper; Handler() throws there if that thread has none.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            listView.smoothScrollBy(2, 2);
        }
    };

    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }
}
