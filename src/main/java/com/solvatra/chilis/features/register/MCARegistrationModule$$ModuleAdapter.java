/*
 * Wraps MCARegistrationModule's provider method in a kinject SimpleBinder so the container can
 * obtain MCARegistrationPresenter instances. The anonymous provider keeps no instance itself, so
 * each provide() call runs the module method again.
 */
package com.solvatra.chilis.features.register;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SimpleBinder;

public final class MCARegistrationModule$$ModuleAdapter {

  public static Binder<MCARegistrationPresenter> bindComSolvatraChilisFeaturesRegisterMCARegistrationPresenter$$(final MCARegistrationModule module, final Injector injector) {
    return new SimpleBinder<>(new Provider<MCARegistrationPresenter>() {
      @Override
      public MCARegistrationPresenter provide() {
        return module.providesRegistrationpresenter();
      }
    });
  }
}
