package com.dorlatra.banliao;

/**
 * 全局常量
 */
public class Constants {
    /** 邀请好友分享时是否隐藏 QQ 渠道（ShareDialog.setResourceShareData 的 hideQq） */
    public static final boolean INVITE_SHARE_HIDE_QQ = false;
}
