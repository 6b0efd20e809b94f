package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.LabelBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑个人资料页面契约类
 * <p>
 * 用于编辑个人资料的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface ProfileEditContract {

    /**
     * 编辑个人资料页面View接口
     */
    interface ProfileEditView extends MvpView {
        /**
         * 显示标签列表
         *
         * @param labels 标签列表
         */
        void showLabels(ArrayList<LabelBean> labels);

        /**
         * 显示保存后的头像
         *
         * @param avatarUrl 头像地址
         */
        void showAvatar(String avatarUrl);

        void onLabelsSaved();

        /**
         * 基本资料已保存
         */
        void onBasicInfoSaved();
    }

    /**
     * 编辑个人资料页面Presenter接口
     */
    interface ProfileEditPresenter extends MvpPresenter<ProfileEditView> {
        /**
         * 加载标签列表
         */
        void loadLabels();

        /**
         * 保存标签
         *
         * @param labelsJson 标签列表 JSON
         */
        void saveLabels(String labelsJson);

        /**
         * 保存基本资料（昵称、签名等）
         *
         * @param basicInfoJson 基本资料 JSON
         */
        void saveBasicInfo(String basicInfoJson);

        /**
         * 保存头像地址
         *
         * @param avatarUrl 头像地址
         */
        void saveAvatarUrl(String avatarUrl);

        /**
         * 上传头像
         *
         * @param avatar 头像文件
         */
        void uploadAvatar(File avatar);
    }
}
