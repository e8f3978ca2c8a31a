/*
 * Presenter for the pickup selection screen. On construction it pulls shared error utilities and
 * pickup and delivery state from the app injector, and builds its interactors from a fresh
 * order-type injector. setView stores the view cast to PickupSelectionView, and onDestroy clears
 * that reference so the presenter stops holding the screen.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.features.order.OrderTypeModule;
import com.solvatra.chilis.features.order.OrderTypeModuleMapper;
import com.solvatra.chilis.features.restaurant.RestaurantSearchPresenterImpl;
import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.PickupState;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.wokdsem.kinject.Kinject;

public class PickuSelectionPresenterImpl implements PickupSelectionPresenter, Dependency {
    private static final String TAG = RestaurantSearchPresenterImpl.class.getCanonicalName();

    private PickupSelectionView pickupSelectionView;

    private PickupDeliveryInteractor pickupDeliveryInteractor;

    private RestaurantInteractor restaurantInteractor;

    private ErrorUtils errorUtils;

    private DeliveryState deliveryState;

    private PickupState pickupState;

    public PickuSelectionPresenterImpl() {
        injectDependencies();
    }

    @Override
    public void injectDependencies() {
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        deliveryState = ChilisApp.getAppInjector().get(DeliveryState.class);
        pickupState = ChilisApp.getAppInjector().get(PickupState.class);

        // A new Kinject instance is built from a new OrderTypeModule on each call, so both
        // interactors come from this local injector rather than the app-wide one.
        Kinject orderTypeKinject = Kinject.instantiate(OrderTypeModuleMapper.from(new OrderTypeModule()));

        pickupDeliveryInteractor = orderTypeKinject.get(PickupDeliveryInteractor.class);
        restaurantInteractor = orderTypeKinject.get(RestaurantInteractor.class);
    }

    @Override
    public void onDestroy() {
        pickupSelectionView = null;
    }

    @Override
    public void setView(BaseView view) {
        // Throws ClassCastException if the view does not implement PickupSelectionView.
        pickupSelectionView = (PickupSelectionView)view;
    }
}
