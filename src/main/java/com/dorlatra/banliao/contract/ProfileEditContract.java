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
         * 显示保存的文本
         *
         * @param text 文本
         */
        void showSaveText(String text);

        void showFailure();

        /**
         * 显示保存失败
         */
        void showSaveFailure();
    }

    /**
     * 编辑个人资料页面Presenter接口
     */
    interface ProfileEditPresenter extends MvpPresenter<ProfileEditView> {
        /**
         * 加载个人资料
         */
        void loadProfile();

        /**
         * 保存昵称
         *
         * @param nicknameEdit 昵称
         */
        void saveNickname(String nicknameEdit);

        /**
         * 保存个性签名
         *
         * @param signature 个性签名
         */
        void saveSignature(String signature);

        /**
         * 保存字段
         *
         * @param value 字段值
         */
        void saveField(String value);

        /**
         * 上传头像
         *
         * @param avatar 头像文件
         */
        void uploadAvatar(File avatar);
    }
}
