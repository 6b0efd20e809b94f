/*
 * Dagger-style factory that creates a ChatRoomPresenter through its no-argument constructor and
 * injects members into it with the stored MembersInjector. Each get or createPresenter call
 * returns a new instance.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatRoomPresenterFactory implements Factory {
	private final MembersInjector<ChatRoomPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public ChatRoomPresenterFactory(MembersInjector<ChatRoomPresenter> presenterProvider) {
		// This null check runs only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public ChatRoomPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new ChatRoomPresenter());
	}

	public static Factory<ChatRoomPresenter> create(MembersInjector<ChatRoomPresenter> presenterProvider) {
		return new ChatRoomPresenterFactory(presenterProvider);
	}
}
