/*
 * Lets Dagger fill the dependencies of an AnchorRankFragment. The injector keeps one
 * RankingPresenter provider. For each non-null fragment it hands the fragment and that provider to
 * BaseFragmentMembersInjector.injectFragment.
 */
package com.dorlatra.banliao.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.RankingPresenter;

public final class AnchorRankFragment_MembersInjector implements MembersInjector<AnchorRankFragment> {
    private final Provider<RankingPresenter> provider;

    public AnchorRankFragment_MembersInjector(Provider<RankingPresenter> presenterProvider) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored as given.
        assert presenterProvider != null;
        this.provider = presenterProvider;
    }

    public static MembersInjector<AnchorRankFragment> create(Provider<RankingPresenter> presenterProvider) {
        return new AnchorRankFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AnchorRankFragment instance) {
        // A null fragment fails here with NullPointerException, and nothing is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, this.provider);
        }
    }
}
