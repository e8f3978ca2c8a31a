// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core;

/** Calls one provider method of a module. */
public interface Provider<T> {

    T provide();
}
