package com.dorlatra.banliao.presenter;

public final class UserListPresenterFactory implements c.a.e_2 {
	private final c.g_2<UserListPresenter2> provider;
	
	public UserListPresenterFactory(c.g_2<UserListPresenter2> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public Object b() {
		return get();
	}

	public UserListPresenter2 get() {
		return c.a.j.a(provider, new UserListPresenter2());
	}
	
	public static c.a.e_2<UserListPresenter2> create(c.g_2<UserListPresenter2> provider) {
		return new UserListPresenterFactory(provider);
	}
}
