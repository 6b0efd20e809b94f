/*
 * Holds the string keys used to put values into Intents and Bundles and read them back, plus small
 * int codes and types. Sender and receiver must use matching key text, because a value stored
 * under one string is found only under that exact string. Every member is static final, so each is
 * a compile-time constant copied into the classes that read it.
 */
package com.dorlatra.banliao.constant;

/**
 * Intent Key
 */
public class BundleKeys {
    /**
     * Each of these codes holds the number in its name, as do CODE_2 to CODE_16 further down; for
     * example, CODE_9 is 9.
     */
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_33 = 33;

    /**
     * 接通音视频
     */
    public static final String IS_VOICE_CALL = "is_voice_call";
    public static final String IS_VIDEO_CALL = "is_video_call";

    /**
     * 撤回消息
     */
    public static final String MESSAGE_RECALL = "message_recall";
    /**
     * 赠送礼物
     */
    public static final String NUMBER_KEY = "number";
    public static final String GIFT_ID_KEY = "giftId";
    public static final String ICON_URL_KEY = "iconUrl";
    public static final String NAME_KEY = "name";
    public static final String GIFT_SEX_KEY = "gift_sex";
    public static final String PRICE_KEY = "price";
    public static final String ASK_ROOM_GIFT_KEY = "ask_room_gift";
    public static final String TIPS_TYPE_KEY = "tips_type";
    public static final String TIPS_HXNAME_KEY = "tips_hxname";
    public static final String DYN_TITLE_KEY = "dyn_title";
    public static final String DYN_CONTENT_KEY = "dyn_content";
    public static final String HX_APP_KEY = "YOUR_HX_APP_KEY";

    /**
     * 动态
     */
    public static final String DYN_DATA_KEY = "dyn_data";
    public static final String DYN_ID_KEY = "dyn_id";
    /**
     * 跳转个人信息页key
     */
    public static final String USER_ID = "userId";
    public static final String NICK_NAME_KEY = "nickName";
    public static final String HEAD_PIC_URL_KEY = "headPicUrl";
    /**
     * TYPE_KEY and TYPE_FIELD share the text type, so putting extras under both names in one
     * Bundle leaves only the last value.
     */
    public static final String TYPE_KEY = "type";
    public static final String HX_NAME_KEY = "hxName";

    public static final String VIDEO_PRICE_KEY = "videoPrice";
    public static final String ADD_JF_KEY = "add_jf";

    public static final String VIDEO_URL = "videoUrl";
    /**
     * Same text as VIDEO_URL, so both names address one Bundle entry.
     */
    public static final String VIDEO_URL_ALT = "videoUrl";
    public static final String BG_URL_KEY = "bgUrl";
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;

    /**
     * 表情
     */
    public static final String EM_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String EM_EXPRESSION_ID = "em_expression_id";
    public static final String EM_AT_LIST = "em_at_list";
    public static final String ALL_VALUE = "ALL";
    public static final String TYPE_FIELD = "type";
    public static final String RED_DATA_KEY = "red_data";
    public static final String RED_KEY = "red_key";
    public static final String RED_KEY_QBT = "red_key_qbt";
    public static final String CMD_MSG = "cmd_msg";
    public static final String CMD_HXNAME = "cmd_hxname";
    public static final String CMD_FROM_INFO = "cmd_from_info";
    /**
     * share
     */
    public static final String CMD_SHARE_AUTH = "cmd_share_auth";

    /**
     * 拨打电话
     */
    public static final String CALL_TYPE_KEY = "call_type";
    public static final String CMD_CALL = "cmd_call";

    /**
     * 语音聊天
     */
    public static final String CMD_CALL_TYPE = "cmd_call_type";
    public static final String CMD_CALL_INFO = "cmd_call_info";
    /**
     * TYPE_1 and VOICE_TYPE_1 are both 1, so a switch over these can list only one of them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public static final int VOICE_TYPE_1 = 1;
    public static final int TYPE_3 = 3;
    public static final String CHAT_TYPE = "chatType";
    /**
     * Same text as USER_ID, so a chat user id and a profile user id stored in one Bundle overwrite
     * each other.
     */
    public static final String CHAT_USER_ID = "userId";

}
