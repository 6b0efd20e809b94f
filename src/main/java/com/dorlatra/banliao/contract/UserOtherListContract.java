package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 用户列表契约类
 * <p>
 * 用于获取用户列表的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface UserOtherListContract {

    /**
     * 用户列表View接口
     */
    interface UserOtherListView extends MvpView {
        /**
         * 显示用户列表数据
         *
         * @param list        用户列表数据
         * @param isRefreshed 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showUserList(ArrayList<UserOtherBean> list, boolean isRefreshed);

        /**
         * 分发可见状态给所有子View
         *
         * @param isVisible 是否可见
         */
        void dispatchVisibleState(boolean isVisible);

        /**
         * 显示空视图占位图
         */
        void showEmpty();

        /**
         * 显示加载更多完成
         */
        void showLoadMoreDone();
    }

    /**
     * 用户列表Presenter接口
     */
    interface UserOtherListPresenter extends MvpPresenter<UserOtherListView> {
        void loadUserList(int pageIndex, int pageCount, int type);

        void cancelFollow(int userId);
    }
}
