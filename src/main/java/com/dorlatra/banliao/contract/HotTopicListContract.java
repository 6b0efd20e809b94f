package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.HotTopicBean;

import java.util.ArrayList;

/**
 * 热门话题列表页面契约类
 * <p>
 * 用于热门话题列表的数据获取契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface HotTopicListContract {

    /**
     * 热门话题列表页面View接口
     */
    interface HotTopicListView extends MvpView {
        /**
         * 显示热门话题列表
         *
         * @param list 话题列表
         */
        void showHotTopics(ArrayList<HotTopicBean> list);
    }

    /**
     * 热门话题列表页面Presenter接口
     */
    interface HotTopicListPresenter extends MvpPresenter<HotTopicListView> {
        /**
         * 加载热门话题列表
         */
        void loadHotTopics();
    }
}
