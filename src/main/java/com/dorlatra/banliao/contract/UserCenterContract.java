/*
 * Pairs a presenter for another user's profile with its view. The presenter loads the user, the
 * config and usage times, follows or unfollows, blacklists or un-blacklists, and says hello. Each
 * action has a matching view callback, and failures come back as a code and message through
 * onRequestError.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

/**
 * Contract of the user centre page (another user's profile).
 */
public interface UserCenterContract {
    interface UserCenterPresenter extends MvpPresenter<UserCenterView> {
        void loadUser(int userId);

        /**
         * The same int type comes back to the view through updateFollowState.
         */
        void toggleFollow(int id, int type);

        void addToBlacklist(int id, String operations);

        void removeFromBlacklist(int userId);

        void sayHello(UserOtherBean userOtherBean);

        void loadConfig();

        void loadUserInfo();

        /**
         * Takes the user id as a String, unlike loadUser's int. The index is also the argument
         * that onTimesChecked and showTimesExhaustedDialog take.
         */
        void loadOtherTimes(String userId, int index);
    }

    interface UserCenterView extends MvpView {
        void showUserInfo(UserOtherBean userOther);

        void updateFollowState(int type);

        void onAddToBlacklist();

        void onRemoveFromBlacklist();

        void onRefreshUserInfo();

        void onConfigLoaded(ConfigBean configBean);

        void onSayHelloSent(SayHellowBean sayHellowBean);

        void onRequestError(int code, String message);

        /**
         * Receives the data together with an int type.
         */
        void onTimesChecked(OtherUserTimesBean times, int index);

        void showTimesExhaustedDialog(int index);
    }
}
