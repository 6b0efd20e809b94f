package com.dorlatra.banliao.utils.event;

/**
 * @description: 事件总线消息体
 */
public class EventMessage<T> {

    /**
     * 事件码
     */
    public int code;

    /**
     * 数据体
     */
    public T payload;
}
