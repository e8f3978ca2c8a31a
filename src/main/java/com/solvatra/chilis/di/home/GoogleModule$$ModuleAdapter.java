/*
 * Adapts GoogleModule to the injector. When the singleton binder's provider runs, it asks the
 * injector for the Retrofit named RETROFIT_GOOGLE and passes it to the module's factory, matching
 * the @Named parameter there.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

import retrofit2.Retrofit;

public final class GoogleModule$$ModuleAdapter {
  public static Binder<GoogleInteractor> bindComSolvatraChilisServiceApiGoogleGoogleInteractor$$(final GoogleModule module, final Injector injector) {
    return new SingletonBinder<>(new Provider<GoogleInteractor>(){

      @Override
      public GoogleInteractor provide() {
        return module.provideGoogleInteractor(injector.inject(Retrofit.class, "RETROFIT_GOOGLE"));
      }
    });
  }
}
