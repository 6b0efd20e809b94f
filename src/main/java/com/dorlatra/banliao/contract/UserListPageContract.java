/*
 * Paged user list contract. The presenter loads a page by number and size, and the view shows
 * users, toggles loading, shows an empty state and finishes.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

public interface UserListPageContract {
    interface UserListContract extends MvpPresenter<UserListView> {

        void loadPage(int page, int size);
    }

    interface UserListView extends MvpView {

        void showUsers(ArrayList<UserOtherBean> users);

        void setLoading(boolean loading);

        void onEmpty();

        void onFinish();
    }
}
