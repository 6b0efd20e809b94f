package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;

import java.util.ArrayList;

/**
 * 动态列表契约类
 * <p>
 * 用途：用于动态列表数据加载、点赞和删除操作的契约接口
 * 包括动态Banner和动态列表
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 * <p>
 * DynamicListContract.DynamicView is a separate type from DynamicContract.DynamicView.
 */
public interface DynamicListContract {

    /**
     * 动态列表View接口
     */
    interface DynamicListView extends MvpView {
        /**
         * 显示Banner列表
         *
         * @param list Banner列表数据
         */
        void showBanners(ArrayList<BannerListBean> list);

        /**
         * 显示动态数据列表
         *
         * @param list        动态数据列表
         * @param isRefreshed 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showDynamics(ArrayList<DynamicBean> list, boolean isRefreshed);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);

        /**
         * 显示点赞数量
         *
         * @param count 点赞数量
         */
        void showLikeCount(int count);

        /**
         * 显示空视图占位图
         */
        void showEmpty();
    }

    /**
     * 动态列表Presenter接口
     */
    interface DynamicListPresenter extends MvpPresenter<DynamicListView> {
        /**
         * 加载Banner数据
         */
        void loadBanners();

        /**
         * 加载指定页码的动态数据
         *
         * @param pageno    页码
         * @param isRefresh 刷新标志
         */
        void loadDynamicPage(int pageno, int isRefresh);

        /**
         * 点赞或取消点赞动态
         *
         * @param dynamicId 动态ID
         * @param type      操作类型
         * @param value     其他参数
         */
        void likeDynamic(int dynamicId, int type, int value);

        /**
         * 删除动态
         *
         * @param dynamicId 动态ID
         * @param value     其他参数
         */
        void deleteDynamic(int dynamicId, int value);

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
