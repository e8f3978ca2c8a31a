/*
 * Finds restaurants near the user's last known location, makes the first one the current
 * restaurant, and reports problems as bus events. The constructor pulls the restaurant and
 * location states, the error parser and a restaurant interactor from injectors, so
 * fetchNearestRestaurant depends on injectDependencies having run first. Results pass from the
 * interactor through doOnNext, which stores the chosen restaurant in DataService and then in
 * RestaurantState. doOnError turns HTTP failures into either a home-page error event or a logout
 * event. Subscribers still receive every value and error themselves.
 */
package com.solvatra.chilis.features.home;

import android.location.Location;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.event.error.HomePageErrorEvent;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeModelImpl implements HomeModel, Dependency {

    private static final String TAG = HomeModelImpl.class.getCanonicalName();

    /**
     * Runs the nearby-restaurant query; resolved from its own module graph rather than the app
     * injector, see injectDependencies.
     */
    private RestaurantInteractor restaurantInteractor;

    /**
     * Holds the last known device location; a null location makes fetchNearestRestaurant fail at
     * once, without a query.
     */
    private UserLocationState userLocationState;

    private RestaurantState restaurantState;

    private ErrorUtils errorUtils;

    /**
     * Resolves every field at construction, so the other methods use them without null checks.
     */
    public HomeModelImpl() {
        injectDependencies();
    }

    /**
     * Returns the interactor's restaurant list and, as a side effect, stores the first match as
     * the current restaurant; the query's second argument is always false here.
     */
    @Override
    public Observable<List<Restaurant>> fetchNearestRestaurant() {
        Location currentLocation = userLocationState.getLocation();
        if (currentLocation == null) {
            BusProvider.post(new HomePageErrorEvent("Cannot find your location",
                    "We cannot find a location closest to you. Please search for a location!"));
            // Posts the user-facing alert first, then returns an error Observable so subscribers
            // still see a failure carrying the same short title text.
            return Observable.<List<Restaurant>>error(new ApiNotCallableException("Cannot find your location"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return this.restaurantInteractor
                .queryRestaurantsByCurrentLocation(currentLocation, false)
                .doOnNext(new Consumer<List<Restaurant>>() {
                    @Override
                    public void accept(List<Restaurant> restaurants) throws Exception {
                        // Null and empty lists are handled alike: the user is asked to search
                        // instead, and the current restaurant is left unchanged.
                        if (restaurants == null || restaurants.size() == 0) {
                            BusProvider.post(new HomePageErrorEvent("No restaurant nearby", "There are no Chili's in close proximity to you. Please search for a location!"));
                        } else {
                            // Only the first element is used; with three restaurants returned, the
                            // other two are ignored.
                            Restaurant restaurant = restaurants.get(0);
                            DataService.getInstance().setCurrentRestaurant(restaurant);
                            // Reads the value back from DataService instead of using the local
                            // one, so RestaurantState gets whatever DataService holds after the
                            // set call, and nothing if that is null.
                            Restaurant currentRestaurant = DataService.getInstance().getCurrentRestaurant();
                            if (currentRestaurant != null) {
                                restaurantState.setRestaurant(currentRestaurant);
                            }
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only HTTP failures post an event; any other error reaches subscribers
                        // without one.
                        if (throwable instanceof HttpException) {
                            String errorCode = errorUtils.parseApiError(((HttpException) throwable).response()).getCode();
                            // A parsed error code of "401" ends the session through LogoutEvent;
                            // any other code shows the not-found alert.
                            if (!errorCode.equals("401")) {
                                BusProvider.post(new HomePageErrorEvent("Restaurant Not Found", "We cannot find the Chili's closest to you. Please search for a location!"));
                            } else {
                                BusProvider.post(new LogoutEvent());
                            }
                        }
                    }
                });
    }

    @Override
    public void injectDependencies() {
        this.restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        this.userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
        this.errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        // Looked up from a new graph built from HomeDashboardModule on each call, not from the app
        // injector.
        this.restaurantInteractor = Kinject.instantiate(HomeDashboardModuleMapper.from(new HomeDashboardModule())).get(RestaurantInteractor.class);
    }
}
