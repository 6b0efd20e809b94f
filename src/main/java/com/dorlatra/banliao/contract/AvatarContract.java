package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;

import java.io.File;
import java.util.List;

/**
 * AvatarView receives config, income and avatar results from AvatarPresenter.
 */
public interface AvatarContract {
    interface AvatarPresenter extends MvpPresenter<AvatarView> {

        void loadConfig();

        void submit();

        void uploadFile(File file);

        void cancel();

        /**
         * updateAvatarUrl and saveAvatar both take the avatar as a URL string, not a File.
         */
        void updateAvatarUrl(String avatarUrl);

        void uploadFiles(List<File> files);

        void saveAvatar(String avatarUrl);
    }

    interface AvatarView extends MvpView {

        void showConfig(ConfigBean data);

        void showIncome(IncomeInfoBean data);

        void showAvatar(String avatarUrl);

        void onUploadDone();
    }
}
