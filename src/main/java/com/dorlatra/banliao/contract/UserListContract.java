package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserListBean;

import java.util.ArrayList;

/**
 * 用户列表契约类
 * <p>
 * 用途：用于获取用户列表数据和关注管理的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface UserListContract {

    /**
     * 用户列表View接口
     */
    interface UserListView extends MvpView {
        /**
         * 显示用户列表数据
         *
         * @param list        用户列表数据
         * @param isRefreshed 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showUsers(ArrayList<UserListBean> list, boolean isRefreshed);

        /**
         * 显示空视图占位图
         */
        void showEmpty();

        /**
         * 显示错误视图
         */
        void showError();

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 用户列表Presenter接口
     */
    interface UserListPresenter extends MvpPresenter<UserListView> {
        void loadPage(int pageIndex, int pageCount);

        void loadLatestUsers();
    }
}
