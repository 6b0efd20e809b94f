/*
 * Publishes a post from the inherited view and loads the topic list for it. Images are uploaded
 * first with HttpUtil.postFiles, and the returned URL strings become the arrPics field of a JSON
 * body sent to the send-message URL. publishWithImages may chain a second upload through
 * uploadRemainingImages before it calls publishWithPaths, so each network call starts only inside
 * the previous one's callback. The publish flow's failure paths dismiss the shared loading dialog.
 * A successful send posts EventCode.CODE_6 through EventBusHelper before it tells the view.
 */
package com.dorlatra.banliao.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.bean.SendMessageBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.contract.HotTopicPublishContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PublishPresenter extends BasePresenter<HotTopicPublishContract.HotTopicPublishView> implements HotTopicPublishContract.HotTopicPublishPresenter {

    /**
     * Empty constructor marked for injection; the generated factory calls it and then injects the
     * presenter's members.
     */
    @Inject
    public PublishPresenter() {

    }

    @Override
    public void publishWithImages(final List<File> images, final String content, final int forbidComment, final String backPic, final HotTopicBean hotTopicBean) {
        // Sends every file in one upload request; the callback reads the response data as a list
        // of URL strings.
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, images, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response != null && response.body() != null) {
                    // Code 0 means success here and in the other callbacks; any other code shows
                    // the server's message and reports failure to the view.
                    if (response.body().getCode() == 0) {
                        ArrayList<String> v = response.body().data;
                        String[] arrPics = new String[v.size()];
                        v.toArray(arrPics);
                        // When the first file's path passes this suffix test, the backPic file is
                        // uploaded on its own and only the first URL from this upload is carried
                        // forward; otherwise all URLs are sent at once with type 0.
                        if (images.get(0).getPath().endsWith("")) {
                            List<File> subFile = new ArrayList<>();
                            subFile.add(new File(backPic));
                            uploadRemainingImages(v.get(0), subFile, content, forbidComment, hotTopicBean);
                        } else {
                            // 发送消息
                            publishWithPaths(arrPics, content, forbidComment, 0, hotTopicBean);
                        }

                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                        LoadingDialogHelper.dismissLoading();
                        view.showPublishFailure();
                    }
                } else {
                    ToastUtils.showToast(context, response.message());
                    LoadingDialogHelper.dismissLoading();
                    view.showPublishFailure();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");

                view.showPublishFailure();
            }
        });
    }

    /**
     * Second step of the image path: imgUrl holds a URL from the first upload, and the send starts
     * only after this upload returns.
     */
    private void uploadRemainingImages(final String imgUrl, List<File> files, final String content, final int forbidComment, final HotTopicBean hotTopicBean) {
        HttpUtil.postFiles(context, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {

                        ArrayList<String> v = response.body().data;
                        // The earlier URL goes after the new ones, so a backPic URL x and an
                        // earlier URL a give the array [x, a].
                        v.add(imgUrl);
                        String[] arrPics = new String[v.size()];
                        v.toArray(arrPics);
                        // Type 1 marks a publish that went through the second upload; the direct
                        // path sends type 0.
                        publishWithPaths(arrPics, content, forbidComment, 1, hotTopicBean);
                    } else {
                        LoadingDialogHelper.dismissLoading();
                    }
                } else {
                    LoadingDialogHelper.dismissLoading();
                    if (response != null) {
                        ToastUtils.showToast(context, response.message());
                    }

                    view.showPublishFailure();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");
                view.showPublishFailure();
            }
        });
    }

    @Override
    public void publishWithPaths(String[] arrPics, String content, int forbidComment, int type, HotTopicBean hotTopicBean) {

        Map<String, Object> params = new HashMap();
        // An empty array leaves arrPics out of the JSON entirely instead of sending an empty list.
        if (arrPics.length > 0) {
            params.put("arrPics", arrPics);
        }
        params.put("content", content);
        params.put("forbidComment", forbidComment);
        params.put("type", type);
        // A null topic leaves out both subjectId and subject, so the post is sent without a topic.
        if (hotTopicBean != null) {
            params.put("subjectId", hotTopicBean.getId());
            params.put("subject", hotTopicBean.getName());
        }

        // Gson writes the String[] as a JSON array and the int fields as numbers.
        Gson gson = new GsonBuilder().create();
        String s = gson.toJson(params);
        HttpUtil.postJson(context, ApiUrls.sendMessageUrl, s, new JsonCallback<BaseResponse<ArrayList<SendMessageBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SendMessageBean>>> response) {
                // Dismissed before the body is checked, so every completed send closes the dialog.
                LoadingDialogHelper.dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        // Broadcasts the publish with a null payload so that listeners can react;
                        // it is posted before the view hears of the success.
                        EventBusHelper.postEvent(EventCode.CODE_6, null);
                        view.showPublishSuccess();

                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                        view.showPublishFailure();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SendMessageBean>>> response) {
                // Runs the base callback's error handling before the presenter's own.
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLongToast(context, "");

                view.showPublishFailure();
            }
        });
    }


    @Override
    public void loadTopics() {
        HttpUtil.get(context, ApiUrls.findAllTopicsUrl, new JsonCallback<BaseResponse<ArrayList<HotTopicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                // Reads the code field directly; a null body or a non-zero code leaves the view
                // unchanged.
                if (response.body() != null && response.body().code == 0) {
                    ArrayList<HotTopicBean> templates = response.body().getData();
                    // A null or empty topic list is never passed on, so the view keeps whatever it
                    // showed before.
                    if (templates != null && templates.size() > 0) {
                        view.showTopics(templates);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<HotTopicBean>>> response) {
                // Errors get only JsonCallback's default handling; the view receives no failure
                // call.
                super.onError(response);
            }
        });
    }


}
