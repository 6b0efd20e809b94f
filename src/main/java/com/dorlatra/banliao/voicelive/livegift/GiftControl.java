package com.dorlatra.banliao.voicelive.livegift;

import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;

import java.util.LinkedList;

/**
 * 把收到的礼物分给四个连击条：正在显示同一人同一礼物的条直接累加数量，否则进队列，
 * 有空闲的条就取队首显示。贵族的礼物插到队首。
 */
public class GiftControl implements GiftFrameLayout.OnGiftFinishListener {

    public interface GiftControlListener {
        void onGiftFinished(GiftItem giftItem);
    }

    private final GiftFrameLayout[] slots;
    private final LinkedList<GiftItem> queue = new LinkedList<>();
    private GiftControlListener listener;

    public GiftControl(GiftFrameLayout slot1, GiftFrameLayout slot2, GiftFrameLayout slot3, GiftFrameLayout slot4) {
        slots = new GiftFrameLayout[]{slot1, slot2, slot3, slot4};
        for (GiftFrameLayout slot : slots) {
            slot.setOnGiftFinishListener(this);
        }
    }

    public void setListener(GiftControlListener listener) {
        this.listener = listener;
    }

    public synchronized void add(GiftItem gift, boolean isNobility) {
        for (GiftFrameLayout slot : slots) {
            if (slot.isShowingGift(gift.getGiftId(), gift.getSenderId())) {
                slot.addCount(gift.getGiftCount());
                return;
            }
        }
        if (isNobility) {
            queue.addFirst(gift);
        } else {
            queue.addLast(gift);
        }
        dispatch();
    }

    private void dispatch() {
        for (GiftFrameLayout slot : slots) {
            if (queue.isEmpty()) {
                return;
            }
            if (!slot.isPlaying()) {
                slot.showGift(queue.removeFirst());
            }
        }
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    /** 当前连击条上这个人送这个礼物的累计数量，没有在显示时为 1 */
    public int calcGiftValue(int giftId, int senderId) {
        for (GiftFrameLayout slot : slots) {
            if (slot.isShowingGift(giftId, senderId)) {
                return slot.getCount();
            }
        }
        return 1;
    }

    /** 清空队列并立即清掉所有连击条 */
    public synchronized void release() {
        queue.clear();
        for (GiftFrameLayout slot : slots) {
            slot.clear();
        }
    }

    @Override
    public synchronized void onGiftFinished(GiftFrameLayout layout, GiftItem giftItem) {
        dispatch();
        if (listener != null) {
            listener.onGiftFinished(giftItem);
        }
    }
}
