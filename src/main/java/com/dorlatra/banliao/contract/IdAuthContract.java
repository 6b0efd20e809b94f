/*
 * ID card verification contract. The presenter uploads images, recognizes the front image, checks
 * the back, and submits the name, number and both sides. The view receives upload, recognition,
 * check and finish callbacks.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface IdAuthContract {
    interface IdCardContract extends MvpPresenter<IdAuthView> {

        void recognizeIdFront(String idFrontUrl);

        void uploadImages(List<File> files);

        /**
         * front and back are passed as Strings, not the Files given to uploadImages.
         */
        void submitIdCard(String name, String no, String front, String back);

        void checkIdBack(String idBackUrl);
    }

    interface IdAuthView extends MvpView {

        /**
         * Upload failures and back-side check failures reach the view through separate string
         * callbacks, onUploadError and onIdCheckError.
         */
        void onUploadError(String error);

        void showVerifiedDialog(UserInfo userInfo);

        void onIdNumberRecognized(IdNumberBean idNumberBean);

        void onBackImageUploaded(String backUrl);

        void onIdCheckError(String error);

        void onListLoaded(ArrayList<String> path);

        void onFinish();

    }
}
