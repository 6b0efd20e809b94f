/*
 * Pairs an album presenter, which uploads a list of Files, adds photos from a params string and
 * removes an item by id, with a view that refreshes its photos and reacts to vip opening.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;

import java.io.File;
import java.util.List;

/**
 * The outer interface holding both the album presenter and its view.
 */
public interface AlbumContract {
    interface IMediaUploadPresenter extends MvpPresenter<MediaUploadView> {
        void uploadPhotos(List<File> fileList);

        void addPhotos(String params);

        void removeItem(String itemId);
    }

    interface MediaUploadView extends MvpView {

        void refreshPhotos();


        void onVipOpened();

    }
}
