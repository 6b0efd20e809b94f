/*
 * Injects a MediaUploadPresenter into MyPhotoActivity. create and the constructor keep the
 * Provider. injectMembers guards against null, then hands the activity and the provider to the
 * shared base-activity helper.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.MediaUploadPresenter;

import javax.inject.Provider;

public final class MyPhotoActivityMembersInjector implements MembersInjector<MyPhotoActivity> {
  private final Provider<MediaUploadPresenter> presenterProvider;

  public MyPhotoActivityMembersInjector(Provider<MediaUploadPresenter> presenterProvider) {
    // Evaluated only when assertions are enabled, so a null provider can still be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPhotoActivity> create(
      Provider<MediaUploadPresenter> presenterProvider) {
    return new MyPhotoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPhotoActivity instance) {
    // A null activity is rejected before the helper sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
