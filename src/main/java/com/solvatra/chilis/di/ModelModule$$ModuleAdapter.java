/*
 * Wraps ModelModule.provideGson in a singleton binder. The Gson it yields is what both network
 * modules' Retrofit binders request with an empty name.
 */
package com.solvatra.chilis.di;

import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class ModelModule$$ModuleAdapter {
  public static Binder<Gson> bindComGoogleGsonGson$$(
      ModelModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<Gson>() {
      @Override
      public Gson provide() {
        return module.provideGson();
      }
    });
  }
}
