/*
 * Runs restaurant searches for the search screen. Each fetch shows progress on the attached view,
 * calls the restaurant interactor and subscribes a new observer that turns the result into view
 * calls or bus events. An empty result shows a not-found error, a single restaurant may be
 * selected at once through a RestaurantSelectedEvent, and longer lists replace the screen's list.
 * Errors become a logout or a snackbar. The view is held from setView until onDestroy clears it,
 * and the fetch methods need setView to have been called first.
 */
package com.solvatra.chilis.features.restaurant;

import android.location.Location;
import android.webkit.URLUtil;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.RestaurantSelectedEvent;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

public class RestaurantSearchPresenterImpl implements RestaurantSearchPresenter, Dependency {

  private static final String TAG = RestaurantSearchPresenterImpl.class.getCanonicalName();

  private ErrorUtils errorUtils;
  private RestaurantSearchView restaurantSearchView;
  private RestaurantInteractor restaurantInteractor;

  /**
   * Takes the interactor from the caller and pulls ErrorUtils from the app injector, so that
   * injector has to be ready before construction.
   */
  public RestaurantSearchPresenterImpl(RestaurantInteractor restaurantInteractor) {
    this.restaurantInteractor = restaurantInteractor;
    injectDependencies();
  }

  /**
   * Builds a fresh observer for each query; its results are dropped once onDestroy has cleared the
   * view.
   */
  private Observer<List<Restaurant>> restaurantQueryObserver() {
    return new Observer<List<Restaurant>>() {
      @Override
      public void onComplete() {

      }
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(List<Restaurant> value) {
        if (restaurantSearchView == null) {
          return;
        }

        // Null and empty results both count as no restaurants found.
        if (value == null || value.size() == 0) {
          restaurantSearchView.hideProgress();
          restaurantSearchView.showNoRestaurantsFoundError();
        } else {

          restaurantSearchView.hideProgress();

          /**
           * A single web-enabled restaurant without a valid redirect URL is selected directly,
           * otherwise the list is shown.
           */
          if (value.size() == 1) {
            String url = value.get(0).getRedirectUrl();
            // A direct selection goes through the activity's bus handler, which sees the same
            // missing or invalid URL and so makes the restaurant current and closes the screen.
            if ((url != null && URLUtil.isValidUrl(url)) || !value.get(0).isWebEnabled()) {
              restaurantSearchView.updateRestaurantList(value);
            } else {
              BusProvider.post(new RestaurantSelectedEvent(value.get(0)));
            }
          } else {
            restaurantSearchView.updateRestaurantList(value);
          }

        }
      }

      @Override
      public void onError(Throwable e) {
        // A 401 from the API logs the user out; any other HTTP code shows the API's own message.
        if (e instanceof HttpException) {
          ApiError apiError = errorUtils.parseApiError(((HttpException) e).response());

          switch (apiError.getCode()) {
            case "401": // 401 UNAUTHORIZED
              BusProvider.post(new LogoutEvent());
              break;
            default:
              BusProvider.post(new SnackbarEvent(apiError.getMessage(),Snackbar.LENGTH_LONG,R.color.chilis_red));
              break;
          }

        } else if (e instanceof IOException || (e instanceof IllegalStateException
                && "request == null".equals(e.getMessage()))) {
          BusProvider.post(new SnackbarEvent("Unable to reach Chili's at this time. Please try again later.",Snackbar.LENGTH_LONG,R.color.chilis_red));
        }


        // Runs after every error branch so the overlay does not stay up after a failure, unless
        // the view is already detached.
        if (restaurantSearchView != null) {
          restaurantSearchView.hideProgress();
        }
      }
    };
  }

  @Override
  public void setView(BaseView view) {
    // Casts to RestaurantSearchView, so passing any other BaseView fails here with a
    // ClassCastException.
    restaurantSearchView = (RestaurantSearchView) view;
  }

  @Override
  public void fetchRestaurantsByAddress(String address) {
    // Null or empty input shows the address error without starting a query; restaurantSearchView
    // must already be set.
    if (address == null || address.length() == 0) {
      restaurantSearchView.showAddressError();
    } else {
      restaurantSearchView.showProgress();
      // Address queries always pass false, while location queries forward the caller's delivery
      // flag.
      restaurantInteractor.queryRestaurantsByAddress(address, false)
              .subscribe(restaurantQueryObserver());
    }
  }

  @Override
  public void fetchRestaurantsByCurrentLocation(Location location,Boolean isDeliveryMode) {
    restaurantSearchView.showProgress();
    restaurantInteractor.queryRestaurantsByCurrentLocation(location, isDeliveryMode)
            .subscribe(restaurantQueryObserver());
  }

  @Override
  public void injectDependencies() {
      errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
  }

  @Override
  public void onDestroy() {
    // With the view cleared, pending onNext results return early and onError skips hideProgress.
    restaurantSearchView = null;
  }
}
