/*
 * Dagger members injector for DailyTasksFragment: create wraps a TaskCenterPresenter provider, and
 * injectMembers rejects a null fragment with NullPointerException, then hands the fragment and the
 * provider to BaseFragmentMembersInjector.injectFragment.
 */
package com.dorlatra.banliao.fragment;

import com.dorlatra.banliao.base.BaseFragmentMembersInjector;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTasksFragmentMembersInjector implements MembersInjector<DailyTasksFragment> {

    private final Provider<TaskCenterPresenter> presenterProvider;

    public DailyTasksFragmentMembersInjector(Provider<TaskCenterPresenter> presenterProvider) {
        // A Java assert is checked only when assertions are enabled, so a null provider can
        // otherwise pass unnoticed until injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DailyTasksFragment> create(Provider<TaskCenterPresenter> presenterProvider) {
        return new DailyTasksFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DailyTasksFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
        }
    }
}
