package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.AppVersionBean;

/**
 * App 更新页面契约类
 * <p>
 * 用于检查和执行App更新操作的契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface AppUpdateContract {

    /**
     * App 更新页面View接口
     */
    interface AppUpdateView extends MvpView {
        /**
         * 显示无更新
         */
        void showNoUpdate();

        /**
         * 显示新版本信息
         *
         * @param result 新版本信息
         */
        void showNewVersion(AppVersionBean result);

        /**
         * 显示下载进度
         *
         * @param data 下载进度
         */
        void showProgress(int data);

        /**
         * 显示下载开始
         */
        void showDownloadStart();

        /**
         * 安装包下载完成
         *
         * @param path 下载的安装包路径
         */
        void onDownloadSuccess(String path);
    }

    /**
     * App 更新页面Presenter接口
     */
    interface AppUpdatePresenter extends MvpPresenter<AppUpdateView> {
        /**
         * 加载版本信息
         */
        void loadVersion();

        /**
         * 检查更新
         *
         * @param version 版本号
         */
        void checkUpdate(int version);
    }
}
