/*
 * Binds the backend API singletons, which form a chain. ErrorUtils needs the RETROFIT_GSAPI
 * Retrofit, which needs the unnamed Gson and the OK_HTTP_GSAPI client. That client in turn needs
 * the unnamed GsApiOAuthService and AccountState. Each provider asks the injector for its inputs
 * only when it runs, so building a binder never starts the chain.
 */
package com.solvatra.chilis.di;

import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GsApiNetworkModule$$ModuleAdapter {
  public static Binder<ErrorUtils> bindComSolvatraChilisUtilitiesErrorUtils$$(
      GsApiNetworkModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<ErrorUtils>() {
      @Override
      public ErrorUtils provide() {
        // This name must equal the one provideGsApiRetrofit is bound under, or the lookup reaches
        // the mapper's default.
        return module.provideErrorUtils(injector.inject(Retrofit.class, GsApiNetworkModule.RETROFIT_GSAPI));
      }
    });
  }

  public static Binder<OkHttpClient> bindOkhttp3OkHttpClient$$OK_HTTP_GSAPI(
      GsApiNetworkModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient provide() {
        return module.provideGsApiOkHttpClient(injector.inject(GsApiOAuthService.class, ""), injector.inject(AccountState.class, ""));
      }
    });
  }

  public static Binder<Retrofit> bindRetrofit2Retrofit$$RETROFIT_GSAPI(
      GsApiNetworkModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<Retrofit>() {
      @Override
      public Retrofit provide() {
        return module.provideGsApiRetrofit(injector.inject(Gson.class, ""), injector.inject(OkHttpClient.class, GsApiNetworkModule.OK_HTTP_GSAPI));
      }
    });
  }
}
