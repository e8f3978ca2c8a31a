// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core.binder;

import com.wokdsem.kinject.core.Provider;

/** Calls the provider on every lookup. */
public final class SimpleBinder<T> implements Binder<T> {

    private final Provider<T> provider;

    public SimpleBinder(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        return provider.provide();
    }
}
