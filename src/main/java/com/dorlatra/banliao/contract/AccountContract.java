package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 账户绑定页面契约类
 * <p>
 * 用于账户绑定和管理的数据操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface AccountContract {

    /**
     * 账户页面View接口
     */
    interface AccountView extends MvpView {
        void showLoading();

        void hideLoading4();

        void showBindSuccess();

        void showBindFailure();

        void showSettingsSaved();

        void showPhone(String phone);

        void showSmsResult(String msg);

        void showNameInvalid();

        void showPhoneInvalid();

        void showCodeInvalid();

        void showVerifying();

        void onStart2();

        void showLoginFailed();

        void showNetworkError();

        void showEmptyData();
    }

    /**
     * 账户页面Presenter接口
     */
    interface AccountPresenter extends MvpPresenter<AccountView> {
        /**
         * 检查手机号
         *
         * @param phone 手机号
         */
        void checkPhone(String phone);

        /**
         * 发送短信验证码
         *
         * @param phone 手机号
         */
        void sendSmsCode(String phone);

        /**
         * 绑定账户
         *
         * @param type   账户类型
         * @param code   验证码
         * @param phone  手机号
         * @param phone2 第二个字符串参数
         */
        void bindAccount(String type, int code, String phone, String phone2);

        /**
         * 加载设置
         */
        void loadSettings();

        /**
         * 加载用户信息
         */
        void loadUserInfo();

        /**
         * 刷新令牌
         */
        void refreshToken();

        /**
         * 登出
         */
        void logout2();
    }
}
