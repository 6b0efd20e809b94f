/*
 * Produces MyLikePresenter instances: get() builds a new presenter through its constructor, runs
 * the stored members injector on it and returns it.
 */
package com.dorlatra.banliao.presenter;

public final class MyLikePresenterFactory implements dagger.internal.Factory {
	private final dagger.MembersInjector<MyLikePresenter> provider;
	
	public MyLikePresenterFactory(dagger.MembersInjector<MyLikePresenter> provider) {
		// The check runs only with Java assertions enabled, so normal builds accept a null
		// injector.
		assert provider != null;
		this.provider = provider;
	}


	public MyLikePresenter get() {
		return dagger.internal.MembersInjectors.injectMembers(provider, new MyLikePresenter());
	}
	
	public static dagger.internal.Factory<MyLikePresenter> create(dagger.MembersInjector<MyLikePresenter> provider) {
		return new MyLikePresenterFactory(provider);
	}
}
