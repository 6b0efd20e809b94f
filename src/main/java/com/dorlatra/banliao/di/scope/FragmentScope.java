/*
 * Runtime-retained scope annotation marking bindings kept once per fragment component.
 */
package com.dorlatra.banliao.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
