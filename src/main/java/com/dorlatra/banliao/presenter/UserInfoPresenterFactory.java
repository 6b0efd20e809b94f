/*
 * Dagger-style factory that creates a UserInfoPresenter with its no-argument constructor and
 * injects its members through the stored MembersInjector. Each call to get or createPresenter
 * returns a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserInfoPresenterFactory implements Factory {
	private final MembersInjector<UserInfoPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public UserInfoPresenterFactory(MembersInjector<UserInfoPresenter> presenterProvider) {
		// This null check runs only when the JVM has assertions enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public UserInfoPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new UserInfoPresenter());
	}

	public static Factory<UserInfoPresenter> create(MembersInjector<UserInfoPresenter> presenterProvider) {
		return new UserInfoPresenterFactory(presenterProvider);
	}
}
