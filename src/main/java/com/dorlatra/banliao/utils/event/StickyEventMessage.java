package com.dorlatra.banliao.utils.event;

/**
 * @description: 粘性,事件总线消息体
 *
 */
class StickyEventMessage<T> {

    /**
     * 事件码
     */
    public int code;

    /**
     * 数据体
     */
    public T payload;
}
