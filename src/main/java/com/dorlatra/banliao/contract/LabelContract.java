package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.LabelBean;

import java.util.ArrayList;

/**
 * 标签页面契约类
 * <p>
 * 用于标签管理的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface LabelContract {

    /**
     * 标签页面View接口
     */
    interface LabelView extends MvpView {
        /**
         * 显示标签列表
         *
         * @param list 标签列表
         */
        void showLabels(ArrayList<LabelBean> list);

        /**
         * 显示标签保存成功
         */
        void showSaveSuccess();
    }

    /**
     * 标签页面Presenter接口
     */
    interface LabelPresenter extends MvpPresenter<LabelView> {
        /**
         * 加载标签列表
         */
        void loadLabels();

        /**
         * 添加标签
         *
         * @param content 标签内容
         */
        void addLabel(String content);
    }
}
