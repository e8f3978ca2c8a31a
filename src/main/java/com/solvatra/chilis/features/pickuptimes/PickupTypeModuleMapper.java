/*
 * Maps a requested class to the Kinject binder that supplies it. from builds the mapper and fills
 * the key table, and buildBinder turns a class plus a suffix into a lookup key. Only
 * PickupSelectionPresenter with an empty suffix resolves to a binder.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PickupTypeModuleMapper implements ModuleMapper {

  private final PickupTypeModule comSolvatraChilisFeaturesPickuptimesPickupTypeModule;

  private final Map<Class, Integer> keys;

  private PickupTypeModuleMapper(PickupTypeModule comSolvatraChilisFeaturesPickuptimesPickupTypeModule) {
    this.comSolvatraChilisFeaturesPickuptimesPickupTypeModule = comSolvatraChilisFeaturesPickuptimesPickupTypeModule;
    keys = new HashMap<>();
  }

  /**
   * initKeys must run before buildBinder can match anything, which is why construction goes
   * through from instead of the private constructor.
   */
  public static ModuleMapper from(PickupTypeModule comSolvatraChilisFeaturesPickuptimesPickupTypeModule) {
    PickupTypeModuleMapper mapper = new PickupTypeModuleMapper(comSolvatraChilisFeaturesPickuptimesPickupTypeModule);
    mapper.initKeys();
    return mapper;
  }

  private void initKeys() {
    keys.put(PickupSelectionPresenter.class, 1);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Binder buildBinder(Class clazz, String suffix, Injector injector) {
    // An unknown class yields "null" from String.valueOf, and any non-empty suffix changes the
    // key, for example "1" plus "x" gives "1x"; both fall to default and return null.
    String key = String.valueOf(keys.get(clazz)) + suffix;
    Objects.requireNonNull(key);
    switch (key) {
      case "1": return PickupTypeModule$$ModuleAdapter.bindComSolvatraChilisFeaturesPickuptimesPickupSelectionPresenter$$(comSolvatraChilisFeaturesPickuptimesPickupTypeModule, injector);
      default: return null;
    }
  }
}
