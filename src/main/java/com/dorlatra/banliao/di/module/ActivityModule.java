/*
 * Dagger module that gives the graph the Activity passed to its constructor, kept once per
 * @ActivityScope component.
 */
package com.dorlatra.banliao.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import com.dorlatra.banliao.di.scope.ActivityScope;

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return activity;
    }

}
