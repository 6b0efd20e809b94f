/*
 * Declares the fragment-level Dagger component, scoped with FragmentScope over FragmentModule and
 * dependent on AppComponent, and DaggerFragmentComponent implements it. Besides exposing the
 * Activity, each method injects one fragment type, and every one has a matching members injector
 * in the implementation. Adding a fragment therefore means adding an overload here and a provider
 * and injector pair there.
 */
package com.dorlatra.banliao.component;

import android.app.Activity;

import com.dorlatra.banliao.di.module.FragmentModule;
import com.dorlatra.banliao.di.scope.FragmentScope;
import com.dorlatra.banliao.fragment.AnchorRankFragment;
import com.dorlatra.banliao.fragment.BlindDateFragment;
import com.dorlatra.banliao.fragment.DailyTasksFragment;
import com.dorlatra.banliao.fragment.DynamicFragment;
import com.dorlatra.banliao.fragment.FriendDynFragment;
import com.dorlatra.banliao.fragment.LikeFragment;
import com.dorlatra.banliao.fragment.LiveVideoFragment;
import com.dorlatra.banliao.fragment.LiveVoiceFragment;
import com.dorlatra.banliao.fragment.MineFragment;
import com.dorlatra.banliao.fragment.MyFragment;
import com.dorlatra.banliao.fragment.MyTrendsFragment;
import com.dorlatra.banliao.fragment.NearbyFragment;
import com.dorlatra.banliao.fragment.NewMainFragment;
import com.dorlatra.banliao.fragment.NewRecFindFragment;
import com.dorlatra.banliao.fragment.NewUsersFragment;
import com.dorlatra.banliao.fragment.NewsMsgFragment;
import com.dorlatra.banliao.fragment.ProfitFragment;
import com.dorlatra.banliao.fragment.PublicLiveFragment;
import com.dorlatra.banliao.fragment.RecDynFragment;
import com.dorlatra.banliao.fragment.RecFragment;
import com.dorlatra.banliao.fragment.SameCityFragment;
import com.dorlatra.banliao.fragment.VideoFragment;

import dagger.Component;

/**
 * Fragment Component
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * Supplied by FragmentModule through FragmentProvideFactory and memoized per component
     * instance in DaggerFragmentComponent.
     */
    Activity getActivity();

    /**
     * Overloads are picked by the fragment's static type, so a subclass passed here gets only the
     * members declared up to BlindDateFragment.
     */
    void inject(BlindDateFragment arg0);

    void inject(DynamicFragment arg0);

    void inject(NewsMsgFragment arg0);

    /**
     * Parameter names differ across these overloads without effect, since Dagger keys each one on
     * its parameter type.
     */
    void inject(MyFragment myFragment);

    void inject(NearbyFragment arg0);

    void inject(NewUsersFragment arg0);

    void inject(RecFragment arg0);

    void inject(RecDynFragment arg0);

    void inject(FriendDynFragment arg0);

    void inject(PublicLiveFragment arg0);

    void inject(SameCityFragment arg0);

    void inject(LiveVideoFragment arg0);

    void inject(LiveVoiceFragment arg0);

    void inject(NewRecFindFragment arg0);

    void inject(MyTrendsFragment arg0);

    void inject(LikeFragment arg0);

    void inject(NewMainFragment arg0);

    void inject(VideoFragment arg0);

    void inject(DailyTasksFragment arg0);

    void inject(ProfitFragment arg0);

    void inject(AnchorRankFragment arg0);

    void inject(MineFragment arg0);
}
