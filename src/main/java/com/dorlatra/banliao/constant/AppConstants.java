/*
 * Gathers app-wide values in one class whose members are all static fields. They cover result and
 * error codes, string keys, notification event names, task type names, page and animation
 * addresses, prompt texts, audio recording settings, and the call-signalling codes exchanged
 * between caller and callee. Each field that is final with a constant initializer is a
 * compile-time constant copied into the classes that read it, so changing one means rebuilding
 * those classes. Fields without final are shared mutable state that any code can reassign at
 * runtime.
 */
package com.dorlatra.banliao.constant;

/**
 * <p>
 * App常量
 */
public class AppConstants {

    public static final int RESULT_CODE_409 = 409;
    public static final int RESULT_CODE_617 = 617;
    public static final int RESULT_CODE_618 = 618;

    public static final int SOURCE_TYPE_3 = 3;

    /**
     * Not final, so these are read at runtime and cannot be used as switch case labels; TYPE_n
     * holds n unless some code reassigns it.
     */
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
    public static int TYPE_7 = 7;
    public static int TYPE_8 = 8;
    public static int TYPE_9 = 9;
    public static int TYPE_10 = 10;
    public static int TYPE_11 = 11;
    public static int TYPE_12 = 12;

    /**
     * These two are also non-final, unlike the other result codes, so a reassignment anywhere
     * changes what every reader sees.
     */
    public static int RESULT_CODE_425 = 425;
    public static int RESULT_CODE_607 = 607;

    public static final String SB0_KEY = "sb0";
    public static final String SB1_KEY = "sb1";
    public static final String SB2_KEY = "sb2";
    public static final String SB3_KEY = "sb3";
    public static final String SB4_KEY = "sb4";
    public static final String SB5_KEY = "sb5";

    public static final String USER_PROTOCOL_URL = "http://static.example/protocol/app/user.html";
    public static final String SECRET_PROTOCOL_URL = "http://docs.example/protocol/app/secret.html";

    public static final String USER_INFO_KEY = "userinfo";

    public static final int MAX_PHOTO_COUNT_TAG = 100;

    /**
     * A mutable process-wide flag that starts as false and can be set by any class.
     */
    public static boolean FLAG_ENABLED = false;

    /**
     * 消息通知
     */
    public static final String CHAT_ROOM_NOTIFY = "chatRoomNotify";//聊天房通知
    public static final String SEND_PRESENT = "sendPresent";
    public static final String HOST_OFFLINE = "hostOffline";//房主下线
    public static final String SYSTEM_NOTIFICATION = "systemNotification";//系统消息
    public static final String NEW_SYSTEM_NOTIFICATION = "newSystemNotification";//系统消息
    public static final String CHAT_ROOM_FINISH_NOTIFY = "chatRoomFinishNotify";
    public static final String LEVEL_WEALTH_UPGRADE = "levelWealthUpgrade";//财富升级
    public static final String FRESH_USER_INFO = "freshUserInfo";//更新用户信息
    public static final String NEW_MESSAGE_NOTIFICATION = "newMessageNotification";//新聊天消息

    public static final int NOTIFY_KIND_1 = 1;
    public static final int NOTIFY_KIND_2 = 2;
    public static final int NOTIFY_KIND_3 = 3;

    public static final String FINAL_SVGA_URL = "http://static.example/svga/final.svga";
    public static final String FINAL_END_SVGA_URL = "http://static.example/svga/final_end.svga";
    public static final String FINAL_END_SVGA_URL_2 = "http://static.example/svga/final_end.svga";
    public static final String FINAL_END_SVGA_URL_3 = "http://static.example/svga/final_end.svga";
    public static final String MATCH_SUCCEED_SVGA_URL = "http://static.example/svga/matchSucceed.svga";

    /**
     * 任务类型
     */
    public static final String TASK_CLEAR_NOVICE = "TASK_CLEAR_NOVICE";
    public static final String TASK_HEADPIC = "TASK_HEADPIC";
    public static final String TASK_REALNAME = "TASK_REALNAME";
    public static final String TASK_USERINFO = "TASK_USERINFO";
    public static final String TASK_PHOTO = "TASK_PHOTO";
    public static final String TASK_VIDEO = "TASK_VIDEO";
    public static final String TASK_USER_AUDIO = "TASK_USER_AUDIO";

