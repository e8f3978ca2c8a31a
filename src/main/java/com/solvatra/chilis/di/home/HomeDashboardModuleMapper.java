/*
 * Resolves a requested type and name to a binder for HomeDashboardModule. from() creates the
 * mapper around one module instance and fills a table that maps each bound interface to a small
 * integer. buildBinder turns that integer plus the name into a string and switches on it to call
 * the matching HomeDashboardModule$$ModuleAdapter method. A type outside the table, or any name
 * that turns the string into something other than a bare number, gives null.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.dashboard.HomeDashboardModel;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardPresenter;
import com.solvatra.chilis.features.reorder.ReorderModel;
import com.solvatra.chilis.features.reorder.ReorderPresenter;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.gpay.GPayInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
import com.solvatra.chilis.service.api.promo.PromoInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class HomeDashboardModuleMapper implements ModuleMapper {
  /**
   * Maps each interface class to its case number, and these numbers must match the case labels in
   * buildBinder one to one.
   */
  private final Map<Class, Integer> keys;
  private final HomeDashboardModule module;


  /**
   * The constructor is private and leaves the table empty, so it is only used through from().
   */
  private HomeDashboardModuleMapper(HomeDashboardModule module) {
    this.module = module;
    keys = new HashMap<>();
  }

  /**
   * This is the only way to get a mapper, and it runs initKeys before returning. A mapper with an
   * empty table would turn every request into "null" plus the name and return null.
   */
  public static ModuleMapper from(HomeDashboardModule module) {
    HomeDashboardModuleMapper mapper = new HomeDashboardModuleMapper(module);
    mapper.initKeys();
    return mapper;
  }

  /**
   * Insertion order does not matter because this is a HashMap. Each number from 1 to 10 is used
   * once, so adding a binding needs a new key here, a new case below and a new adapter method.
   */
  private void initKeys() {
    keys.put(ReorderPresenter.class, 2);
    keys.put(HomeDashboardModel.class, 3);
    keys.put(RestaurantInteractor.class, 8);
    keys.put(GPayInteractor.class, 10);
    keys.put(GSApiInteractor.class, 9);
    keys.put(AccountInteractor.class, 5);
    keys.put(PromoInteractor.class, 7);
    keys.put(HomeDashboardPresenter.class, 1);
    keys.put(ReorderModel.class, 4);
    keys.put(NoWaitInteractor.class, 6);
  }

  @Override
  public Binder buildBinder(Class type, String name, Injector injector) {
    // Integer plus String is string concatenation. An unmapped type gives a null Integer, which
    // concatenates as "null", so no case matches and no exception is thrown. A named request such
    // as ReorderPresenter with name "x" becomes "2x" and also falls to default.
    switch (keys.get(type) + name) {
      // Each call builds a new binder through the adapter, and the mapper keeps no binder between
      // calls, since its only fields are the table and the module.
      case "1": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisFeaturesHomeDashboardHomeDashboardPresenter$$(module, injector);
      }
      case "2": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisFeaturesReorderReorderPresenter$$(module, injector);
      }
      case "3": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisFeaturesHomeDashboardHomeDashboardModel$$(module, injector);
      }
      case "4": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisFeaturesReorderReorderModel$$(module, injector);
      }
      case "5": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiAccountAccountInteractor$$(module, injector);
      }
      case "6": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiNowaitNoWaitInteractor$$(module, injector);
      }
      case "7": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiPromoPromoInteractor$$(module, injector);
      }
      case "8": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(module, injector);
      }
      case "9": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiGsapiGSApiInteractor$$(module, injector);
      }
      case "10": {
        return HomeDashboardModule$$ModuleAdapter.bindComSolvatraChilisServiceApiGpayGPayInteractor$$(module, injector);
      }
      default: {
        return null;
      }
    }
  }
}
