// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core.binder;

import com.wokdsem.kinject.core.Provider;

/** Calls the provider on the first lookup only and gives that instance from then on. */
public final class SingletonBinder<T> implements Binder<T> {

    private final Provider<T> provider;

    private T instance;

    private boolean provided;

    public SingletonBinder(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (!provided) {
            instance = provider.provide();
            provided = true;
        }
        return instance;
    }
}
