/*
 * Discovery feed contract. The presenter loads hot topics and searches dynamics by content, paged
 * by page and size. The view receives dynamics with a load-more flag, topics, banners and a
 * has-more signal.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.HotTopicBean;

import java.util.ArrayList;

/**
 * RecFindView is the view of NewRecFindFragment, the feed of dynamics.
 */
public interface RecFindContract {
    interface RecFindPresenter extends MvpPresenter<RecFindView> {
        void loadTopics();
        /**
         * search takes only the content, while searchDynamics adds page and size for paging.
         */
        void searchDynamics(String content, int page, int size);
        void search(String content);
    }


    interface RecFindView extends MvpView {


        void onDynamicsLoaded(ArrayList<DynamicBean> dynamics, boolean needLoadMore);



        void onHotTopicsLoaded(ArrayList<HotTopicBean> topics);



        void onHasMore(boolean hasMore);



        void onBannersLoaded(ArrayList<BannerListBean> banners);


    }
}
