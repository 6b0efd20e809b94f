package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.voicelive.model.ChatRoom;

import java.util.ArrayList;

/**
 * 聊天室搜索页面契约类
 * <p>
 * 用于聊天室列表数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface ChatRoomSearchContract {

    /**
     * 聊天室搜索页面View接口
     */
    interface ChatRoomSearchView extends MvpView {
        /**
         * 显示房间列表
         *
         * @param list      房间列表
         * @param isRefresh 是否为刷新加载
         */
        void showSearchRooms(ArrayList<ChatRoom> list, boolean isRefresh);

        /**
         * 显示横幅列表
         *
         * @param list 横幅列表
         */
        void showBanners(ArrayList<BannerListBean> list);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 聊天室搜索页面Presenter接口
     */
    interface ChatRoomSearchPresenter extends MvpPresenter<ChatRoomSearchView> {
        /**
         * 加载横幅等数据
         */
        void loadBanners();

        /**
         * 分页加载房间列表
         *
         * @param pageno    页码
         * @param isRefresh 第二个参数
         */
        void searchRoomPage(int pageno, int isRefresh);
    }
}
