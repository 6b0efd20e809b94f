/*
 * Edits the user's profile: loads the label catalogue, saves labels and basic info, and uploads a
 * new avatar. saveLabels, saveBasicInfo and uploadAvatar open the shared loading dialog, and their
 * callbacks close it. saveAvatarUrl only closes the dialog, relying on it already being open.
 * Avatar upload is a two-step chain: the file upload returns a URL, saveAvatarUrl posts it, and
 * the dialog stays open across both requests. Successful label and basic-info saves replace the
 * cached UserInfo in preferences, and a successful avatar change posts event 17 through
 * EventBusHelper.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.ProfileEditContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ProfileEditPresenter extends BasePresenter<ProfileEditContract.ProfileEditView> implements ProfileEditContract.ProfileEditPresenter
{
  @Inject
  public ProfileEditPresenter()
  {
  }

  /**
   * Fetches all labels. When the data list is non-null, it caches the list in preferences under
   * "label" before showing it. Errors run only the base handling, so the view is left as it was.
   */
  @Override
  public void loadLabels()
  {
    HttpUtil.get(this.context, ApiUrls.findAllLabelsUrl, new JsonCallback<BaseResponse<ArrayList<LabelBean>>>()
    {
      @Override
      public void onError(Response<BaseResponse<ArrayList<LabelBean>>> response)
      {
        super.onError(response);
      }

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<LabelBean>>> response)
      {
        if ((response != null) && (response.body() != null) && (response.body().getCode() == 0) && (response.body().getData() != null))
        {
          ArrayList<LabelBean> labels = response.body().getData();
          PreferenceUtils.saveObject(ProfileEditPresenter.this.context, labels, "label", "label");
          ProfileEditPresenter.this.view.showLabels(labels);
        }
      }
    });
  }

  /**
   * Posts a JSON object holding headPicUrl, built with org.json. On code 0 it shows a toast,
   * displays the new avatar and posts event 17 with no payload; on any other code it toasts the
   * server message.
   */
  @Override
  public void saveAvatarUrl(final String headPicUrl)
  {
    Map<String, String> params = new HashMap<>();
    params.put("headPicUrl", headPicUrl);
    JSONObject json = new JSONObject(params);
    HttpUtil.postJson(this.context, ApiUrls.modifyHeadPicUrl, json.toString(), new JsonCallback<BaseResponse>()
    {
      @Override
      public void onError(Response<BaseResponse> response)
      {
        super.onError(response);
        LoadingDialogHelper.dismissLoading();
      }

      @Override
      public void onSuccess(Response<BaseResponse> response)
      {
        // The dialog is dismissed first, so it closes on every success path, including a null
        // response or body.
        LoadingDialogHelper.dismissLoading();
        if ((response != null) && (response.body() != null))
        {
          if (response.body().getCode() == 0)
          {
            ToastUtils.showToast(ProfileEditPresenter.this.context, "");
            ProfileEditPresenter.this.view.showAvatar(headPicUrl);
            EventBusHelper.postEvent(17, null);
          }
          else
          {
            ToastUtils.showToast(ProfileEditPresenter.this.context, response.body().getMessage());
          }
        }
      }
    });
  }

  /**
   * Sends the caller's prepared JSON. On success, the first returned UserInfo replaces the cached
   * "userinfo" entry and the view is told the labels were saved. A non-zero code just closes the
   * dialog with no message.
   */
  @Override
  public void saveLabels(String requestJson)
  {
    LoadingDialogHelper.showLoading(this.context, "loading...");
    HttpUtil.postJson(this.context, ApiUrls.updateUserLabelsUrl, requestJson, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>()
    {
      @Override
      public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response)
      {
        super.onError(response);
        LoadingDialogHelper.dismissLoading();
      }

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response)
      {
        LoadingDialogHelper.dismissLoading();
        if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)
            && (response.body().getData().size() > 0) && (response.body().getData().get(0) != null))
        {
          UserInfo userInfo = response.body().getData().get(0);
          PreferenceUtils.saveObject(ProfileEditPresenter.this.context, userInfo, "userinfo", "userinfo");
          ProfileEditPresenter.this.view.onLabelsSaved();
        }
      }
    });
  }

  /**
   * Same flow as saveLabels, but against the basic-info URL. A toast is shown before the cache is
   * updated and onBasicInfoSaved is called.
   */
  @Override
  public void saveBasicInfo(String requestJson)
  {
    LoadingDialogHelper.showLoading(this.context, "");
    HttpUtil.postJson(this.context, ApiUrls.updateBasicInfoUrl, requestJson, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>()
    {
      @Override
      public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response)
      {
        super.onError(response);
        LoadingDialogHelper.dismissLoading();
      }

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response)
      {
        LoadingDialogHelper.dismissLoading();
        if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)
            && (response.body().getData().size() > 0) && (response.body().getData().get(0) != null))
        {
          ToastUtils.showToast(ProfileEditPresenter.this.context, "");
          UserInfo userInfo = response.body().getData().get(0);
          PreferenceUtils.saveObject(ProfileEditPresenter.this.context, userInfo, "userinfo", "userinfo");
          ProfileEditPresenter.this.view.onBasicInfoSaved();
        }
      }
    });
  }

  /**
   * Uploads the file through postFile with an UploadCallback. On code 0, the first returned URL is
   * handed to saveAvatarUrl, which finishes the change and closes the dialog.
   */
  @Override
  public void uploadAvatar(File file)
  {
    LoadingDialogHelper.showLoading(this.context, "");
    HttpUtil.postFile(this.context, ApiUrls.uploadFileUrl, file, new UploadCallback<BaseResponse<ArrayList<String>>>()
    {
      @Override
      public void onError(Response<BaseResponse<ArrayList<String>>> response)
      {
        super.onError(response);
        LoadingDialogHelper.dismissLoading();
      }

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<String>>> response)
      {
        if ((response != null) && (response.body() != null))
        {
          if (response.body().getCode() == 0)
          {
            ArrayList<String> urls = response.body().getData();
            // A null or empty URL list leaves nothing to save, so the dialog is closed here and
            // the chain stops.
            if ((urls == null) || (urls.size() <= 0))
            {
              LoadingDialogHelper.dismissLoading();
              return;
            }
            // the loading dialog stays until the head picture URL is saved
            ProfileEditPresenter.this.saveAvatarUrl(urls.get(0));
            return;
          }
          // A non-zero upload code closes the dialog and toasts the server's message.
          LoadingDialogHelper.dismissLoading();
          ToastUtils.showToast(ProfileEditPresenter.this.context, response.body().getMessage());
          return;
        }
        // A null response or body still closes the dialog, so it is not left open.
        LoadingDialogHelper.dismissLoading();
      }
    });
  }
}
