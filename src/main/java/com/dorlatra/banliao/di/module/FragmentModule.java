/*
 * Dagger module that provides the Activity hosting the given support Fragment, read from the
 * fragment when the binding is provided.
 */
package com.dorlatra.banliao.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import com.dorlatra.banliao.di.scope.FragmentScope;

@Module
public class FragmentModule {


    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // getActivity() is null while the fragment is not attached.
        return fragment.getActivity();//使用activity的上下文 fragments
    }


}
