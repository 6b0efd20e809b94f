/*
 * The presenter submits or saves a text value and uploads one file or a list. The view shows a
 * background image by URL path and refreshes user info.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

import java.io.File;
import java.util.List;

public interface MyStackContract {
    interface MyStackPresenter extends MvpPresenter<MyStackView> {

        void submit(String oldStack);

        void saveText(String stack);

        void uploadFile(File file);

        void uploadFiles(List<File> files);
    }

    interface MyStackView extends MvpView {

        void showBackground(String urlPath);


        void refreshUserInfo();

    }
}
