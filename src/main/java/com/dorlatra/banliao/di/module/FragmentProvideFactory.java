package com.dorlatra.banliao.di.module;

import android.app.Activity;

import c.a.e_2;
import c.a.k;

/**
 * Factory for FragmentModule.provideActivity. Each get() reads the fragment's activity anew, so
 * the result follows the fragment's current attachment.
 */
public final class FragmentProvideFactory implements e_2 {
    private final FragmentModule module;

    // Provider method of the factory interface
    @Override
    public Object b() {
        return get();
    }

    public FragmentProvideFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    public Activity get() {
        return k.a(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<Activity> create(FragmentModule module) {
        return new FragmentProvideFactory(module);
    }
}
