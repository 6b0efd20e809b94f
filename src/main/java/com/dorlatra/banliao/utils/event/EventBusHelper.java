/*
 * Wraps the default EventBus so a component receives integer-coded events through one
 * EventHandler: the owner calls register() to start and unregister() to stop, and the static post
 * methods wrap a code and an optional payload in a message. Both subscribers run on the main
 * thread and forward to the same handler. Sticky messages also reach helpers registered after
 * posting, until removeStickyEvents clears every sticky event on the default bus.
 */
package com.dorlatra.banliao.utils.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: EventBus工具类
 *
 */
public class EventBusHelper {
    private EventHandler handler;

    public EventBusHelper(EventHandler handler) {
        this.handler = handler;
    }

    public void register() {
        // The isRegistered check makes repeated register calls harmless, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static <T> void postEvent(int code, T data) {
        EventMessage<T> message = new EventMessage<>();
        message.code = code;
        if (data != null) {
            message.payload = data;
        }
        EventBus.getDefault().post(message);
    }

    /**
     * 发送粘性事件
     */
    public static <T> void postStickyEvent(int code, T data) {
        StickyEventMessage<T> message = new StickyEventMessage<>();
        message.code = code;
        if (data != null) {
            message.payload = data;
        }
        EventBus.getDefault().postSticky(message);
    }

    public static void removeStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Every registered helper receives every EventMessage whatever its code, so filtering by code
     * is left to the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventMessage message) {
        handler.handle(message.code, message.payload);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSubscribeSticky(StickyEventMessage message) {
        handler.handle(message.code, message.payload);
    }

    public interface EventHandler {
        void handle(int code, Object payload);
    }
}
