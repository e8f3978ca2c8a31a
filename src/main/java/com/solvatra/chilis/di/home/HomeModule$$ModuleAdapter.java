/*
 * Wraps HomeModule's single provide method in a Provider that runs only when provide() is called,
 * inside a new SingletonBinder that HomeModuleMapper returns for HomePresenter.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.HomePresenter;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class HomeModule$$ModuleAdapter {
  public static Binder<HomePresenter> bindComSolvatraChilisFeaturesHomeHomePresenter$$(HomeModule homeModule, Injector injector) {
    // The module is copied into a final local so the anonymous Provider can capture it.
    final HomeModule module = homeModule;
    return new SingletonBinder<>(new Provider<HomePresenter>() {
      @Override
      public HomePresenter provide() {
        return module.provideHomePresenter();
      }
    });
  }
}
