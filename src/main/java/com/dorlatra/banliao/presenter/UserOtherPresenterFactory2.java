package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserOtherPresenterFactory2 implements Factory {
	private final MembersInjector<UserOtherPresenter2> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public UserOtherPresenterFactory2(MembersInjector<UserOtherPresenter2> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public UserOtherPresenter2 createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new UserOtherPresenter2());
	}

	public static Factory<UserOtherPresenter2> create(MembersInjector<UserOtherPresenter2> presenterProvider) {
		return new UserOtherPresenterFactory2(presenterProvider);
	}
}
