package com.dorlatra.banliao.voicelive.audio.model;

/**
 * 音频 剪切模型
 *
 */
public class AudioClip {
    /**  音频路径 */
    public String path;
    /**  音频名字 */
    public String name;
    /**  音频开始时间 */
    public float startTime;
    /**  音频结束时间 */
    public float endTime;
}
