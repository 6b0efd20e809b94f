package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.HotTopicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题发布页面契约类
 */
public interface HotTopicPublishContract {

    /**
     * 热门话题发布页面View接口
     */
    interface HotTopicPublishView extends MvpView {
        /**
         * 显示发布成功
         */
        void showPublishSuccess();

        /**
         * 显示话题列表
         *
         * @param list 话题列表
         */
        void showTopics(ArrayList<HotTopicBean> list);

        /**
         * 显示发布失败
         */
        void showPublishFailure();
    }

    /**
     * 热门话题发布页面Presenter接口
     */
    interface HotTopicPublishPresenter extends MvpPresenter<HotTopicPublishView> {
        /**
         * 加载话题列表
         */
        void loadTopics();

        /**
         * 使用文件发布
         *
         * @param list        文件列表
         * @param textTitle   文本标题
         * @param bool        参数
         * @param title       参数
         * @param textContent 话题
         */
        void publishWithImages(List<File> list, String textTitle, int bool, String title, HotTopicBean textContent);

        /**
         * 使用路径发布
         *
         * @param data        路径列表
         * @param type        文本
         * @param textTitle   参数
         * @param textContent 参数
         * @param type2       话题
         */
        void publishWithPaths(String[] data, String type, int textTitle, int textContent, HotTopicBean type2);
    }
}
