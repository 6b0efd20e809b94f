package com.dorlatra.banliao.di.module;

import android.app.Activity;

import c.a.e_2;
import c.a.k;

/**
 * Factory for ActivityModule.provideActivity. Each get() asks the module again, and nothing is
 * cached here.
 */
public final class ActivityModule2 implements e_2 {
    private final ActivityModule module;

    // Provider method of the factory interface
    @Override
    public Object b() {
        return get();
    }

    public ActivityModule2(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public Activity get() {
        return k.a(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<Activity> create(ActivityModule module) {
        return new ActivityModule2(module);
    }
}
