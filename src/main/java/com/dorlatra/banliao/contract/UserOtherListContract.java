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
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);

        /**
         * 已取消关注
         */
        void onFollowCanceled();

        /**
         * 开通会员等之后（事件 5），按新的用户信息刷新
         */
        void onVipOpened();
    }

    /**
     * 用户列表Presenter接口
     */
    interface UserOtherListPresenter extends MvpPresenter<UserOtherListView> {
        void loadUserList(int pageIndex, int pageCount, int type);

        void cancelFollow(int userId);
    }
}
