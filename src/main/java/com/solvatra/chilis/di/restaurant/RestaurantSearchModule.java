/*
 * Declares how restaurant search objects are built: a RestaurantInteractorImpl and a
 * RestaurantSearchPresenterImpl, both marked singleton, with the presenter built around an
 * injected interactor.
 */
package com.solvatra.chilis.di.restaurant;

import com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter;
import com.solvatra.chilis.features.restaurant.RestaurantSearchPresenterImpl;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractorImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module
public class RestaurantSearchModule {
    @Provides(singleton = true)
    public RestaurantInteractor provideRestaurantInteractor() {
        return new RestaurantInteractorImpl();
    }

    /**
     * The adapter fills the interactor parameter through the injector, which resolves it to
     * provideRestaurantInteractor's result via RestaurantModuleMapper key "1".
     */
    @Provides(singleton = true)
    public RestaurantSearchPresenter provideRestaurantSearchPresenter(
            final RestaurantInteractor restaurantInteractor) {
        return new RestaurantSearchPresenterImpl(restaurantInteractor);
    }
}
