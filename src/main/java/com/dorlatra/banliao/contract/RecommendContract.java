/*
 * Recommended-users contract. The presenter refreshes, loads pages and greets a user. The view
 * shows users with a has-more flag, config, and the greeting result paired with its target user.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

public interface RecommendContract {
    interface RecommendPresenter extends MvpPresenter<RecommendView> {

        void refresh();

        void loadPage(int page, int size);

        void sayHello(UserOtherBean user);

        void requestList(int id);
    }

    interface RecommendView extends MvpView {

        void showUsers(ArrayList<UserOtherBean> users, boolean hasMore);

        void showConfig(ConfigBean config);

        /**
         * Returns the greeting bean together with the user it was sent to, so the matching row can
         * be found.
         */
        void onSayHelloSuccess(SayHellowBean sayHellowBean, UserOtherBean user);

    }
}
