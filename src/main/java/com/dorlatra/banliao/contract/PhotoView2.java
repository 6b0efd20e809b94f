package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

import java.io.File;
import java.util.List;

/**
 * Despite its name, PhotoView2 is the outer interface holding both the presenter and its view.
 */
public interface PhotoView2 {
    interface IMediaUploadPresenter extends MvpPresenter<MediaUploadView> {

        void uploadImage(String filePath);

        void uploadImages(List<File> images);

        /**
         * deleteImage takes the image's URL, while the upload methods take file paths or Files.
         */
        void deleteImage(String url);
    }

    interface MediaUploadView extends MvpView {
        void onUploadSuccess();

        void onUploadFailed();
    }
}
