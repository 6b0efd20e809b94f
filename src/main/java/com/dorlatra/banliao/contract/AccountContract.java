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
        /**
         * 显示加载中状态
         */
        void showLoading();

        /**
         * 跳转补充资料页面
         */
        void toAddInfoActivity();

        /**
         * 显示账户绑定成功
         */
        void showBindSuccess();

        /**
         * 显示账户绑定失败
         */
        void showBindFailure();

        /**
         * 显示设置保存成功
         */
        void showSettingsSaved();

        /**
         * 显示手机号
         *
         * @param phone 手机号
         */
        void showPhone(String phone);

        /**
         * 显示短信结果
         *
         * @param msg 短信结果信息
         */
        void showSmsResult(String msg);

        /**
         * 显示姓名无效
         */
        void showNameInvalid();

        /**
         * 显示手机号无效
         */
        void showPhoneInvalid();

        /**
         * 显示验证码无效
         */
        void showCodeInvalid();

        /**
         * 显示开始验证
         */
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
        void logout();
    }
}
