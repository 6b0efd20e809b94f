package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.UserRealNameBean;

/**
 * 实名认证页面契约类
 * <p>
 * 用于实名认证功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface RealNameContract {

    /**
     * 实名认证页面View接口
     */
    interface RealNameView extends MvpView {
        /**
         * 显示实名认证状态
         *
         * @param info 实名认证信息
         */
        void showRealNameStatus(UserRealNameBean info);

        /**
         * 按缓存的用户信息显示实名和视频认证状态
         */
        void showAuthStatus();
    }

    /**
     * 实名认证页面Presenter接口
     */
    interface RealNamePresenter extends MvpPresenter<RealNameView> {
        /**
         * 加载实名认证状态
         */
        void loadRealNameStatus();

        /**
         * 加载用户信息
         */
        void loadUserInfo();
    }
}
