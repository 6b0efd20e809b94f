/*
 * Dagger-style factory whose get() delegates to createPresenter, which builds a new
 * UserOtherListPresenter on each call and runs the stored MembersInjector over it through
 * MembersInjectors.injectMembers. create wraps the constructor, and the constructor's null check
 * is an assert, active only when assertions are enabled.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserOtherListPresenterFactory implements Factory {
	private final MembersInjector<UserOtherListPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public UserOtherListPresenterFactory(MembersInjector<UserOtherListPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public UserOtherListPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new UserOtherListPresenter());
	}

	public static Factory<UserOtherListPresenter> create(MembersInjector<UserOtherListPresenter> presenterProvider) {
		return new UserOtherListPresenterFactory(presenterProvider);
	}
}
