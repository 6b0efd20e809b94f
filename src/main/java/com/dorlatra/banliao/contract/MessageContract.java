package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * Presenter and view pair for the message screen; updateBasicInfo posts the changed fields as JSON.
 */
public interface MessageContract {
    interface MessagePresenter extends MvpPresenter<MessageView> {
        void updateBasicInfo(String json);

    }

    interface MessageView extends MvpView {
        void onUserInfoUpdated();

    }
}
