// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that returns another module whose bindings join this one. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Includes {
}
