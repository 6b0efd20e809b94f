package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 密码设置契约类
 * <p>
 * 用于设置和修改密码的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface PasswordContract {

    /**
     * 密码设置View接口
     */
    interface PasswordView extends MvpView {
        /**
         * 显示反馈已提交
         */
        void showFeedbackSent();
    }

    /**
     * 密码设置Presenter接口
     */
    interface PasswordPresenter extends MvpPresenter<PasswordView> {
        /**
         * 修改密码
         *
         * @param newPassword 新密码
         */
        void changePassword(String newPassword);
    }
}
