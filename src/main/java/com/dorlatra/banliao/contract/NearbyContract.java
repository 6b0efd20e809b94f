/*
 * One presenter and two views. NearbyPresenter loads users by city, gender and sort, or by
 * distance and sort, and greets a user, reporting to NearbyUsersView. NearbyView has no presenter
 * here and exposes similar callbacks under its own names.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.UserListBean;

import java.util.ArrayList;

/**
 * NearbyUsersView is NearbyFragment's view; NearbyView is SameCityFragment's.
 */
public interface NearbyContract {
    interface NearbyPresenter extends MvpPresenter<NearbyUsersView> {

        void loadNearby(String city, int gender, int sort);

        void sayHello(UserListBean user);

        void loadPage(int distance, int sort);

    }

    interface NearbyUsersView extends MvpView {

        void showUsers(ArrayList<UserListBean> users, boolean hasNext);


        /**
         * Receives an OtherUserTimesBean together with the UserListBean it applies to.
         * showTimesUsedUp is a separate callback that carries no data.
         */
        void checkCallTimes(OtherUserTimesBean callTimes, UserListBean userListBean);


        void onHasMore(boolean hasMore);


        void finishLoading();


        void showTimesUsedUp();


        void onLikeSuccess(int position);


        void onUserSelected(int userId);

    }

    interface NearbyView extends MvpView {

        void showUserList(ArrayList<UserListBean> list, boolean isRefresh);

        void dispatchVisibleState(boolean state);

        void onLikeChanged(int userId);

        void onRefreshFailed();

        void onUserAction(int userId);

        /**
         * NearbyView's counterpart of checkCallTimes, taking the same two bean types.
         */
        void onVideoCallChecked(OtherUserTimesBean bean, UserListBean otherUserBean);

        void showTimesExhaustedDialog();
    }
}
