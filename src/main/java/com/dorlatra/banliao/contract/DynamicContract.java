/*
 * Presenter and views for a dynamics feed. loadUserDynamics fetches one page by id, page and size,
 * and the view receives the rows with a refresh flag plus a separate has-more signal.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.DynamicBean;

import java.util.ArrayList;

public interface DynamicContract {
    interface DynamicPresenter extends MvpPresenter<DynamicView> {

        void loadUserDynamics(String dongtaiId, int page, int size);
    }

    interface DynamicView extends MvpView {

        void showDynamics(ArrayList<DynamicBean> dynamics, boolean isRefresh);


        void onHasMore(boolean hasMore);

    }

    /**
     * Extends DynamicView, so an owner's screen also gets empty, delete, like and refresh
     * callbacks.
     */
    interface MyDynamicView extends DynamicView {

        void onEmptyData();


        void onDeleteSuccess();


        void onGiveUpSuccess();


        void onLikeSuccess();


        void refreshMyDynamics();

    }
}
