/*
 * Builds CommentPresenter instances: the no-argument constructor runs first, which already starts
 * its helper, and then the stored members injector fills the new object. get delegates to
 * createPresenter, so each call yields a fresh presenter.
 */
package com.dorlatra.banliao.presenter;

public final class CommentPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<CommentPresenter> membersInjector;

  @Override
  public Object get() {
    return createPresenter();
  }

  public CommentPresenterFactory(dagger.MembersInjector<CommentPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CommentPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new CommentPresenter());
  }

  public static dagger.internal.Factory<CommentPresenter> create(
      dagger.MembersInjector<CommentPresenter> membersInjector) {
    return new CommentPresenterFactory(membersInjector);
  }
}
