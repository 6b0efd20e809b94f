package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.DynamicMsgBean;

import java.util.ArrayList;

/**
 * 动态消息契约类
 * <p>
 * 用于获取动态消息数据的契约接口，定义动态消息页面的View和Presenter方法
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface DynamicMsgContract {

    /**
     * 动态消息View接口
     */
    interface DynamicMsgView extends MvpView {
        /**
         * 显示动态消息列表
         *
         * @param dynamicMsgs 动态消息数据列表
         * @param isRefreshed 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showDynamicMessages(ArrayList<DynamicMsgBean> dynamicMsgs, boolean isRefreshed);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 动态消息Presenter接口
     */
    interface DynamicMsgPresenter extends MvpPresenter<DynamicMsgView> {
        /**
         * 加载动态消息数据
         *
         * @param pageno    页码
         * @param isRefresh 刷新标志
         */
        void loadDynamicMessages(int pageno, int isRefresh);
    }
}
