package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.WxPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面契约类
 * <p>
 * 用于充值功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface RechargeContract {

    /**
     * 充值页面View接口
     */
    interface RechargeView extends MvpView {
        /**
         * 显示充值选项
         *
         * @param list 列表
         */
        void showRoses(ArrayList<RoseBean> list);

        /**
         * 显示微信支付信息
         *
         * @param list 支付信息响应
         */
        void showWxPayInfo(BaseResponse<List<WxPayInfo>> list);

        /**
         * 显示支付类型列表
         *
         * @param list 支付类型列表
         */
        void showPayTypes(List<PayTypeBean> list);

        /**
         * 显示用户信息中的余额
         *
         * @param result 用户信息
         */
        void showBalance(UserInfo result);

        /**
         * 显示充值结果
         *
         * @param result 结果
         */
        void showRechargeResult(int result);
    }

    /**
     * 充值页面Presenter接口
     */
    interface RechargePresenter extends MvpPresenter<RechargeView> {
        /**
         * 加载充值选项
         */
        void loadRoses();

        /**
         * 加载微信支付信息
         */
        void loadWxPayInfo();

        /**
         * 加载支付类型
         */
        void loadPayTypes();

        /**
         * 提交充值
         *
         * @param num  第一个参数
         * @param num2 第二个参数
         */
        void submitRecharge(String num, String num2);
    }
}
