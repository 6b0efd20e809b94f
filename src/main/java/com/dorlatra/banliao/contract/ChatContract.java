/*
 * Holds two unrelated presenter-view pairs. Chat sends text to the current user or a given user,
 * and its view handles history, send result, input and list refresh. Login uses a mobile number
 * and SMS code, and its view routes to the next page.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

public interface ChatContract {
    interface ChatPresenter extends MvpPresenter<ChatView> {

        void sendMessage(String text);

        void sendMessageTo(String text, String toUserId);
    }

    interface ChatView extends MvpView {

        void showHistory(String text);

        void onSendSuccess();

        void onSendFailed();

        void showEmpty();

        void scrollToBottom();

        void clearInput();

        void onRefresh();

        void onLoadMore();

    }

    /**
     * sendSmsCode and login both key on the mobile number, and the view's to...Activity methods
     * choose the screen that follows.
     */
    interface LoginPresenter extends MvpPresenter<LoginView> {

        void login(String mobile, String smsCode);

        void sendSmsCode(String mobile);
    }

    interface LoginView extends MvpView {

        void startCountDown();

        void toMainActivity();

        void toAddInfoActivity();

        void finishPage();

        void toSelectLabelActivity();

        void toUpLoadIdNumActivity();

        void showMessageDialog(String message);

        void dismissDialog();
    }
}
