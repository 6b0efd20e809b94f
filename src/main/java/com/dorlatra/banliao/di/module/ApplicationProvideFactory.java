package com.dorlatra.banliao.di.module;

import c.a.e_2;
import c.a.k;

import com.dorlatra.banliao.MyApplication;

/**
 * Factory for ApplicationModule.provideApplication. Each get() asks the module again and keeps no
 * copy of the result.
 */
public final class ApplicationProvideFactory implements e_2 {
    private final ApplicationModule module;

    // Provider method of the factory interface
    @Override
    public Object b() {
        return get();
    }

    public ApplicationProvideFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public MyApplication get() {
        return k.a(this.module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<MyApplication> create(ApplicationModule module) {
        return new ApplicationProvideFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#provideApplication()}.
     */
    public static MyApplication proxyProvideApplication(ApplicationModule instance) {
        // Unlike get(), the module's result is returned as is, without passing through k.a.
        return instance.provideApplication();
    }
}
