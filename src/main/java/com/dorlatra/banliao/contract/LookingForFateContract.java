/*
 * Declares only the view side of this page. It receives a page of users with a refresh-or-append
 * flag, the app config, and the greeting result paired with the user it was sent to.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 缘分契约类
 */
public interface LookingForFateContract {

    interface LookingForFateView extends MvpView {

        void showUserList(ArrayList<UserOtherBean> lists, boolean isRefresh);

        void onConfigLoaded(ConfigBean configBean);

        void onSayHelloSuccess(SayHellowBean sayHellowBean, UserOtherBean userOtherBean);
    }
}
