/*
 * Wraps each provider method of OrderTypeModule in a Binder so the injection container can build
 * the presenter and the two API interactors on request. Each static method takes the module
 * instance and returns a SingletonBinder around an anonymous Provider that calls the matching
 * module method. OrderTypeModuleMapper picks one of these methods by requested type and passes in
 * the module it holds, so every binder it hands out reads from that same module object.
 */
package com.solvatra.chilis.features.order;

import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class OrderTypeModule$$ModuleAdapter {

  public OrderTypeModule$$ModuleAdapter() {
  }

  public static Binder<OrderSelectionPresenter> bindComSolvatraChilisFeaturesOrderOrderSelectionPresenter$$(
      OrderTypeModule module, Injector injector) {
    // The module method is not called here; it runs only when the container calls provide() on the
    // returned binder's provider.
    return new SingletonBinder<>(new Provider<OrderSelectionPresenter>() {

      @Override
      public OrderSelectionPresenter provide() {
        return module.providesOrderTypPresenter();
      }
    });
  }

  /**
   * Feeds the PickupDeliveryInteractor binding, reached through key 3 in the mapper.
   */
  public static Binder<PickupDeliveryInteractor> bindComSolvatraChilisServiceApiPickupPickupDeliveryInteractor$$(
      OrderTypeModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<PickupDeliveryInteractor>() {

      @Override
      public PickupDeliveryInteractor provide() {
        return module.providePickupDeliveryInteractorInteractor();
      }
    });
  }

  /**
   * Feeds the RestaurantInteractor binding, reached through key 2 in the mapper, and delegates to
   * provideRestaurantSearchInteractor.
   */
  public static Binder<RestaurantInteractor> bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(
      OrderTypeModule module, Injector injector) {
    return new SingletonBinder<>(new Provider<RestaurantInteractor>() {

      @Override
      public RestaurantInteractor provide() {
        return module.provideRestaurantSearchInteractor();
      }
    });
  }
}
