package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.DynamicBean;

import java.util.ArrayList;

/**
 * DynamicListContract.DynamicView is a separate type from DynamicContract.DynamicView.
 */
public interface DynamicListContract {
    interface DynamicListPresenter extends MvpPresenter<DynamicView> {

        void loadDynamics(int type, int page, int size);

        void setType(int type);

        /**
         * position is passed along with the id so the result can be tied back to a list row.
         */
        void likeDynamic(int dongtaiId, int position);

        void commentDynamic(int dongtaiId, int userId, int commentType);
    }

    interface DynamicView extends MvpView {

        void showDynamics(ArrayList<DynamicBean> dynamics, boolean hasMore);

        void setLoading(boolean loading);

        void onLike();

        void onComment();

        void onDelete();

        void onRefresh();

    }
}
