package com.dorlatra.banliao.utils;

import android.content.Context;

import com.dorlatra.banliao.MyApplication;

/**
 * The application context for code that holds none of its own (ResourceUtils).
 */
public class AppContextHolder implements ContextProvider {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public Context getContext() {
        return MyApplication.getInstance();
    }
}
