/*
 * Backs the settings screen's version check and city switch. It also relays download events to an
 * AppUpdateContract.AppUpdateView. checkAppVersion asks the server for a newer build and offers it
 * only when it has a download URL. setCitySwitch posts the switch and caches the updated user
 * record. handle turns event codes into progress, finished-download or no-update calls on the
 * view.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.AppUpdateContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.event.EventCode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<AppUpdateContract.AppUpdateView> {

    @Inject
    public SettingPresenter() {
        // startHelper is called here so it runs once for each presenter built.
        startHelper();
    }

    @Override
    public void handle(int type, Object o) {
        super.handle(type, o);
        if (view == null) {
            return;
        }
        // DownAPKService: download progress, the saved APK's path, failure (showNoUpdate gives the dialog its button back)
        if (type == EventCode.CODE_300) {
            view.showProgress((Integer) o);
        } else if (type == EventCode.CODE_301) {
            view.onDownloadSuccess((String) o);
        } else if (type == EventCode.CODE_302) {
            view.showNoUpdate();
        }
    }

    /**
     * The installed version name is appended to the URL so the server can compare versions.
     */
    public void checkAppVersion() {
        HttpUtil.get(context, ApiUrls.getUpdateVersionUrl + DeviceInfoUtils.getVersionName(context), new JsonCallback<BaseResponse<ArrayList<AppVersionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AppVersionBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<AppVersionBean> versions = response.body().getData();
                    // Only the first entry is considered, and only if its download URL is not
                    // blank. For example, an empty list, a null first entry or a blank URL all
                    // lead to showNoUpdate.
                    if (versions != null && versions.size() > 0 && versions.get(0) != null
                            && !StringUtils.isBlank(versions.get(0).getDownloadUrl())) {
                        view.showNewVersion(versions.get(0));
                    } else {
                        view.showNoUpdate();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AppVersionBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * open is appended directly to the URL, and the body is an empty JSON object.
     */
    public void setCitySwitch(int open) {
        HttpUtil.postJson(context, ApiUrls.updateCityUrl + open, "{}", new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    // On success the first returned UserInfo replaces the copy cached under
                    // "userinfo". The view gets no success callback.
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
