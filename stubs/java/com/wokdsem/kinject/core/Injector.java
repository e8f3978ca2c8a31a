// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core;

/** What module adapters use to resolve the dependencies of a provider method. */
public interface Injector {

    /** Resolves the binding of the class under the name ("" for an unnamed binding). */
    <T> T inject(Class<T> clazz, String name);
}
