package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

/**
 * 个人资料页面契约类
 * <p>
 * 用于个人资料管理的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface UserProfileContract {

    /**
     * 个人资料页面View接口
     */
    interface UserProfileView extends MvpView {
        /**
         * 显示用户状态
         *
         * @param status 状态码
         */
        void showUserStatus(int status);

        /**
         * 显示字段已更新
         *
         * @param type      字段类型
         * @param fieldCode 更新的字段值
         */
        void showFieldUpdated(int type, String fieldCode);

        /**
         * 显示用户信息
         *
         * @param user 用户信息Bean
         */
        void showUser(UserOtherBean user);

        /**
         * 显示关注状态
         *
         * @param state 关注状态码
         */
        void showFollowState(int state);

        /**
         * 显示屏蔽状态
         *
         * @param state 屏蔽状态码
         */
        void showBlockState(int state);

        /**
         * 显示打招呼语句
         *
         * @param greeting 打招呼语句Bean
         */
        void showGreeting(SayHellowBean greeting);

        /**
         * 显示配置
         *
         * @param config 配置Bean
         */
        void showConfig(ConfigBean config);

        /**
         * 显示加载中状态
         */
        void showLoading();

        /**
         * 显示保存中状态
         */
        void showSaving();

        /**
         * 显示保存成功
         */
        void showSaveSuccess();

        /**
         * 显示保存失败
         */
        void showSaveFailure();

        /**
         * 显示错误
         */
        void showError();
    }

    /**
     * 个人资料页面Presenter接口
     */
    interface UserProfilePresenter extends MvpPresenter<UserProfileView> {
        /**
         * 加载个人资料
         */
        void loadProfile();

        /**
         * 加载用户信息
         *
         * @param userId 用户ID
         */
        void loadUser(int userId);

        /**
         * 加载关注状态
         *
         * @param userId 用户ID
         */
        void loadFollowState(int userId);

        /**
         * 保存用户信息
         *
         * @param user 用户信息Bean
         */
        void saveUser(UserOtherBean user);

        /**
         * 更新开关状态
         *
         * @param type  开关类型
         * @param state 开关状态
         */
        void updateSwitch(int type, int state);

        /**
         * 更新用户字段
         *
         * @param type      字段类型
         * @param fieldCode 新值
         */
        void updateUserField(int type, String fieldCode);

        /**
         * 举报用户
         *
         * @param userId 用户ID
         */
        void reportUser(int userId);

        /**
         * 拉黑用户
         *
         * @param userId 用户ID
         */
        void blockUser(int userId);

        /**
         * 更新字段文本
         *
         * @param type      字段类型
         * @param textField 新文本值
         */
        void updateFieldText(int type, String textField);

        /**
         * 设置隐私设置
         *
         * @param type  隐私类型
         * @param state 隐私状态
         */
        void setPrivacy(int type, int state);
    }
}
