package com.dorlatra.banliao.presenter;

public final class EditProfilePresenterFactory implements c.a.e_2 {
	private final c.g_2<EditProfilePresenter> provider;
	
	public EditProfilePresenterFactory(c.g_2<EditProfilePresenter> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public Object b() {
		return get();
	}

	public EditProfilePresenter get() {
		return c.a.j.a(provider, new EditProfilePresenter());
	}
	
	public static c.a.e_2<EditProfilePresenter> create(c.g_2<EditProfilePresenter> provider) {
		return new EditProfilePresenterFactory(provider);
	}
}
