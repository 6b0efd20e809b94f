/*
 * Paged friends list. The presenter loads a page by number and size or refreshes, and the view
 * toggles loading and receives users with a flag saying whether more pages follow.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

public interface FriendsContract {
    interface FriendsPresenter extends MvpPresenter<FriendsView> {

        void loadPage(int page, int size);

        void refresh();
    }

    interface FriendsView extends MvpView {

        void setLoading(boolean loading);

        void showUsers(ArrayList<UserOtherBean> users, boolean hasMore);

    }
}
