/*
 * Profile editing contract. The presenter loads and saves the profile, validates and checks the
 * nickname and signature, uploads an avatar or typed image batches, and saves a type with start
 * and end values. The view receives save, config, error, video, upload and loading results.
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

public interface ProfileContract {
    interface IEditProfilePresenter extends MvpPresenter<EditProfileView> {

        void loadProfile();

        void submit();

        void cancel();

        void uploadAvatar(File file);

        void saveProfile(String nickname, List<File> images);

        /**
         * Two nickname checks exist, validateName and checkName, both separate from saveNickname,
         * which stores the name.
         */
        void validateName(String nickname);

        void checkName(String nickname);

        void saveNickname(String end);

        void uploadWithType(List<File> images, int type, String description);

        void saveSign(String sign);

        void validateSign(String sign);

        void saveDate(int type, int start, int end);
    }

    interface EditProfileView extends MvpView {

        void onSaveSuccess(UserInfo userInfo);


        void onConfigLoaded(ConfigBean config);


        void onError(String msg);


        void showVideos(ArrayList<VideoListBean> videos);


        /**
         * Reports an int type back, the same kind of value that uploadWithType takes.
         */
        void onUploadSuccess(int type);


        void showUserInfo();


        void loadPhotoList();


        void hideLoading3();

    }
}
