package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.VideoListBean;

import java.util.ArrayList;

/**
 * 视频列表页面契约类
 * <p>
 * 用于视频列表的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface VideoListContract {

    /**
     * 视频列表页面View接口
     */
    interface VideoListView extends MvpView {
        /**
         * 显示视频列表
         *
         * @param list 视频列表
         */
        void showVideos(ArrayList<VideoListBean> list);
    }

    /**
     * 视频列表页面Presenter接口
     */
    interface VideoListPresenter extends MvpPresenter<VideoListView> {
        /**
         * 加载视频列表
         *
         * @param id   ID
         * @param pos  位置
         * @param page 页码
         */
        void loadVideos(int id, int pos, int page);
    }
}
