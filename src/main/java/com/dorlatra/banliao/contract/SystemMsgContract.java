package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.SystemMsgBean;

import java.util.ArrayList;

/**
 * 系统消息页面契约类
 * <p>
 * 用于系统消息的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface SystemMsgContract {

    /**
     * 系统消息页面View接口
     */
    interface SystemMsgView extends MvpView {
        /**
         * 显示系统消息列表
         *
         * @param list      消息列表
         * @param isRefresh 是否为刷新加载
         */
        void showMessages(ArrayList<SystemMsgBean> list, boolean isRefresh);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 系统消息页面Presenter接口
     */
    interface SystemMsgPresenter extends MvpPresenter<SystemMsgView> {
        /**
         * 加载系统消息列表
         *
         * @param page  页码
         * @param data2 其他参数
         */
        void loadMessages(int page, int data2);
    }
}
