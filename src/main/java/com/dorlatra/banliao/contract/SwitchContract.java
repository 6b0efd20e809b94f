package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 开关页面契约类
 * <p>
 * 用于开关状态展示的契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface SwitchContract {

    /**
     * 开关页面View接口
     */
    interface SwitchView extends MvpView {
        /**
         * 显示开关状态
         *
         * @param state 开关状态（true=开，false=关）
         */
        void showSwitchState(boolean state);
    }

    /**
     * 开关页面Presenter接口
     */
    interface SwitchPresenter extends MvpPresenter<SwitchView> {
    }
}