    public static final String SECURITY_CENTER_URL = "http://static.example/protocol/app/security_center.html";//安全中心

    public static final String LOGOFF_URL = "http://static.example/protocol/app/logoff.html";//注销账号
    public static final String VIP_URL = "http://static.example/protocol/app/vip.html";//VIP
    public static final String DIAMOND_URL = "http://static.example/protocol/app/diamond.html";//钻石

    public static final String ATTRACTION_GIFT_TIP_MALE = "恭喜，你的魅力吸引的小哥哥，12小时内回消息还可以收到他的神秘礼物哦";
    public static final String ATTRACTION_GIFT_TIP_FEMALE = "恭喜，你的魅力吸引的小姐姐，12小时内回消息还可以收到他的神秘礼物哦";





    public static final int RESULT_CODE_611 = 611;

    public static final int RESULT_CODE_612 = 612;
    public static final int RESULT_CODE_613 = 613;
    public static final int RESULT_CODE_616 = 616;
    public static final int RESULT_CODE_421 = 421;

    public static final String LOG_FILE_NAME = "log.txt";
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String USER_ONLINE_EVENT = "userOnline";//上线事件
    /**
     * Holds the same text as SEND_PRESENT, so the two names cannot be told apart by string value.
     */
    public static final String SEND_PRESENT_EVENT = "sendPresent";//发送礼物事件
    public static final int ERROR_CODE_600901 = 600901;//错误码

    public static final String NETWORK_ERROR_MSG = "网络错误，请检查网络后再试";
    public static final int RECORD_STATE_1 = 1;

    public static final int RECORD_STATE_2 = 2;
    public static final int RECORD_STATE_3 = 3;

    /**
     * AUDIO_WAV_EXT and AUDIO_FILE_SUFFIX both hold .wav, but only the suffix is final and a
     * compile-time constant.
     */
    public static String AUDIO_WAV_EXT = ".wav";
    public static String AUDIO_PCM_EXT = ".pcm";
    public static final String AUDIO_FILE_SUFFIX = ".wav";
    public static final int MSG_TYPE_1 = 1;
    public static final int MSG_TYPE_2 = 2;
    /**
     * At 16000 samples per second with RECORD_INTERVAL_MS of 1000, each interval spans 16000
     * samples per channel.
     */
    public static final int AUDIO_SAMPLE_RATE = 16000;
    public static final int RECORD_INTERVAL_MS = 1000;
    /**
     * key名
     */
    public static final String HX_NAME_KEY = "hxn_wxexxthc";

    public static final String TASK_MESSAGE = "TASK_MESSAGE";
    public static final String TASK_COMMENT = "TASK_COMMENT";
    public static final String TASK_UPVOTE = "TASK_UPVOTE";
    public static final String TASK_FOLLOW = "TASK_FOLLOW";
    public static final String TASK_ONLINE = "TASK_ONLINE";
    public static final String TASK_MATCH_TEXT = "TASK_MATCH_TEXT";
    public static final String TASK_MATCH_AUDIO = "TASK_MATCH_AUDIO";
    public static final String TASK_MATCH_VIDEO = "TASK_MATCH_VIDEO";

    public static final String LABEL_KEY = "label";
    public static final String GIFT_INFO_KEY = "giftinfo";
    public static final String REPORT_KEY = "report";
    public static final String CONFIG_INFO_KEY = "configinfo";
    public static final String SOUNDS_KEY = "sounds";
    public static final String SAY_HELLO_KEY = "sayhellow";
    public static final String CHAT_HX_NAME_KEY = "chat_hxname";
    public static final String ONLINE_STATUS_KEY = "OnlineStatus";
    public static final String SVGA_KEY = "svga";

    /**
     * MODE_1 and MODE_ONE are both 1, and MODE_ZERO, LEVEL_ZERO and STATUS_ZERO are all 0, so a
     * switch may list only one name per value.
     */
    public static final int MODE_2 = 2;
    public static final int MODE_1 = 1;
    public static final int MODE_ONE = 1;
    public static final int MODE_ZERO = 0;
    public static final int LEVEL_ZERO = 0;
    public static final int STATUS_ZERO = 0;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;

    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    /**
     * 登录接口返回这两个码时不弹提示
     */
    public static final int SILENT_CODE_1 = CODE_501;
    public static final int SILENT_CODE_2 = CODE_502;
    public static final int CODE_IGNORED_1 = CODE_501;
    public static final int CODE_IGNORED_2 = CODE_502;

