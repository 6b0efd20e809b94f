/*
 * Declares only the message page's view. It takes the config and unread-message data, and is told
 * to refresh the conversations or the adapter, or to open an unread chat.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;

/**
 * 消息页契约类
 */
public interface NewsMsgContract {

    interface NewsMsgView extends MvpView {

        void setConfigBean(ConfigBean configBean);

        void showUnreadMsg(UnReadMsgBean bean);

        void refreshConversations();

        void refreshAdapter();

        void openUnreadChat();
    }
}
