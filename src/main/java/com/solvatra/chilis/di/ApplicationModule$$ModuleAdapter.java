/*
 * Turns ApplicationModule's two singleton providers into binders for the injector. Each method
 * wraps a Provider whose provide() calls the matching module method, so the Context or
 * GoogleApiClient is produced then and not when the binder is built.
 */
package com.solvatra.chilis.di;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class ApplicationModule$$ModuleAdapter {
  public static Binder<Context> bindAndroidContentContext$$(
      ApplicationModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<Context>() {
      @Override
      public Context provide() {
        return module.provideContext();
      }
    });
  }

  /**
   * ApplicationModuleMapper reaches this for key 2, and the one above for key 1.
   */
  public static Binder<GoogleApiClient> bindComGoogleAndroidGmsCommonApiGoogleApiClient$$(
      ApplicationModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<GoogleApiClient>() {
      @Override
      public GoogleApiClient provide() {
        return module.provideGoogleApiClient();
      }
    });
  }
}
