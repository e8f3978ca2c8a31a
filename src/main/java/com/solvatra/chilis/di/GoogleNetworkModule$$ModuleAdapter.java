/*
 * Binds the Google Maps network singletons. The OK_HTTP_GOOGLE client needs nothing. The
 * RETROFIT_GOOGLE binder needs the unnamed Gson and that named client, so the injector must be
 * able to resolve both.
 */
package com.solvatra.chilis.di;

import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GoogleNetworkModule$$ModuleAdapter {
  public static Binder<OkHttpClient> bindOkhttp3OkHttpClient$$OK_HTTP_GOOGLE(
      GoogleNetworkModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient provide() {
        return module.provideGoogleOkHttpClient();
      }
    });
  }

  public static Binder<Retrofit> bindRetrofit2Retrofit$$RETROFIT_GOOGLE(
      GoogleNetworkModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<Retrofit>() {
      @Override
      public Retrofit provide() {
        // Both dependencies are fetched from the injector only when provide() runs, not when the
        // binder is built.
        return module.provideGoogleRetrofit(injector.inject(Gson.class, ""), injector.inject(OkHttpClient.class, GoogleNetworkModule.OK_HTTP_GOOGLE));
      }
    });
  }
}
