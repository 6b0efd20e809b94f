/*
 * Gives a TaskCenterActivity its TaskCenterPresenter. One stored provider backs every
 * injectMembers call, and the work of setting the presenter is left to
 * BaseActivityMembersInjector.injectPresenter, which receives the provider rather than a presenter
 * instance.
 */
package com.dorlatra.banliao.activity;

import dagger.MembersInjector;

import com.dorlatra.banliao.base.BaseActivityMembersInjector;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;

import javax.inject.Provider;

public final class TaskCenterActivityInjector implements MembersInjector<TaskCenterActivity> {
  private final Provider<TaskCenterPresenter> presenterProvider;

  public TaskCenterActivityInjector(Provider<TaskCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskCenterActivity> create(
      Provider<TaskCenterPresenter> presenterProvider) {
    return new TaskCenterActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskCenterActivity instance) {
    // The only guard on the target; the provider itself is checked only by the assert in the
    // constructor.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
