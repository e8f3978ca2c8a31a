/*
 * Maps HomePresenter, the only type in its table, to HomeModule's binder. Any other type, or a
 * name that changes the switch key, yields null.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.HomePresenter;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class HomeModuleMapper implements ModuleMapper {
  private final Map<Class, Integer> keys;
  private final HomeModule module;


  private HomeModuleMapper(HomeModule module) {
    this.module = module;
    keys = new HashMap<>();
  }

  /**
   * This is the only public way to build the mapper, and it fills the key table before returning
   * the mapper.
   */
  public static ModuleMapper from(HomeModule module) {
    HomeModuleMapper mapper = new HomeModuleMapper(module);
    mapper.initKeys();
    return mapper;
  }

  private void initKeys() {
    keys.put(HomePresenter.class, 1);
  }

  @Override
  public Binder buildBinder(Class type, String name, Injector injector) {
    // An unmapped type concatenates as "null" plus the name, so it falls to default rather than
    // throwing.
    switch (keys.get(type) + name) {
      case "1": {
        return HomeModule$$ModuleAdapter.bindComSolvatraChilisFeaturesHomeHomePresenter$$(module, injector);
      }
      default: {
        return null;
      }
    }
  }
}
