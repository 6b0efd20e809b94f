package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserListBean;

import java.util.ArrayList;

/**
 * UsersContract.View2 is separate from the other View2 interfaces here.
 */
public interface UsersContract {
    interface UsersPresenter extends MvpPresenter<View2> {

        void loadUsers(int sort, int page);

        /**
         * loadMore takes the same sort and page arguments as loadUsers.
         */
        void loadMore(int sort, int page);

    }

    interface View2 extends MvpView {

        void onUsersLoaded(ArrayList<UserListBean> users, boolean needLoadMore);


        void dispatchVisibleState(boolean visible);


        void onLikeUpdated();

    }
}
