/*
 * Builds the Kinject binder for PickupSelectionPresenter. A provider that delegates to the
 * module's providesPickupSelectionPresenter is wrapped in a SingletonBinder, matching the module's
 * singleton = true.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class PickupTypeModule$$ModuleAdapter {
  public static Binder<PickupSelectionPresenter> bindComSolvatraChilisFeaturesPickuptimesPickupSelectionPresenter$$(final PickupTypeModule module, final Injector injector) {
    return new SingletonBinder<PickupSelectionPresenter>(new Provider<PickupSelectionPresenter>() {
      @Override
      public PickupSelectionPresenter provide() {
        return module.providesPickupSelectionPresenter();
      }
    } );
  }
}
