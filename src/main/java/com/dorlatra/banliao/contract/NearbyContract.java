package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.UserListBean;

import java.util.ArrayList;

/**
 * NearbyContract.View2 is its own type, distinct from the other View2 interfaces in this package.
 */
public interface NearbyContract {
    interface NearbyPresenter extends MvpPresenter<View2> {

        void loadNearby(String city, int gender, int sort);

        void sayHello(UserListBean user);

        void loadPage(int distance, int sort);

    }

    interface View2 extends MvpView {

        void showUsers(ArrayList<UserListBean> users, boolean hasMore);

        /**
         * Receives the fetched times together with the user they belong to.
         */
        void showTimes(OtherUserTimesBean times, UserListBean user);

        void setLoading(boolean loading);

        void onEmpty();

        void showCount(int total);

        void showDistance(int distance);

        void onRefresh();
    }
}
