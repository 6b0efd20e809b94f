package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

/**
 * 通知页面契约类
 * <p>
 * 用于通知中心的数据展示契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface NoticeContract {

    /**
     * 通知页面View接口
     */
    interface NoticeView extends MvpView {
        /**
         * 对方对呼叫的应答（接听、忙线、挂断、无应答、拒绝）
         *
         * @param state 呼叫状态（AppConstants.CALL_TYPE_*）
         */
        void onCallStateChanged(int state);

        /**
         * 显示通知列表结束
         */
        void showNoticeDone();

        /**
         * 显示通知列表为空
         */
        void showNoticeEmpty();
    }

    /**
     * 通知页面Presenter接口
     */
    interface NoticePresenter extends MvpPresenter<NoticeView> {
    }
}
