package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.HotTopicBean;

/**
 * 热门话题详情页面契约类
 * <p>
 * 用于热门话题详情页面的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface HotTopicDetailContract {

    /**
     * 热门话题详情页面View接口
     */
    interface HotTopicDetailView extends MvpView {
        /**
         * 显示话题详情
         *
         * @param topic 话题详情数据
         */
        void showTopicDetail(HotTopicBean topic);
    }

    /**
     * 热门话题详情页面Presenter接口
     */
    interface HotTopicDetailPresenter extends MvpPresenter<HotTopicDetailView> {
        /**
         * 加载话题详情
         *
         * @param hotTopicId 话题ID
         */
        void loadTopicDetail(int hotTopicId);
    }
}
