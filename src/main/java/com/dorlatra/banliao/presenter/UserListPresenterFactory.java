package com.dorlatra.banliao.presenter;

public final class UserListPresenterFactory implements dagger.internal.Factory {
	private final dagger.MembersInjector<UserListPresenter2> provider;
	
	public UserListPresenterFactory(dagger.MembersInjector<UserListPresenter2> provider) {
		assert provider != null;
		this.provider = provider;
	}


	public UserListPresenter2 get() {
		return dagger.internal.MembersInjectors.injectMembers(provider, new UserListPresenter2());
	}
	
	public static dagger.internal.Factory<UserListPresenter2> create(dagger.MembersInjector<UserListPresenter2> provider) {
		return new UserListPresenterFactory(provider);
	}
}
