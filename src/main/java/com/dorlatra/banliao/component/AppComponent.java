/*
 * Root Singleton component over ApplicationModule; its only provision method returns the component
 * itself, the only binding its dependents can see.
 */
package com.dorlatra.banliao.component;

import com.dorlatra.banliao.di.module.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Function: 应用级别全局Component，向其它Component提供全局单例类实例<br/>
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface AppComponent {
    AppComponent getComponent();
}
