/*
 * VIP plan list contract. The presenter loads the user, the plans and the banners, and this
 * contract's own OpenVipView shows them along with the selected type.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.UserInfo;

import java.util.ArrayList;

public interface VipListContract {
    interface VipListPresenter extends MvpPresenter<OpenVipView> {

        void loadUser();

        void loadVipList();

        void loadBanners();

    }

    /**
     * Distinct from OpenVipContract.OpenVipView despite the same name and methods, so a view must
     * implement this type to attach to VipListPresenter.
     */
    interface OpenVipView extends MvpView {

        void showUser(UserInfo user);

        void showVipList(ArrayList<BuyVipListBean> data);

        void showBanners(ArrayList<BannerListBean> data);

        void showSelected(int type);
    }
}
