package com.dorlatra.banliao.di.module;

import android.app.Activity;

import c.h;
import c.j;

import com.dorlatra.banliao.di.scope.ActivityScope;

/**
 * Holds the Activity given at construction and provides it under ActivityScope.
 */
@h
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @j
    public Activity provideActivity() {
        return activity;
    }

}
