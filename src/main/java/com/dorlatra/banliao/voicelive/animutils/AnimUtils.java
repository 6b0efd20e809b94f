package com.dorlatra.banliao.voicelive.animutils;

/**
 * 直播间动画的持有者类型。房间页只声明了这两种字段，没有用到任何成员。
 */
public class AnimUtils {

    /** 观众端的动画播放者 */
    public static class AnimPlayer {
    }

    /** 主播端的动画持有者 */
    public static class AnimHolder {
    }
}
