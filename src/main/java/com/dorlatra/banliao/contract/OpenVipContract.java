package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VipInfoListBean;
import com.dorlatra.banliao.bean.WxPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP purchase contract. OpenVipPresenter loads the user, config, pay types, banners and VIP
 * plans, buys a plan by type and price, and pays. Its view is split in two: VipGoodsView holds the
 * plan-display callbacks, and OpenVipView extends it with config, pay types, the pay-info
 * response, pay success and VIP info.
 */
public interface OpenVipContract {
    interface OpenVipPresenter extends MvpPresenter<OpenVipView> {

        void loadUser();

        void pay();

        void loadPayTypes();

        void loadConfig();

        /**
         * type and price are strings here, while showSelected on the view takes the type as an
         * int.
         */
        void buyVip(String type, String price);

        void loadBanners();

        void loadVipList();
    }

    /**
     * Has the same four methods as VipListContract.OpenVipView but is a different type, so an
     * implementation of one does not satisfy the other.
     */
    interface VipGoodsView extends MvpView {
        void showUser(UserInfo user);

        void showVipList(ArrayList<BuyVipListBean> data);

        void showBanners(ArrayList<BannerListBean> data);

        void showSelected(int type);
    }

    interface OpenVipView extends VipGoodsView {
        void showConfig(ConfigBean configBean);

        void showPayTypes(List<PayTypeBean> data);

        /**
         * Gets the whole BaseResponse rather than just its data, so the view reads the code and
         * the list itself.
         */
        void onWxPayInfo(BaseResponse<List<WxPayInfo>> response);

        void onPaySuccess();

        void showVipInfo(ArrayList<VipInfoListBean> data);
    }
}
