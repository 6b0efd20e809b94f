/*
 * Contract between the avatar screen and its presenter. The presenter uploads an avatar file or a
 * photo list, saves the resulting URL or JSON string, and loads user info, config and income for
 * the view.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;

import java.io.File;
import java.util.List;

public interface AvatarContract {
    interface AvatarPresenter extends MvpPresenter<AvatarView> {
        void loadUserInfo();

        void loadAppConfig();

        void uploadAvatar(File file);

        void saveAvatarUrl(String avatarUrl);

        void uploadPhotos(List<File> files);

        void loadIncome();

        /**
         * Takes the photo URLs as one JSON array string, separate from the File upload in
         * uploadPhotos.
         */
        void submitPhotoUrls(String jsonArrayStr);
    }

    interface AvatarView extends MvpView {

        void showConfig(ConfigBean data);

        void showIncome(IncomeInfoBean data);

        void showAvatar(String avatarUrl);

        void onUserInfoLoaded();
    }
}
