package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ReportTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报页面契约类
 * <p>
 * 用于举报功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface ReportContract {

    /**
     * 举报页面View接口
     */
    interface ReportView extends MvpView {
        /**
         * 显示举报类型列表
         *
         * @param list 举报类型列表
         */
        void showReportTypes(ArrayList<ReportTypeBean> list);

        /**
         * 显示举报提交成功
         */
        void showSubmitSuccess();
    }

    /**
     * 举报页面Presenter接口
     */
    interface ReportPresenter extends MvpPresenter<ReportView> {
        /**
         * 加载举报类型列表
         */
        void loadReportTypes();

        /**
         * 提交带图片文件的举报
         *
         * @param files    图片文件列表
         * @param type     举报类型ID
         * @param targetId 被举报对象ID
         * @param content  举报内容描述
         */
        void submitReportWithImages(List<File> files, int type, int targetId, String content);

        /**
         * 提交带图片路径的举报
         *
         * @param paths    图片路径列表
         * @param type     举报类型ID
         * @param targetId 被举报对象ID
         * @param content  举报内容描述
         */
        void submitReportWithPaths(String[] paths, int type, int targetId, String content);
    }
}
