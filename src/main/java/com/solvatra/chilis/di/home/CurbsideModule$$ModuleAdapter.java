/*
 * Adapts CurbsideModule to the injector with one bind method for CurbsideInteractor and one for
 * CurbsideGeofenceService. Each wraps an anonymous Provider in a SingletonBinder. That provider
 * keeps the module and calls the matching factory method only when provide() is invoked, so
 * building the binder does not build the service.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class CurbsideModule$$ModuleAdapter {
  public static Binder<CurbsideInteractor> bindComSolvatraChilisServiceApiCurbsideCurbsideInteractor$$(final CurbsideModule module, final Injector injector) {
    return new SingletonBinder<>(new Provider<CurbsideInteractor>(){

      @Override
      public CurbsideInteractor provide() {
        return module.provideCurbsideInteractor();
      }
    });
  }

  public static Binder<CurbsideGeofenceService> bindComSolvatraChilisServiceCurbsideCurbsideGeofenceService$$(final CurbsideModule module, final Injector injector) {
    return new SingletonBinder<>(new Provider<CurbsideGeofenceService>(){

      @Override
      public CurbsideGeofenceService provide() {
        return module.provideCurbsideGeofenceService();
      }
    });
  }
}
