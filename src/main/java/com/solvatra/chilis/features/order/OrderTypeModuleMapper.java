/*
 * Maps a requested type and binding name to the matching adapter binder for OrderTypeModule. A
 * static factory builds the mapper around one module instance and fills a type-to-integer table
 * before returning it. buildBinder turns the table entry plus the name into a string and switches
 * on it to choose the adapter method.
 */
package com.solvatra.chilis.features.order;

import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class OrderTypeModuleMapper implements ModuleMapper {

  /**
   * Only the three types put in initKeys have entries, and the integers must match the case labels
   * in buildBinder.
   */
  private final Map<Class, Integer> keys;

  private final OrderTypeModule comSolvatraChilisFeaturesOrderOrderTypeModule;

  private OrderTypeModuleMapper(OrderTypeModule module) {
    this.comSolvatraChilisFeaturesOrderOrderTypeModule = module;
    keys = new HashMap<>();
  }

  /**
   * The constructor is private so that initKeys always runs before a mapper is handed out; a
   * mapper with an empty table would return null for every type.
   */
  public static ModuleMapper from(OrderTypeModule module) {
    OrderTypeModuleMapper moduleMapper = new OrderTypeModuleMapper(module);
    moduleMapper.initKeys();
    return moduleMapper;
  }

  private void initKeys() {
    keys.put(RestaurantInteractor.class, 2);
    keys.put(OrderSelectionPresenter.class, 1);
    keys.put(PickupDeliveryInteractor.class, 3);
  }

  @Override
  public Binder buildBinder(Class cls, String name, Injector injector) {
    // An unknown class gives "null" from String.valueOf, and any non-empty name is appended, so
    // RestaurantInteractor with name "" gives "2" while name "x" gives "2x" and falls to default;
    // a null name gives "2null", which also falls to default.
    switch (String.valueOf(keys.get(cls)) + name) {
      case "1":
        return OrderTypeModule$$ModuleAdapter.bindComSolvatraChilisFeaturesOrderOrderSelectionPresenter$$(comSolvatraChilisFeaturesOrderOrderTypeModule, injector);
      case "2":
        return OrderTypeModule$$ModuleAdapter.bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(comSolvatraChilisFeaturesOrderOrderTypeModule, injector);
      case "3":
        return OrderTypeModule$$ModuleAdapter.bindComSolvatraChilisServiceApiPickupPickupDeliveryInteractor$$(comSolvatraChilisFeaturesOrderOrderTypeModule, injector);
      default:
        return null;
    }
  }
}
