package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.MatchLiveBean;

/**
 * 匹配直播页面契约类
 * <p>
 * 用于匹配直播的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface MatchLiveContract {

    /**
     * 匹配直播页面View接口
     */
    interface MatchLiveView extends MvpView {
        /**
         * 显示匹配直播
         *
         * @param matchLive 匹配直播数据
         */
        void showMatchLive(MatchLiveBean matchLive);
    }

    /**
     * 匹配直播页面Presenter接口
     */
    interface MatchLivePresenter extends MvpPresenter<MatchLiveView> {
        /**
         * 加载匹配直播
         *
         * @param id   ID
         * @param pos  参数
         * @param page 页码
         */
        void loadMatchLive(String id, int pos, int page);
    }
}
