package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;

import java.io.File;
import java.util.List;

/**
 * AuthContract is the presenter and AuthView its callback target.
 */
public interface AuthenticationContract {
    interface AuthContract extends MvpPresenter<AuthView> {

        void submitAuth(IdNumberBean bean, String opinion, String thumb);

        void uploadImage(String filePath);

        void submitName(String end, String opinion);

        /**
         * tag is passed along with the files to tell upload batches apart.
         */
        void uploadImages(List<File> images, int tag);
    }

    interface AuthView extends MvpView {
        void showUser(UserInfo userInfoBean);

        void showImage(String avatar);

        void onSaved(String avatar);

        void onFinish();

    }
}
