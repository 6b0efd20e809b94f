/*
 * Builds EditProfilePresenter instances: each get() constructs a new presenter with its
 * no-argument constructor and passes it through the stored MembersInjector before returning it.
 */
package com.dorlatra.banliao.presenter;

public final class EditProfilePresenterFactory implements dagger.internal.Factory {
	private final dagger.MembersInjector<EditProfilePresenter> provider;
	
	public EditProfilePresenterFactory(dagger.MembersInjector<EditProfilePresenter> provider) {
		assert provider != null;
		this.provider = provider;
	}


	public EditProfilePresenter get() {
		return dagger.internal.MembersInjectors.injectMembers(provider, new EditProfilePresenter());
	}
	
	public static dagger.internal.Factory<EditProfilePresenter> create(dagger.MembersInjector<EditProfilePresenter> provider) {
		return new EditProfilePresenterFactory(provider);
	}
}
