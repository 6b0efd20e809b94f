package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.HotTopicBean;

import java.util.ArrayList;

/**
 * RecFindContract.View2 is separate from the other View2 interfaces here.
 */
public interface RecFindContract {
    interface RecFindPresenter extends MvpPresenter<View2> {
        void loadTopics();
        void searchDynamics(String content, int page, int size);
        void search(String content);
    }


    interface View2 extends MvpView {

        /**
         * hasMore tells the view whether another page of search results can be requested.
         */
        void showDynamics(ArrayList<DynamicBean> users, boolean hasMore);

        void showTopics(ArrayList<HotTopicBean> topics);

        void setLoading(boolean loading);

        void showBanners(ArrayList<BannerListBean> banners);
    }
}
