/*
 * The presenter loads users by sort and page, with loadMore for later pages. The view receives
 * users with a load-more flag, a has-more signal and like updates.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserListBean;

import java.util.ArrayList;

/**
 * UsersView is the view of NewUsersFragment, the two-column user grid.
 */
public interface UsersContract {
    interface UsersPresenter extends MvpPresenter<UsersView> {

        void loadUsers(int sort, int page);

        void loadMore(int sort, int page);

    }

    interface UsersView extends MvpView {

        void onUsersLoaded(ArrayList<UserListBean> users, boolean needLoadMore);


        void onHasMore(boolean hasMore);


        void onLikeUpdated();

    }
}
