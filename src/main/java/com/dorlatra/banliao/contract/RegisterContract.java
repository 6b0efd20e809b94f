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
         * 关闭本页
         */
        void finishPage();

        /**
         * 跳转选择标签页面
         */
        void toSelectLabelActivity();

        /**
         * 验证码已发送，开始重发倒计时
         */
        void startCountDown();

        /**
         * 登录完成，进入主页
         */
        void toMainActivity();

        /**
         * 进入补充资料页
         */
        void toAddInfoActivity();

        /**
         * 进入上传身份证页
         */
        void toUpLoadIdNumActivity();
    }

    /**
     * 注册页面Presenter接口
     */
    interface RegisterPresenter extends MvpPresenter<RegisterView> {
        /**
         * 发送短信验证码
         *
         * @param mobile 手机号
         */
        void sendSmsCode(String mobile);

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
