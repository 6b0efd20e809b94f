package com.dorlatra.banliao.constant;

/**
 * 音视频通话邀请的类型/结果码（CmdCallBean.type 与通话消息的 call_type）
 */
public class CallConstants {
    /** 匹配来的通话 */
    public static final int MATCH = 2;
    /** 接听 */
    public static final int ACCEPT = 3;
    /** 拒绝 / 对方取消 */
    public static final int REFUSE = 4;
    /** 超时未接 */
    public static final int TIMEOUT = 5;
    /** 匹配通话结束（拒绝或超时） */
    public static final int MATCH_END = 6;
    /** 免费通话 */
    public static final int FREE_CALL = 7;
}
