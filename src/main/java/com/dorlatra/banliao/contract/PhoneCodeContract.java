package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 手机验证码契约类
 * <p>
 * 用途：用于发送手机验证码的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface PhoneCodeContract {

    /**
     * 验证码View接口
     */
    interface PhoneCodeView extends MvpView {
        /**
         * 身份证号校验通过
         */
        void onIdNumberCheckPassed();

        /**
         * 身份证号校验失败
         */
        void onIdNumberCheckFailed();
    }

    /**
     * 验证码Presenter接口
     */
    interface PhoneCodePresenter extends MvpPresenter<PhoneCodeView> {
        /**
         * 发送手机验证码
         *
         * @param phone 手机号码
         */
        void sendCode(String phone);
    }
}
