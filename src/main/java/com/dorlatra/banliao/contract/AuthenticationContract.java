/*
 * Pairs a presenter, AuthContract, with its view, AuthView, for identity verification. The
 * presenter submits ID, selfie or video proof and uploads photos, and results come back through
 * the view's upload and verification callbacks.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;

import java.io.File;
import java.util.List;

public interface AuthenticationContract {
    interface AuthContract extends MvpPresenter<AuthView> {

        void submitIdAuth(IdNumberBean idNumberBean, String back, String selfie);

        void submitSelfAuth(String selfie);

        /**
         * Takes the video and its picture as strings, unlike uploadAuthPhoto, which takes Files.
         */
        void submitVideoAuth(String videoUrl, String picUrl);

        /**
         * type is passed along with the files to tell upload batches apart.
         */
        void uploadAuthPhoto(List<File> files, int type);
    }

    interface AuthView extends MvpView {
        void showVerifiedDialog(UserInfo userInfo);

        void onCoverUploaded(String f1);

        void submitAuth(String s);

        void onVideoUploaded();

    }
}
