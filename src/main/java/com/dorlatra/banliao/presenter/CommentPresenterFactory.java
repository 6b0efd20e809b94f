package com.dorlatra.banliao.presenter;

public final class CommentPresenterFactory implements c.a.e_2 {
  private final c.g_2<CommentPresenter> membersInjector;

  @Override
  public Object b() {
    return createPresenter();
  }

  public CommentPresenterFactory(c.g_2<CommentPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CommentPresenter createPresenter() {
    return c.a.j.a(membersInjector, new CommentPresenter());
  }

  public static c.a.e_2<CommentPresenter> create(
      c.g_2<CommentPresenter> membersInjector) {
    return new CommentPresenterFactory(membersInjector);
  }
}