    /**
     * 通话信令（CallBean.type，经 RTM 点对点发送）。与 CallConstants 取同一套值：
     * 被叫方发出的 ACCEPT/REFUSE/TIMEOUT/MATCH_END 在主叫方就是 CALL_CONNECTED/CALL_CANCEL/CALL_TIMEOUT/MATCH_RESULT。
     */
    public static final int CALL_INVITE = 1;//拨打电话
    public static final int MATCH_INVITE = CallConstants.MATCH;//匹配来电
    public static final int CALL_CONNECTED = CallConstants.ACCEPT;//接听
    public static final int CALL_CANCEL = CallConstants.REFUSE;//取消 / 拒绝
    public static final int CALL_TIMEOUT = CallConstants.TIMEOUT;//超时未接
    public static final int MATCH_RESULT = CallConstants.MATCH_END;//匹配通话结束
    public static final int CALL_HANG_UP = 8;//电话挂断
    public static final int CALL_REJECT = 9;
    public static final int CALL_BUSY = 10;//电话忙线
    public static final int CALL_STOP = 11;
    public static final int CALL_DISCONNECT = 12;//通话异常
    public static final int ROOM_INVITE = 13;//房间邀请
    /**
     * These aliases reuse earlier codes. CALLING is 1, CALL_PEER_HANG_UP equals CALL_CANCEL,
     * CALL_BALANCE_LOW is 11 and CALL_FREE_TRIAL_END is 12. A received 11 therefore cannot
     * distinguish CALL_STOP from low balance by value alone.
     */
    public static final int CALLING = CALL_INVITE;
    public static final int CALL_PEER_HANG_UP = CALL_CANCEL;
    public static final int CALL_BALANCE_LOW = CALL_STOP;//余额不足
    public static final int CALL_FREE_TRIAL_END = CALL_DISCONNECT;//免费体验结束
    /**
     * 主叫方（VideoCallActivity / MatchingActivity）的叫法
     */
    public static final int CALL_TYPE_INVITE = CALL_INVITE;
    public static final int CALL_TYPE_MATCH = MATCH_INVITE;
    public static final int CALL_TYPE_ACCEPT = CALL_CONNECTED;
    public static final int CALL_TYPE_HANG_UP = CALL_CANCEL;
    public static final int CALL_TYPE_MATCH_CANCEL = CALL_CANCEL;
    public static final int CALL_TYPE_REFUSE = CALL_REJECT;
    public static final int CALL_TYPE_NO_ANSWER = CALL_TIMEOUT;
    public static final int CALL_TYPE_BUSY = CALL_BUSY;
    /**
     * 匹配通话被对方结束（MATCH_RESULT）时交给主叫页的通知，按拒绝处理
     */
    public static final int NOTICE_REFRESH_COUNT = CALL_TYPE_REFUSE;
    /**
     * 通话记录消息的 call_type（取消时再加 10）
     */
    public static final int CALL_REFUSED = CallConstants.REFUSE;//已拒绝
    public static final int CALL_NO_ANSWER = CallConstants.TIMEOUT;//已超时
    public static final int CALL_NORMAL_END = CALL_HANG_UP;//通话结束
    /**
     * UserOtherBean.type：去电
     */
    public static final int TYPE_CALL_OUT = CALL_INVITE;
    public static final int CALL_TYPE = CALL_INVITE;
    public static final int VIDEO_TYPE = CALL_INVITE;
    public static final int OTHER_USER_TYPE = CALL_INVITE;

    /**
     * Non-final picker and image settings, such as at most 10 selections and MAX_PHOTO_COUNT of 8;
     * any code may reassign them at runtime.
     */
    public static int PICKER_SPAN_COUNT = 5000;
    public static int PICKER_MAX_SELECT = 10;
    public static int PICKER_COLOR = 30000;
    public static int PICKER_TITLE_COLOR = 30;
    public static int MAX_IMAGE_SIZE = 1000;
    public static int MAX_PHOTO_COUNT = 8;//最大照片数量

}
