package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

/**
 * Despite its name, UserView is the outer interface, and its presenter is MatchContract.
 */
public interface UserView {
    interface MatchContract extends MvpPresenter<MatchView> {

        void loadUser(int sort, String code);

        void setType(int type);

        void sayHello(UserOtherBean user);

        void search(String tel, int id);

        void loadPage(int pagePosition);

        void loadMatch(int distance, int sort);

        void refresh();

        void cancel();
    }

    /**
     * UserView.MatchView is separate from SayHelloContract.MatchView.
     */
    interface MatchView extends MvpView {

        void onCount(int count);

        void showConfig(ConfigBean configBean);

        void showSayHello(SayHellowBean sayHelloBean);

        void showUser(UserOtherBean user);

        /**
         * Receives the data together with an int type.
         */
        void showTimes(OtherUserTimesBean data, int type);

        void onResult(int type, String message);

        void onEmpty();

        void onLoading();

        void onError();

        void onType(int type);

    }
}
