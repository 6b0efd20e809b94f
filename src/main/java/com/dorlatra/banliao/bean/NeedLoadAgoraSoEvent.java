package com.dorlatra.banliao.bean;

/**
 * description: 是否需要加载声网so库
 */
public class NeedLoadAgoraSoEvent {
}
