package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserOtherBean;

/**
 * 用户详情页面契约类
 * <p>
 * 用于用户详情页面的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface UserDetailContract {

    /**
     * 用户详情页面View接口
     */
    interface UserDetailView extends MvpView {
        /**
         * 显示用户详情
         *
         * @param user 用户详情Bean
         */
        void showUserDetail(UserOtherBean user);

        /**
         * 对方已被拉黑或会话已删除（事件 3）
         */
        void onConversationDeleted();
    }

    /**
     * 用户详情页面Presenter接口
     */
    interface UserDetailPresenter extends MvpPresenter<UserDetailView> {
        /**
         * 加载用户详情
         *
         * @param userId 用户ID
         */
        void loadUserDetail(String userId);
    }
}
