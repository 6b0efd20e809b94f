/*
 * Minimal view contract a presenter can call to show a message and hide loading.
 */
package com.dorlatra.banliao.base;

/**
 * MVP模式中的View层接口
 */
public interface MvpView {
    void showMessage(String message);

    void hideLoading();
}
