/*
 * Dagger-style factory that builds a LoginPresenter with new and injects its members through the
 * stored MembersInjector. Each get or createPresenter call returns a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenterFactory implements Factory {
	private final MembersInjector<LoginPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public LoginPresenterFactory(MembersInjector<LoginPresenter> presenterProvider) {
		// This check runs only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public LoginPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new LoginPresenter());
	}

	public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> presenterProvider) {
		return new LoginPresenterFactory(presenterProvider);
	}
}
