package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.NewTaskBean;

import java.util.ArrayList;

/**
 * 新手任务页面契约类
 * <p>
 * 用于新手任务列表的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface NewTaskContract {

    /**
     * 新手任务页面View接口
     */
    interface NewTaskView extends MvpView {
        /**
         * 显示任务列表
         *
         * @param list 分组的任务列表
         */
        void showTasks(ArrayList<ArrayList<NewTaskBean>> list);

        /**
         * 任务奖励已领取
         */
        void onRewardReceived();
    }

    /**
     * 新手任务页面Presenter接口
     */
    interface NewTaskPresenter extends MvpPresenter<NewTaskView> {
        /**
         * 加载任务列表
         */
        void loadTasks();

        /**
         * 领取任务奖励
         */
        void receiveReward();
    }
}
