/*
 * Dagger-style factory that creates an IncomePresenter with new and injects its members through
 * the stored MembersInjector. Each get or createPresenter call returns a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IncomePresenterFactory implements Factory {
	private final MembersInjector<IncomePresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public IncomePresenterFactory(MembersInjector<IncomePresenter> presenterProvider) {
		// This check runs only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public IncomePresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new IncomePresenter());
	}

	public static Factory<IncomePresenter> create(MembersInjector<IncomePresenter> presenterProvider) {
		return new IncomePresenterFactory(presenterProvider);
	}
}
