/*
 * Video management contract. The presenter uploads videos with images, loads pages by type,
 * removes a video by string id and saves a video URL. The view shows videos and is told of
 * deletes, user info changes and uploads.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.VideoListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * VideoView receives the results of VideoPresenter.
 */
public interface VideoContract {
    interface VideoPresenter extends MvpPresenter<VideoView> {

        void uploadVideo(String url, List<File> images);

        void uploadVideos(List<File> images, String description);

        void loadVideos(int type, int page, int size);

        void removeVideo(String id);

        void saveVideo(String url);
    }

    interface VideoView extends MvpView {

        void showVideos(ArrayList<VideoListBean> videos);


        void onDeleteSuccess();


        void onUserInfoChanged();


        void onUploadSuccess(int userId);

    }
}
