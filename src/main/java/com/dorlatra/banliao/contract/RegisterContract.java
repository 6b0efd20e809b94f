package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 注册页面契约类
 * <p>
 * 用于用户注册的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface RegisterContract {

    /**
     * 注册页面View接口
     */
    interface RegisterView extends MvpView {
        /**
         * 显示加载中状态
         */
        void showLoading();

        /**
         * 跳转选择标签页面
         */
        void toSelectLabelActivity();

        /**
         * 显示注册成功
         */
        void showRegisterSuccess();

        /**
         * 显示注册失败
         */
        void showRegisterFailure();

        /**
         * 显示验证码已发送
         */
        void showCodeSent();

        /**
         * 显示验证错误
         */
        void showValidationError();
    }

    /**
     * 注册页面Presenter接口
     */
    interface RegisterPresenter extends MvpPresenter<RegisterView> {
        /**
         * 检查账号
         *
         * @param account 账号
         */
        void checkAccount(String account);

        /**
         * 提交注册信息
         *
         * @param code     第一个参数
         * @param account  第二个参数
         * @param password 第三个参数
         */
        void register(String code, String account, String password);
    }
}
