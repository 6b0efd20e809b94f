/*
 * Presenter contract in which a view of type T and a Context are each attached and later detached
 * through separate calls.
 */
package com.dorlatra.banliao.base;

import android.content.Context;

/**
 * MVP模式中的Presenter，持有View与Context的引用。
 */
public interface MvpPresenter<T extends MvpView> {

    void attachView(T mView);

    void detachView();

    void attachContext(Context context);

    void detachContext();
}
