/*
 * Dagger-style factory that builds a ChatRoomListPresenter with its no-argument constructor and
 * runs the given MembersInjector on it. It returns that same instance. get and createPresenter
 * build a new presenter on every call.
 */
package com.dorlatra.banliao.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatRoomListPresenterFactory implements Factory {
	private final MembersInjector<ChatRoomListPresenter> presenterProvider;

	@Override
	public Object get() {
		return createPresenter();
	}

	public ChatRoomListPresenterFactory(MembersInjector<ChatRoomListPresenter> presenterProvider) {
		// This null check runs only when the JVM has assertions enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public ChatRoomListPresenter createPresenter() {
		return MembersInjectors.injectMembers(presenterProvider, new ChatRoomListPresenter());
	}

	public static Factory<ChatRoomListPresenter> create(MembersInjector<ChatRoomListPresenter> presenterProvider) {
		return new ChatRoomListPresenterFactory(presenterProvider);
	}
}
