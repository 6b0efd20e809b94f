package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传页面契约类
 * <p>
 * 用于文件上传功能的操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface FileUploadContract {

    /**
     * 文件上传页面View接口
     */
    interface FileUploadView extends MvpView {
        /**
         * 显示上传后的文件URL
         *
         * @param urls 上传后的文件URL列表
         */
        void showUploadedUrls(ArrayList<String> urls);

        /**
         * 实名认证资料已提交
         */
        void onRealNameAuthSubmitted();
    }

    /**
     * 文件上传页面Presenter接口
     */
    interface FileUploadPresenter extends MvpPresenter<FileUploadView> {
        /**
         * 提交上传信息
         *
         * @param paths 文件路径
         * @param type  类型
         * @param id    ID
         * @param name  名称
         */
        void uploadFile(String paths, String type, String id, String name);

        /**
         * 上传多个文件
         *
         * @param list 文件列表
         */
        void uploadFiles(List<File> list);
    }
}
