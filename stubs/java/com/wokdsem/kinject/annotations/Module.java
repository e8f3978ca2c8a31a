// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers. Nothing reads the annotations at run
// time: the module adapters and mappers that they describe are checked in.
package com.wokdsem.kinject.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose methods provide bindings. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Module {

    /** True when the module, with what it includes, binds everything its providers need. */
    boolean completed() default false;
}
