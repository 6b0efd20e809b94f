/*
 * Declares the home tab's presenter and view and, separately, the main screen's callbacks.
 * MainPresenter serves only HomeView, loading recommendations, banners and filtered user pages.
 * MainView has no presenter in this contract and covers calls, unread counts, youth mode, login
 * checks, app updates, greetings, config and command messages.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.CmdCallBean;
import com.dorlatra.banliao.bean.CmdMsgBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeView is the home tab (NewMainFragment) and MainView is MainActivity.
 */
public interface MainContract {
    interface MainPresenter extends MvpPresenter<HomeView> {
        void loadRecommend();

        void loadBanners();

        /**
         * Users are filtered by gender and sort, and paged by page number.
         */
        void loadUsers(int gender, int sort, int page);
    }

    interface HomeView extends MvpView {

        void showBanners(ArrayList<BannerListBean> banners);


        void showViewFlipper(ArrayList<UserOtherBean> users);


        void startMatchCall(ArrayList<UserOtherBean> users);


        void refreshUserInfo();


        void setNewMessageCount(int count);

    }

    interface MainView extends MvpView {

        void startPing();

        void onTheEvent(OnTheEvent event);

        void setCallFlag(boolean callFlag);

        void showMessageDialog(String message);

        void exitApp();

        void setUnreadCount(int count);

        void blockCallPrompt();

        void refreshUserInfo();

        void setYouthModeState(boolean isYouthMode);

        void switchTab(int index);

        void onCheckUserInfo();

        void onLoginCheck();

        void startYouthModel();

        void onLogout();

        /**
         * The update flow spans showUpdateDialog and three download callbacks: progress as an int,
         * success with a file path, and failure.
         */
        void showUpdateDialog(AppVersionBean version);

        void onDownloadSuccess(String path);

        void onDownloadProgress(int progress);

        void onDownloadFailed();

        /**
         * Greeting flow: showSayHelloDialog gets the candidate users with their ids joined in one
         * string, and onSayHelloSent reports a single sent greeting. Both carry fromType.
         */
        void showSayHelloDialog(ArrayList<UserOtherBean> users, String userIds, int fromType);

        void onSayHelloSent(UserOtherBean otherBean, SayHellowBean sayHelloBean, String message, int fromType);

        void onConfigLoaded(ConfigBean config);

        /**
         * Command messages arrive as CmdMsgBean for price checks, inserted tips and general
         * messages, and as CmdCallBean for calls.
         */
        void checkMessagePrice(CmdMsgBean msgBean);

        void onCmdCall(CmdCallBean callBean);

        void insertCmdTip(CmdMsgBean msgBean);

        void onMessagesReceived(List<EMMessage> list);

        /**
         * Takes a CallBean, the same type that ImView.onCall receives.
         */
        void sendCallSignal(CallBean callBean);

        void onCmdMsg(CmdMsgBean msgBean);
    }
}
