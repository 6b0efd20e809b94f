/*
 * Dagger module that exposes the MyApplication given at construction as a @Singleton binding, so
 * each injection in that component gets the same object.
 */
package com.dorlatra.banliao.di.module;

import dagger.Module;
import dagger.Provides;

import com.dorlatra.banliao.MyApplication;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }


    @Provides
    @Singleton
    MyApplication provideApplication() {
        return application;
    }
}
