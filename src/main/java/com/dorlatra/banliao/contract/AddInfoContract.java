/*
 * Declares what a profile-completion view must handle: a received name, an avatar upload by
 * gender, steps to id upload and label selection, a loaded config and a submit result with a token
 * and an int account.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;

/**
 * 补充资料契约类
 */
public interface AddInfoContract {

    interface NewAddInfoView extends MvpView {

        void onNameReceived(String name);

        void uploadAvatar(int gender);

        void goToUploadId();

        void goToSelectLabel();

        void onConfigLoaded(ConfigBean config);

        void onSubmitSuccess(String token, int account);
    }
}
