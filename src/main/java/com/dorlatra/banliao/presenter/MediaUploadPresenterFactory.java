package com.dorlatra.banliao.presenter;

public final class MediaUploadPresenterFactory implements c.a.e_2 {
	private final c.g_2<MediaUploadPresenter> provider;
	
	public MediaUploadPresenterFactory(c.g_2<MediaUploadPresenter> provider) {
		assert provider != null;
		this.provider = provider;
	}

	@Override
	public Object b() {
		return get();
	}

	public MediaUploadPresenter get() {
		return c.a.j.a(provider, new MediaUploadPresenter());
	}
	
	public static c.a.e_2<MediaUploadPresenter> create(c.g_2<MediaUploadPresenter> provider) {
		return new MediaUploadPresenterFactory(provider);
	}
}
