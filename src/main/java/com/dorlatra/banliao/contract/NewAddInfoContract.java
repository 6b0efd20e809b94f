/*
 * Contract for entering basic profile info. The presenter loads config, sets gender, uploads an
 * avatar with the gender, saves nickname and age, and submits the full set of fields. The view
 * shows each value and is told of saving and of the page finishing.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;

import java.io.File;

public interface NewAddInfoContract {
    interface NewAddInfoPresenter extends MvpPresenter<NewAddInfoView> {

        void loadConfig();

        void saveInfo(String nickname, int age);

        void uploadAvatar(File file, int gender);

        void saveNickname(String nickname);

        /**
         * price is passed as a string rather than a number, like the other text fields here.
         */
        void submitInfo(String nickname, int gender, String city, String placeOfODrigin, String price);

        void setGender(int gender);
    }

    interface NewAddInfoView extends MvpView {
        void showGender(int gender);

        void showConfig(ConfigBean configBean);

        void showName(String nickname);

        void showInfo(String city, int height);

        void onSaved();

        void onFinish();

    }
}
