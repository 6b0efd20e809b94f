package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 提示页面契约类
 * <p>
 * 用于显示提示信息的UI契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface TipContract {

    /**
     * 提示页面View接口
     */
    interface TipView extends MvpView {
        /**
         * 登录完成（事件 1），关闭本页
         */
        void finishPage();
    }

    /**
     * 提示页面Presenter接口
     */
    interface TipPresenter extends MvpPresenter<TipView> {
    }
}
