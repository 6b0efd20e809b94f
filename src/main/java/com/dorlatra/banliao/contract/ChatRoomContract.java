package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.CallGiftBean;
import com.dorlatra.banliao.bean.ChatRoomInfoBean;

/**
 * 聊天室页面契约类
 * <p>
 * 用于单个聊天室内的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface ChatRoomContract {

    /**
     * 聊天室页面View接口
     */
    interface ChatRoomView extends MvpView {
        /**
         * 显示麦位状态
         *
         * @param state 麦位状态码
         */
        void showMicState(int state);

        /**
         * 显示聊天消息
         *
         * @param textContent 消息内容
         */
        void showChatMessage(String textContent);

        /**
         * 显示礼物呼叫
         *
         * @param gift 礼物呼叫Bean
         */
        void showGiftCall(CallGiftBean gift);

        /**
         * 显示离开聊天室
         */
        void showLeave();

        /**
         * 显示踢出聊天室
         */
        void showKicked();

        /**
         * 显示房间关闭
         */
        void showClosed();

        /**
         * 显示在线用户数
         *
         * @param count 在线人数
         */
        void showOnlineCount(int count);

        /**
         * 显示禁言
         */
        void showMute();

        /**
         * 显示解除禁言
         */
        void showUnmute();

        /**
         * 显示加入成功
         */
        void showJoinSuccess();

        /**
         * 显示加入失败
         */
        void showJoinFailure();

        /**
         * 显示房间信息
         *
         * @param info 房间详情Bean
         */
        void showRoomInfo(ChatRoomInfoBean info);
    }

    /**
     * 聊天室页面Presenter接口
     */
    interface ChatRoomPresenter extends MvpPresenter<ChatRoomView> {
        /**
         * 进入聊天室
         *
         * @param roomId 房间ID
         */
        void enterRoom(int roomId);

        /**
         * 发送聊天消息
         *
         * @param message 消息内容
         */
        void sendMessage(String message);

        /**
         * 发送房间指令
         *
         * @param paten   指令
         * @param Pattern 参数
         * @param matcher 参数
         */
        void sendRoomCommand(String paten, int Pattern, int matcher);
    }
}
