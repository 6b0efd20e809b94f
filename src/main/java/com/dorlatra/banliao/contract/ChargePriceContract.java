package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ChargePriceBean;

/**
 * 充值价格页面契约类
 * <p>
 * 用于充值价格的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface ChargePriceContract {

    /**
     * 充值价格页面View接口
     */
    interface ChargePriceView extends MvpView {
        /**
         * 显示充值价格
         *
         * @param result 充值价格数据
         */
        void showChargePrice(ChargePriceBean result);
    }

    /**
     * 充值价格页面Presenter接口
     */
    interface ChargePricePresenter extends MvpPresenter<ChargePriceView> {
        /**
         * 更新自己的收费价格（语音、视频、私信）
         *
         * @param json 参数
         */
        void updatePrice(String json);
    }
}
