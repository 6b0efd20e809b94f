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
         * 房间已开启
         *
         * @param matchLive 开启的房间数据
         */
        void onRoomStarted(MatchLiveBean matchLive);
    }

    /**
     * 匹配直播页面Presenter接口
     */
    interface MatchLivePresenter extends MvpPresenter<MatchLiveView> {
        /**
         * 开启房间
         *
         * @param name  房间名
         * @param type  房间类型
         * @param price 价格
         */
        void startRoom(String name, int type, int price);
    }
}
