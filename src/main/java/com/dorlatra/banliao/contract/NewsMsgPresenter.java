package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;

/**
 * Despite its name, NewsMsgPresenter is the outer interface, and its presenter is Presenter.
 */
public interface NewsMsgPresenter {
    interface Presenter extends MvpPresenter<NewsMsgView> {

        void loadMessages();

        /**
         * onClear is the matching view callback.
         */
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
