package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IdNumberBean;
import com.dorlatra.banliao.bean.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Here the presenter interface is the one named IdCardContract.
 */
public interface IdAuthContract {
    interface IdCardContract extends MvpPresenter<IdAuthView> {

        void loadIdCard(String cardId);

        void uploadIdCard(List<File> idcard);

        /**
         * front and back are passed as Strings, not the Files given to uploadIdCard.
         */
        void submitIdCard(String name, String no, String front, String back);

        void saveName(String end);
    }

    interface IdAuthView extends MvpView {

        void showError(String error);

        void showUser(UserInfo userInfoBean);

        void showIdNumber(IdNumberBean idNumber);

        void showImage(String filepath);

        void onSubmitted(String back);

        void showImages(ArrayList<String> images);

        void onFinish();

    }
}
