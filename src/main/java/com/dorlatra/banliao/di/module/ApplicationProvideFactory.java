/*
 * Factory built on ApplicationModule. get() asks the module for the application on each call and
 * throws a NullPointerException if the result is null. create() builds a new factory for each
 * module passed in.
 */
package com.dorlatra.banliao.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorlatra.banliao.MyApplication;

public final class ApplicationProvideFactory implements Factory {
    private final ApplicationModule module;


    public ApplicationProvideFactory(ApplicationModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // in get().
        assert module != null;
        this.module = module;
    }

    public MyApplication get() {
        return Preconditions.checkNotNull(this.module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyApplication> create(ApplicationModule module) {
        return new ApplicationProvideFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#provideApplication()}.
     */
    public static MyApplication proxyProvideApplication(ApplicationModule instance) {
        // Unlike get(), the module's result is returned as is, without passing through Preconditions.checkNotNull.
        return instance.provideApplication();
    }
}
