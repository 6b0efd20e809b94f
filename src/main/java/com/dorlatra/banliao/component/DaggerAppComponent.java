/*
 * Implements AppComponent. builder() or create() constructs it with no required input, and
 * initialize wraps the new instance in an InstanceFactory so getComponent returns that same object
 * on every call.
 */
package com.dorlatra.banliao.component;

import com.dorlatra.banliao.di.module.ApplicationModule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppComponent> componentProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The raw Provider cast lets an InstanceFactory of DaggerAppComponent serve as a
    // Provider<AppComponent>, and the unchecked warning from that cast is suppressed.
    this.componentProvider = (Provider) InstanceFactory.create(this);
  }

  @Override
  public AppComponent getComponent() {
    return componentProvider.get();
  }

  public static final class Builder {
    private Builder() {}

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }

    @Deprecated
    public Builder appModule(ApplicationModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
