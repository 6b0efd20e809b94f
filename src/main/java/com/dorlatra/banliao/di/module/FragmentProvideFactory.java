/*
 * Factory over FragmentModule whose get() asks the module for the fragment's Activity on each
 * call. It throws a NullPointerException if that is null, for example before the fragment is
 * attached.
 */
package com.dorlatra.banliao.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvideFactory implements Factory {
    private final FragmentModule module;


    public FragmentProvideFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    public Activity get() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentProvideFactory(module);
    }
}
