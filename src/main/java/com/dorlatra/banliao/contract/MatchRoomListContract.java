package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.MatchLiveBean;

import java.util.ArrayList;

/**
 * 比赛房间列表页面契约类
 * <p>
 * 用于比赛房间列表的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface MatchRoomListContract {

    /**
     * 比赛房间列表页面View接口
     */
    interface MatchRoomListView extends MvpView {
        /**
         * 显示比赛房间列表
         *
         * @param list        比赛房间列表
         * @param isRefreshed 是否为刷新加载
         */
        void showMatchRooms(ArrayList<MatchLiveBean.RoomBean> list, boolean isRefreshed);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 比赛房间列表页面Presenter接口
     */
    interface MatchRoomListPresenter extends MvpPresenter<MatchRoomListView> {
        /**
         * 加载比赛房间列表
         *
         * @param pos  参数
         * @param page 页码
         */
        void loadMatchRooms(int pos, int page);
    }
}
