package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IncomeBean;

import java.util.ArrayList;

/**
 * 收益契约类
 * <p>
 * 用于收益页面的数据加载契约接口，定义View和Presenter方法
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface IncomeListContract {

    /**
     * 收益View接口
     */
    interface IncomeView extends MvpView {
        /**
         * 显示收益列表
         *
         * @param data      收益数据列表
         * @param isRefresh 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showIncome(ArrayList<IncomeBean> data, boolean isRefresh);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 收益Presenter接口
     */
    interface IncomePresenter extends MvpPresenter<IncomeView> {
        /**
         * 加载收益数据
         *
         * @param status 状态码
         * @param pos    参数
         * @param page   页码
         */
        void loadIncome(int pageIndex, int pageCount, int type);
    }
}
