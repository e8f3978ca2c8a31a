// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core.binder;

/** Gives the instance bound to one class and name. */
public interface Binder<T> {

    T get();
}
