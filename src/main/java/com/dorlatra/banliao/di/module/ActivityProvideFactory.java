/*
 * Dagger factory that returns the Activity from ActivityModule.provideActivity. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the message shown.
 */
package com.dorlatra.banliao.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ActivityModule.provideActivity. Each get() asks the module again, and nothing is
 * cached here.
 */
public final class ActivityProvideFactory implements Factory {
    private final ActivityModule module;


    public ActivityProvideFactory(ActivityModule module) {
        // The assert only runs when Java assertions are enabled; otherwise a null module fails at
        // the first get().
        assert module != null;
        this.module = module;
    }

    public Activity get() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvideFactory(module);
    }
}
