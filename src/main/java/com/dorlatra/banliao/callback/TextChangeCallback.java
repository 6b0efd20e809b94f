package com.dorlatra.banliao.callback;

import android.text.Editable;

/**
 * 输入框内容变化回调，id 为输入框的 view id
 */
public interface TextChangeCallback {
    void onInputChanged(int id, Editable editable);
}
