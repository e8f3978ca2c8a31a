/*
 * Creates a SingletonBinder for each of SecurityModule's three provided types. The SSLContext
 * binder asks the injector for the X509TrustManager under an empty name and passes it to
 * provideSSLSocketFactory. The trust manager and hostname verifier binders take no dependencies.
 */
package com.solvatra.chilis.di;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public final class SecurityModule$$ModuleAdapter {
  public static Binder<SSLContext> bindJavaxNetSslSSLContext$$(final SecurityModule module, final Injector injector) {
    return new SingletonBinder<SSLContext>(new Provider<SSLContext>() {
      @Override
      public SSLContext provide() {
            // The returned context can be null, or uninitialised, when provideSSLSocketFactory
            // caught an exception.
            return module.provideSSLSocketFactory(injector.inject(X509TrustManager.class, ""));
      }
    });
  }

  public static Binder<X509TrustManager> bindJavaxNetSslX509TrustManager$$(final SecurityModule module,
      final Injector injector) {
    return new SingletonBinder<X509TrustManager>(new Provider<X509TrustManager>() {
      @Override
      public X509TrustManager provide() {
            return module.provideX509TrustManager();
      }
    });
  }

  public static Binder<HostnameVerifier> bindJavaxNetSslHostnameVerifier$$(final SecurityModule module,
      final Injector injector) {
    return new SingletonBinder<HostnameVerifier>(new Provider<HostnameVerifier>() {
      @Override
      public HostnameVerifier provide() {
            return module.provideHostnameVerifier();
      }
    });
  }
}
