// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers and its checked-in ModuleMapper classes.
package com.wokdsem.kinject;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

/**
 * An injector over one module tree. The mapper builds one binder per class and binding name the
 * first time it is asked for; the binder is kept, so singleton bindings give one instance per
 * Kinject.
 */
public final class Kinject implements Injector {

    private final ModuleMapper mapper;

    private final Map<String, Binder<?>> binders = new HashMap<>();

    private Kinject(ModuleMapper mapper) {
        this.mapper = mapper;
    }

    public static Kinject instantiate(ModuleMapper mapper) {
        return new Kinject(mapper);
    }

    /** Resolves the unnamed binding of the class. */
    public <T> T get(Class<T> clazz) {
        return inject(clazz, "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T inject(Class<T> clazz, String name) {
        return ((Binder<T>) binderFor(clazz, name)).get();
    }

    /** Providers run outside this lock, so a provider may resolve its own dependencies. */
    private synchronized Binder<?> binderFor(Class<?> clazz, String name) {
        String key = clazz.getName() + '#' + name;
        Binder<?> binder = binders.get(key);
        if (binder == null) {
            binder = mapper.buildBinder(clazz, name, this);
            if (binder == null) {
                throw new IllegalStateException("No binding for " + clazz.getName()
                        + (name.isEmpty() ? "" : " named " + name));
            }
            binders.put(key, binder);
        }
        return binder;
    }
}
