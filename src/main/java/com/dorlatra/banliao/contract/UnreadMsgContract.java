/*
 * The presenter loads messages and clears unread state. The view shows config, an UnReadMsgBean or
 * an empty state, and is told of refresh and clear.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;

/**
 * Contract of the message page's unread part: Presenter and NewsMsgView.
 */
public interface UnreadMsgContract {
    interface Presenter extends MvpPresenter<NewsMsgView> {

        void loadMessages();

        void clearUnread();
    }

    interface NewsMsgView extends MvpView {

        void showConfig(ConfigBean configBean);

        void showUnread(UnReadMsgBean data);

        void showEmpty();

        void onRefresh();

        void onClear();
    }
}
