/*
 * Lets Dagger fill the dependencies of a BlindDateFragment. The injector keeps one
 * LiveStartPresenter provider. For each non-null fragment it hands the fragment and that provider
 * to BaseFragmentMembersInjector.injectFragment.
 */
package com.dorlatra.banliao.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.LiveStartPresenter;

public final class BlindDateFragment_MembersInjector implements MembersInjector<BlindDateFragment> {
    private final Provider<LiveStartPresenter> provider;

    public BlindDateFragment_MembersInjector(Provider<LiveStartPresenter> presenterProvider) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored as given.
        assert presenterProvider != null;
        this.provider = presenterProvider;
    }

    public static MembersInjector<BlindDateFragment> create(Provider<LiveStartPresenter> presenterProvider) {
        return new BlindDateFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BlindDateFragment instance) {
        // A null fragment fails here with NullPointerException, and nothing is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, this.provider);
        }
    }
}
