/*
 * Declares how the order-type screen's presenter and its pickup/delivery and restaurant
 * interactors are created, each from a no-argument implementation. The mapper and adapter call
 * these methods through a SingletonBinder rather than having callers construct them directly.
 */
package com.solvatra.chilis.features.order;

import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractor;
import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractorImpl;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractorImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class OrderTypeModule {
    /**
     * API INTERACTORS
     */

    @Provides(singleton = true)
    public PickupDeliveryInteractor providePickupDeliveryInteractorInteractor() {
        return new PickupDeliveryInteractorImpl();
    }

    @Provides(singleton = true)
    public RestaurantInteractor provideRestaurantSearchInteractor() {
        return new RestaurantInteractorImpl();
    }

    /**
     * PRESENTERS
     */

    @Provides(singleton = true)
    public OrderSelectionPresenter providesOrderTypPresenter() {
        // Returns the implementation, not the interface, so swapping presenters means changing
        // only this line.
        return new OrderSelectionPresenterImpl();
    }
}
