/*
 * Declares a user-list page. Its presenter, named UserListContract, loads users for a type and
 * user id. The view gets the users, whether more pages exist, an empty state or a refresh signal.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 访客列表契约类
 */
public interface VisitorList {

    interface UserListView extends MvpView {

        void onUsersLoaded(ArrayList<UserOtherBean> users);

        void onHasMore(boolean hasMore);

        void onEmpty();

        void onRefresh();
    }

    interface UserListContract extends MvpPresenter<UserListView> {

        void loadUserList(int type, int userId);
    }
}
