/*
 * Creates a SingletonBinder for each of the OAuth module's three provided types. Each binder wraps
 * a provider that asks the injector for the one dependency it needs and passes it to the matching
 * OAuthModule method. The resulting chain runs from Gson to the named Retrofit, then to
 * OAuthInteractor, then to GsApiOAuthService.
 */
package com.solvatra.chilis.di;

import com.solvatra.chilis.service.api.oauth.OAuthInteractor;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

import retrofit2.Retrofit;

public final class OAuthModule$$ModuleAdapter {
  public static Binder<OAuthInteractor> bindComSolvatraChilisServiceApiOauthOAuthInteractor$$(final OAuthModule module, final Injector injector) {
    return new SingletonBinder<OAuthInteractor>(new Provider<OAuthInteractor>() {
      @Override
      public OAuthInteractor provide() {
            // The name must be "RETROFIT_OAUTH", because the mapper resolves Retrofit only under
            // the combined key "1RETROFIT_OAUTH".
            return module.provideOAuthInteractor(injector.inject(Retrofit.class, "RETROFIT_OAUTH"));
      }
    });
  }

  public static Binder<Retrofit> bindRetrofit2Retrofit$$RETROFIT_OAUTH(final OAuthModule module, final Injector injector) {
    return new SingletonBinder<Retrofit>(new Provider<Retrofit>() {
      @Override
      public Retrofit provide() {
            // Gson is requested with an empty name, which the mapper resolves under key "4" from
            // the included ModelModule.
            return module.provideOAuthRetrofit(injector.inject(Gson.class, ""));
      }
    });
  }

  public static Binder<GsApiOAuthService> bindComSolvatraChilisTransportGsApiOAuthService$$(final OAuthModule module, final Injector injector) {
    return new SingletonBinder<GsApiOAuthService>(new Provider<GsApiOAuthService>() {
      @Override
      public GsApiOAuthService provide() {
            // An empty name makes the mapper look up key "3", the interactor binder above.
            return module.provideGsApiOAuthService(injector.inject(OAuthInteractor.class, ""));
      }
    });
  }
}
