/*
 * Adapts DineInModule to the injector with one bind method for DineInApiInteractor and one for
 * DineInGeofenceService. Each wraps an anonymous Provider in a SingletonBinder. That provider
 * keeps the module and calls the matching factory method only when provide() is invoked, so
 * building the binder does not build the service.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.dinein.api.DineInApiInteractor;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceService;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class DineInModule$$ModuleAdapter {
  public static Binder<DineInApiInteractor> bindComSolvatraChilisFeaturesDineinApiDineInApiInteractor$$(final DineInModule module, final Injector injector) {
    return new SingletonBinder<>(new Provider<DineInApiInteractor>(){

      @Override
      public DineInApiInteractor provide() {
        return module.provideDineInApiInteractor();
      }
    });
  }

  public static Binder<DineInGeofenceService> bindComSolvatraChilisFeaturesDineinServiceDineInGeofenceService$$(final DineInModule module, final Injector injector) {
    return new SingletonBinder<>(new Provider<DineInGeofenceService>(){

      @Override
      public DineInGeofenceService provide() {
        return module.provideDineInGeofenceService();
      }
    });
  }
}
