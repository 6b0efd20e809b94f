package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.ConfigBean;

/**
 * 提现页面契约类
 * <p>
 * 用于提现功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface WithdrawContract {

    /**
     * 提现页面View接口
     */
    interface WithdrawView extends MvpView {
        /**
         * 显示银行卡信息
         *
         * @param bankInfo 银行卡信息Bean
         */
        void showBankInfo(BankInfoBean bankInfo);

        /**
         * 显示提现配置
         *
         * @param config 配置Bean
         */
        void showWithdrawConfig(ConfigBean config);

        /**
         * 显示提现成功
         */
        void showWithdrawSuccess();
    }

    /**
     * 提现页面Presenter接口
     */
    interface WithdrawPresenter extends MvpPresenter<WithdrawView> {
        /**
         * 加载全局配置（提现设置）
         */
        void loadConfig();

        /**
         * 提交提现申请
         *
         * @param account 提现金额
         */
        void submitWithdraw(double account);

        /**
         * 绑定银行卡
         *
         * @param name   第一个参数
         * @param bankNo 银行卡号
         */
        void bindBankCard(String name, String bankNo);
    }
}
