/*
 * Declares the edit-profile screen's presenter and view. The presenter loads the user's info,
 * video list and app config, uploads media and an avatar, and updates the basic info and
 * signature. The view receives user info, the video list, the config, upload results and the new
 * avatar URL, and can reload the album or close the screen.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VideoListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料契约类
 */
public interface EditProfileContract {

    interface EditProfilePresenter extends MvpPresenter<EditProfileView> {

        void loadUserInfo();

        /**
         * The files come with an int type and a path; what either means is left to the
         * implementation.
         */
        void uploadMedia(List<File> files, int type, String path);

        void uploadVideo(String url, List<File> files);

        void addPhotos(String params);

        void addVideo(String params);

        void loadVideoList(int userId, int pageIndex, int pageCount);

        void updateBasicInfo(String params);

        void updateSignature(String params);

        void loadAppConfig();

        void uploadAvatar(File file);

        void verifyAgain();

        /**
         * Takes a URL string, while uploadAvatar takes a File; onHeadPicUploaded also hands back a
         * URL string.
         */
        void updateAvatar(String url);
    }

    interface EditProfileView extends MvpView {

        void showUserInfo();

        void onUploadSuccess(int action);

        void showVideoList(ArrayList<VideoListBean> videoListBeans);

        void closeActivity();

        void loadAlbum();

        void showSignature(UserInfo userInfo);

        void setConfigInfo(ConfigBean configInfo);

        void onHeadPicUploaded(String headPicUrl);
    }
}
