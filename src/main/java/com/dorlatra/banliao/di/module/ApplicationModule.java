package com.dorlatra.banliao.di.module;

import c.h;
import c.j;

import com.dorlatra.banliao.MyApplication;

import javax.inject.Singleton;

/**
 * Supplies the MyApplication given at construction. It is marked Singleton for the component.
 */
@h
public class ApplicationModule {
    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }


    @j
    @Singleton
    MyApplication provideApplication() {
        return application;
    }
}
