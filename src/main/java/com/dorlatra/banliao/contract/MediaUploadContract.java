package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

import java.io.File;
import java.util.List;

/**
 * 媒体上传页面契约类
 * <p>
 * 用于媒体文件上传的操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface MediaUploadContract {

    /**
     * 媒体上传页面View接口
     */
    interface MediaUploadView extends MvpView {
        /**
         * 显示上传地址
         *
         * @param url 上传地址URL
         */
        void showUploadUrl(String url);

        /**
         * 显示上传完成
         */
        void showUploadDone();

        /**
         * 显示上传错误
         *
         * @param error 错误信息
         */
        void showUploadError(String error);
    }

    /**
     * 媒体上传页面Presenter接口
     */
    interface MediaUploadPresenter extends MvpPresenter<MediaUploadView> {
        /**
         * 提交自拍认证信息（insertSelfieAuthInfo）
         *
         * @param path  文件路径
         * @param path2 第二个参数
         */
        void submitVideoAuth(String path, String path2);

        /**
         * 按类型上传多个文件
         *
         * @param files 文件列表
         * @param type  文件类型
         */
        void uploadFilesWithType(List<File> files, int type);
    }
}
