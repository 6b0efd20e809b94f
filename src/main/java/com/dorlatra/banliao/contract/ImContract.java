/*
 * Contract for the instant-messaging layer. ImPresenter logs in and out, sends text and gifts,
 * enters and leaves rooms, calls a user, and syncs messages and unread counts. ImView receives
 * connection state, text and notices, room events, online counts, user lists and joins, calls, and
 * command messages. Every presenter method returns void and takes no listener, so the view methods
 * are the path by which results come back.
 */
package com.dorlatra.banliao.contract;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.CmdCallBean;
import com.dorlatra.banliao.bean.CmdMsgBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;
import java.util.List;

public interface ImContract {
    interface ImPresenter extends MvpPresenter<ImView> {

        void login();

        void logout();

        void sendText(String text);

        void onStart();

        void getConfig();

        void enterRoom();

        void getUnread();

        void syncMessages();

        void callUser(UserOtherBean user, String roomId, int status);

        void leaveRoom();

        void sendGift(String giftId, int count);

    }

    interface ImView extends MvpView {
        void showVersion(AppVersionBean versionBean);

        void showConfig(ConfigBean configBean);

        /**
         * Connection state arrives through three separate callbacks: onConnected, onDisconnected
         * and onReconnecting.
         */
        void onConnected();

        void onDisconnected();

        void onReconnecting();

        void onText(String text);

        void onNotice(String notice);

        void onEvent(OnTheEvent event);

        void onKick();

        void onLeave();

        void onClose();

        void onCount(int online);

        void onUserList(ArrayList<UserOtherBean> users, String message, int count);

        void onUserJoin(UserOtherBean user, SayHellowBean sayHello, String onTheRoom, int status);

        /**
         * The gift arrives as a single int rather than as a bean.
         */
        void onGift(int giftMessage);

        /**
         * Receives a batch of EMMessage, the message type of the Hyphenate chat SDK.
         */
        void onMessages(List<EMMessage> messages);

        void onCall(CallBean callBean);

        void setLoading(boolean loading);

        void setMuted(boolean muted);

        void onRoomState(int state);

        void onRefresh();

        /**
         * Command messages split into four callbacks. onCmdCall takes a CmdCallBean, while
         * onCmdMsg, onCmdAck and onCmdResult all take a CmdMsgBean.
         */
        void onCmdCall(CmdCallBean cmdMsgBean);

        void onCmdMsg(CmdMsgBean cmdMsgBean);

        void onCmdAck(CmdMsgBean cmdMsgBean);
        void onCmdResult(CmdMsgBean cmdMsgBean);
    }
}
