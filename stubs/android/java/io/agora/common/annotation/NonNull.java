package io.agora.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Agora SDK's io.agora.common.annotation.NonNull: a marker that a value must not
 * be null. It carries no behaviour.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
