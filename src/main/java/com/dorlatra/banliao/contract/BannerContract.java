package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;

import java.util.ArrayList;

/**
 * Banner数据契约类
 * <p>
 * 用于获取Banner数据的契约接口，定义Banner数据加载的View和Presenter方法
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface BannerContract {

    /**
     * Banner View接口
     */
    interface BannerView extends MvpView {
        /**
         * 显示Banner列表
         *
         * @param arrayList Banner数据列表
         */
        void showBanners(ArrayList<BannerListBean> arrayList);

        /**
         * 分发可见状态给所有子View
         *
         * @param isVisible 是否可见
         */
        void dispatchVisibleState(boolean isVisible);
    }

    /**
     * Banner Presenter接口
     */
    interface BannerPresenter extends MvpPresenter<BannerView> {
        /**
         * 加载Banner数据
         */
        void loadBanners();
    }
}
