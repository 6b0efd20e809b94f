package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.RankingBaseUser;

import java.util.ArrayList;

/**
 * 排行榜页面契约类
 * <p>
 * 用于排行榜数据获取的契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface RankingContract {

    /**
     * 排行榜页面View接口
     */
    interface RankingView extends MvpView {
        /**
         * 显示排行榜用户列表
         *
         * @param list 排行榜用户列表
         */
        void showRanking(ArrayList<RankingBaseUser> list);
    }

    /**
     * 排行榜页面Presenter接口
     */
    interface RankingPresenter extends MvpPresenter<RankingView> {
        /**
         * 加载排行榜
         *
         * @param type 排行榜类型
         */
        void loadRanking(int type);
    }
}
