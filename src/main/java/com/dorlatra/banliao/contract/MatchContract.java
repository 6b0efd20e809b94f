package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 匹配页面契约类
 * <p>
 * 用于匹配功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface MatchContract {

    /**
     * 匹配页面View接口
     */
    interface MatchView extends MvpView {
        /**
         * 显示匹配数量
         *
         * @param count 匹配数量
         */
        void showMatchCount(int count);

        /**
         * 显示匹配空
         */
        void showMatchEmpty();

        /**
         * 显示匹配错误
         */
        void showMatchError();
    }

    /**
     * 匹配页面Presenter接口
     */
    interface MatchPresenter extends MvpPresenter<MatchView> {
        /**
         * 告知服务器未接听推送来的视频邀请（hangoutVideoInvite）
         *
         * @param inviterId 邀请人ID
         * @param refused   1=已拒绝，0=已超时
         */
        void hangUpVideoInvite(int inviterId, int refused);
    }

    interface Presenter extends MvpPresenter<MatchingView> {

        void loadUsers(int pattern);

        void loadPagedUsers(int type, int pageIndex, int pageCount);

        void sayHello(UserOtherBean bean);

        void initData();
    }

    interface MatchingView extends MvpView {

        void onUsersLoaded(ArrayList<UserOtherBean> users);

        void onMatchFound(ArrayList<UserOtherBean> users);

        void loadUsers(int idx);

        void onMatchFailed();

        void onCallStateChanged(int state);

        void onSayHelloSuccess(SayHellowBean sayHellowBean, UserOtherBean userOtherBean);

        void onConfigLoaded(ConfigBean configBean);

        void refreshUserInfo();

        void showOpenVipPrompt(String message);
    }
}
