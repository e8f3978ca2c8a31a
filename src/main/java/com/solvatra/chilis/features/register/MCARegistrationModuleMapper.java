/*
 * Lets kinject find the binder for a requested type in MCARegistrationModule. from() builds the
 * mapper and fills its class-to-key table, and buildBinder joins the key with the binding name and
 * dispatches to the module adapter.
 */
package com.solvatra.chilis.features.register;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class MCARegistrationModuleMapper implements ModuleMapper {

  private final MCARegistrationModule module;

  private final Map<Class, Integer> keys;

  private MCARegistrationModuleMapper(MCARegistrationModule module) {
    this.module = module;
    this.keys = new HashMap<>();
  }

  public static ModuleMapper from(MCARegistrationModule module) {
    MCARegistrationModuleMapper mcaRegistrationModuleMapper = new MCARegistrationModuleMapper(module);
    // The key table must be filled before the mapper is handed out, because every lookup misses
    // while it is empty.
    mcaRegistrationModuleMapper.initKeys();
    return mcaRegistrationModuleMapper;
  }

  private void initKeys() {
    keys.put(MCARegistrationPresenter.class, 1);
  }

  @Override
  public Binder buildBinder(Class cls, String name, Injector injector) {
    // MCARegistrationPresenter maps to 1, so only an empty name produces the matching "1". A name
    // such as "x" gives "1x", and an unregistered class gives "null" plus the name; both fall
    // through to return null.
    String hash = String.valueOf(keys.get(cls)) + name;
    switch(hash) {
      case "1": return MCARegistrationModule$$ModuleAdapter.bindComSolvatraChilisFeaturesRegisterMCARegistrationPresenter$$(module, injector);
    }
    return null;
  }
}
