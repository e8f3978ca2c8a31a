// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that provides a binding of its return type. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Provides {

    /** One instance per injector instead of one per lookup. */
    boolean singleton() default false;

    /** Binding name; "" for an unnamed binding. */
    String named() default "";
}
