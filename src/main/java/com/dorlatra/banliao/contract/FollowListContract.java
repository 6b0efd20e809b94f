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
         * 显示错误
         */
        void showFollowError();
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
