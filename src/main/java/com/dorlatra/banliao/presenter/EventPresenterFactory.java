/*
 * Dagger-style factory that builds an EventPresenter with new and then injects its members through
 * the stored MembersInjector. Each call to get or createPresenter returns a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EventPresenterFactory implements Factory {
	private final MembersInjector<EventPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public EventPresenterFactory(MembersInjector<EventPresenter> presenterProvider) {
		// This check runs only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public EventPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new EventPresenter());
	}

	public static Factory<EventPresenter> create(MembersInjector<EventPresenter> presenterProvider) {
		return new EventPresenterFactory(presenterProvider);
	}
}
