package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 关注列表页面契约类
 * <p>
 * 用于关注列表的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface FollowListContract {

    /**
     * 关注列表页面View接口
     */
    interface FollowListView extends MvpView {
        /**
         * 显示访客列表
         *
         * @param list 访客列表
         */
        void showVisitors(ArrayList<UserOtherBean> list);

        /**
         * 显示暂无访客
         */
        void showNoVisitors();

        /**
         * 开通会员等之后（事件 5），按新的用户信息重新加载
         */
        void onVipOpened();
    }

    /**
     * 关注列表页面Presenter接口
     */
    interface FollowListPresenter extends MvpPresenter<FollowListView> {
        /**
         * 加载访客列表
         */
        void loadVisitors();
    }
}
