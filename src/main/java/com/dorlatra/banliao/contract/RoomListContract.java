package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.MatchLiveBean;

import java.util.ArrayList;

/**
 * 房间列表页面契约类
 * <p>
 * 用途：MVP模式的契约接口，定义房间列表页面的View和Presenter接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface RoomListContract {
    /**
     * 房间列表View接口
     */
    interface RoomListView extends MvpView {
        /**
         * 显示直播间列表
         * <p>
         * 用途：根据isRefresh表示替换或追加数据
         *
         * @param rooms RoomBean列表
         * @param isRefresh 是否为刷新操作
         */
        void showRooms(ArrayList<MatchLiveBean.RoomBean> rooms, boolean isRefresh);

        /**
         * 显示横幅
         *
         * @param banners 横幅数据列表
         */
        void showBanners(ArrayList<BannerListBean> banners);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 房间列表Presenter接口
     */
    interface RoomListPresenter extends MvpPresenter<RoomListView> {
        /**
         * 加载指定页的房间列表
         *
         * @param pageno 页码
         * @param isRefresh 刷新标志
         */
        void loadRooms(int pageno, int isRefresh);

        /**
         * 加载横幅
         */
        void loadBanners();
    }
}
