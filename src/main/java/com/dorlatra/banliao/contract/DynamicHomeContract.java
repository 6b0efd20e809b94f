package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;

import java.util.ArrayList;

/**
 * 动态首页契约类
 * <p>
 * 用于动态首页的Banner数据、动态列表加载、点赞和关注操作的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface DynamicHomeContract {

    /**
     * 动态首页View接口
     */
    interface DynamicHomeView extends MvpView {
        /**
         * 显示Banner列表
         *
         * @param data Banner数据列表
         */
        void showBanners(ArrayList<BannerListBean> data);

        /**
         * 显示动态数据列表
         *
         * @param data        动态数据列表
         * @param isRefreshed 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showDynamics(ArrayList<DynamicBean> data, boolean isRefreshed);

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

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);
    }

    /**
     * 动态首页Presenter接口
     */
    interface DynamicHomePresenter extends MvpPresenter<DynamicHomeView> {
        /**
         * 加载首页数据
         */
        void loadDynamicHome();

        /**
         * 点赞或取消点赞动态
         *
         * @param dynamicId 动态ID
         * @param type      操作类型
         * @param value     其他参数
         */
        void likeDynamicHome(int dynamicId, int type, int value);

        /**
         * 分页加载动态列表
         *
         * @param pageno    页码
         * @param isRefresh 刷新标志
         */
        void loadDynamicsPage(int pageno, int isRefresh);

        /**
         * 从动态列表关注用户
         *
         * @param followType 关注类型
         * @param dynamicId  目标ID
         */
        void followUserFromDynamic(int followType, int dynamicId);
    }
}
