package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 不含额外方法的契约类
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface EmptyContract {

    /**
     * View接口
     */
    interface EmptyView extends MvpView {
    }

    /**
     * Presenter接口
     */
    interface EmptyPresenter extends MvpPresenter<EmptyView> {
    }
}
