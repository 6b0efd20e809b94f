package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * MainContract.View2 is its own type, distinct from the View2 in NearbyContract, UsersContract and
 * RecFindContract, so imports must name the outer interface.
 */
public interface MainContract {
    interface MainPresenter extends MvpPresenter<View2> {
        void loadRecommend();

        void loadBanners();

        void loadUsers(int gender, int sort, int page);
    }

    interface View2 extends MvpView {

        void showBanners(ArrayList<BannerListBean> banners);

        void showUsers(ArrayList<UserOtherBean> users);

        void hideRefresh();

        /**
         * appendUsers adds to the shown list, while showUsers is the call that passes a fresh
         * list.
         */
        void appendUsers(ArrayList<UserOtherBean> users);

        void showTab(int index);
    }
}
