package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 黑名单页面契约类
 * <p>
 * 用于黑名单数据获取的契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface BlackListContract {

    /**
     * 黑名单页面View接口
     */
    interface BlackListView extends MvpView {
        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);

        /**
         * 用户已移出黑名单
         */
        void onBlackListRemoved();

        /**
         * 显示黑名单
         *
         * @param list      黑名单用户列表
         * @param isRefresh 是否为刷新加载
         */
        void showBlackList(ArrayList<UserOtherBean> list, boolean isRefresh);
    }

    /**
     * 黑名单页面Presenter接口
     */
    interface BlackListPresenter extends MvpPresenter<BlackListView> {
        /**
         * 将用户移出黑名单
         *
         * @param userId 用户ID
         */
        void removeBlackList(int userId);

        /**
         * 分页加载黑名单
         *
         * @param pageIndex 页码
         * @param pageCount 每页条数
         */
        void loadBlackListPage(int pageIndex, int pageCount);
    }
}
