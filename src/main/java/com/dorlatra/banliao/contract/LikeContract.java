/*
 * Followed-users list contract. The presenter loads pages by index and count and can cancel a
 * follow by user id, and the view shows users, reports whether more pages exist, and removes an
 * item.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

public interface LikeContract {
    interface IUserListPresenter extends MvpPresenter<LikeView> {
        void loadUserList(int pageIndex, int pageCount);

        void cancelFollow(int userId);
    }

    interface LikeView extends MvpView {
        void showUsers(ArrayList<UserOtherBean> users, boolean hasMore);

        void onLoadMoreResult(boolean hasMore);

        void onItemRemoved();
    }
}
