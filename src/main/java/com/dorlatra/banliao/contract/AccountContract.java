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
         * 登录完成，进入主页
         */
        void toMainActivity();

        /**
         * 跳转补充资料页面
         */
        void toAddInfoActivity();

        /**
         * 进入手机号登录页
         */
        void toLoginMobileActivity();

        /**
         * 进入上传身份证页
         */
        void toUpLoadIdNumActivity();

        /**
         * 全局配置已加载（失败时也回调）
         */
        void onConfigLoaded();

        /**
         * 进入绑定手机号页
         *
         * @param unionid 微信 unionid
         */
        void toBindPhoneActivity(String unionid);

        /**
         * 显示消息对话框
         *
         * @param msg 消息内容
         */
        void showMessageDialog(String msg);

        /**
         * 关闭本页
         */
        void finishPage();

        /**
         * 进入选择标签页
         */
        void toSelectLabelActivity();

        /**
         * 登录失败
         */
        void onLoginFailed();

        /**
         * 显示开始验证
         */
        void showVerifying();

        void onStart2();

        void onLogout();

        void showNetworkError();

        void showEmptyData();
    }

    /**
     * 账户页面Presenter接口
     */
    interface AccountPresenter extends MvpPresenter<AccountView> {
        /**
         * 本机号码校验登录
         *
         * @param mobile 手机号
         */
        void loginOnePass(String mobile);

        /**
         * 一键登录
         *
         * @param token 一键登录取得的 token
         */
        void loginOneKey(String token);

        /**
         * 微信登录
         *
         * @param openid   微信 unionid
         * @param platform 性别（男为 1，其余为 2）
         * @param nickname 昵称
         * @param headurl  头像地址
         */
        void loginWechat(String openid, int platform, String nickname, String headurl);

        /**
         * 设备登录
         */
        void loginDevice();

        /**
         * 加载用户信息
         */
        void loadUserInfo();

        /**
         * 加载全局配置
         */
        void loadGlobalConfig();

        /**
         * 登出
         */
        void logout();
    }
}
