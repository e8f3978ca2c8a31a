// Stand-in for the kinject library (com.wokdsem.kinject), because kinject is not served by the
// registry. Own code written from the project's callers.
package com.wokdsem.kinject.core;

import com.wokdsem.kinject.core.binder.Binder;

/** Maps a class and a binding name to the binder of a module tree; null when it has none. */
@SuppressWarnings("rawtypes")
public interface ModuleMapper {

    Binder buildBinder(Class clazz, String name, Injector injector);
}
