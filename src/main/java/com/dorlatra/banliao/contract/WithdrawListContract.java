package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.WithdrawBean;

import java.util.ArrayList;

/**
 * 提现列表页面契约类
 * <p>
 * 用于提现记录的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface WithdrawListContract {

    /**
     * 提现列表页面View接口
     */
    interface WithdrawListView extends MvpView {
        /**
         * 显示提现记录列表
         *
         * @param list      提现列表
         * @param isRefresh 是否为刷新加载
         */
        void showWithdrawals(ArrayList<WithdrawBean> list, boolean isRefresh);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 提现列表页面Presenter接口
     */
    interface WithdrawListPresenter extends MvpPresenter<WithdrawListView> {
        /**
         * 加载提现记录列表
         *
         * @param page   页码
         * @param itemId 第二个参数
         */
        void loadWithdrawals(int page, int itemId);
    }
}
