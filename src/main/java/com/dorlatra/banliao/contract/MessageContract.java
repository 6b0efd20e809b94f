package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * Presenter and view pair for the message screen; refresh takes the id as a String.
 */
public interface MessageContract {
    interface MessagePresenter extends MvpPresenter<MessageView> {
        void fetchUserInfo(String json);

    }

    interface MessageView extends MvpView {
        void onUserInfoUpdated();

    }
}
