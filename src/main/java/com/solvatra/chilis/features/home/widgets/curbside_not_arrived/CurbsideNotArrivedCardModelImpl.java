/*
 * Backs the home dashboard card for a curbside pickup order that is placed but not yet checked in.
 * It reads account, curbside order, restaurant and user-location state from the app injector. From
 * the order's ready time and parking settings it decides whether to check the guest in
 * automatically or only remind them, and it reports arrival through the curbside interactor.
 * Results reach the rest of the app only as notifications and as events posted on the bus, such as
 * check-in errors, navigation and home refresh requests. The constructor resolves every
 * dependency, so the fields are set before any other method runs.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.di.home.GoogleModule;
import com.solvatra.chilis.di.home.GoogleModuleMapper;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.event.curbside.CurbsideCheckInErrorEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideEvent;
import com.solvatra.chilis.event.navigation.NavFeedbackFromOutsideTheActivityEvent;
import com.solvatra.chilis.event.state.LocationStateUpdatedEvent;
import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.google.DirectionsResponse;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.LocalNotificationService;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.EnumSet;

/**
 * Holds no order data of its own; every getter reads through to the shared state objects, so
 * returned values follow whatever those states hold at call time.
 */
public final class CurbsideNotArrivedCardModelImpl implements CurbsideNotArrivedCardModel, Dependency {
    public static final String TAG = CurbsideNotArrivedCardModel.class.getCanonicalName();

    private AccountState accountState;
    private CurbsideFeedbackState curbsideFeedbackState;
    private CurbsideState curbsideState;
    private UserLocationState userLocationState;
    private ErrorUtils errorUtils;
    private CurbsideGeofenceService curbsideGeofenceService;
    private CurbsideInteractor curbsideInteractor;
    private GoogleInteractor googleInteractor;
    private RestaurantState restaurantState;

    public CurbsideNotArrivedCardModelImpl() {
        injectDependencies();
    }

    /**
     * Yields null unless curbside state is active and holds an order; the arrival methods treat
     * null and an empty id alike.
     */
    private String getOrderId() {
        String orderId = null;
        if (curbsideState.isActive()
                && curbsideState.getCurbsideOrder() != null) {
            orderId = curbsideState.getCurbsideOrder().getId();
        }
        return orderId;
    }

    /**
     * The phone comes from the account's profile; an inactive account or any missing link in that
     * chain gives null rather than an exception.
     */
    private String getPhone() {
        String phone = null;
        if (accountState.isActive()
                && accountState.getAccount() != null
                && accountState.getAccount().getMcaProfile() != null) {
            phone = accountState.getAccount().getMcaProfile().getPhone();
        }
        return phone;
    }

    /**
     * Only an order still in ORDERPLACED counts. Once sendGuestArrival succeeds it sets COMPLETED,
     * so later curbsideAutoCheckIn calls fall through both branches and do nothing.
     */
    private boolean hasActiveCurbsideOrder() {
        return getActiveCurbsideOrder() != null
                && getActiveCurbsideOrder().getCheckInStatus()
                == CurbsideCheckInStatus.ORDERPLACED;

    }

    /**
     * The window spans 15 minutes either side of the ready time. For example, ready at 18:00 gives
     * 17:45 to 18:15, so a call at 17:50 qualifies for auto check-in and one at 17:30 only gets a
     * reminder.
     */
    private boolean isTimeForAutoCheckIn() {
        return hasActiveCurbsideOrder()
                && Utils.isDateTimeInBetween(
                Utils.addMinutesToDate(-15, getActiveCurbsideOrder().getReadyTimeAsDate()),
                Utils.addMinutesToDate(15, getActiveCurbsideOrder().getReadyTimeAsDate()),
                Calendar.getInstance().getTime());
    }

    @Override
    public void curbsideAutoCheckIn() {
        // This constant is the expected stored value; the preference key read below is
        // CURBSIDE_PARKING.
        final String KEY_CURBSIDE_PARKING = "PARKING";
        SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(ChilisApp.getAppInjector().get(Context.class));
        String currentSelectedParkingLot = defaultSharedPref.getString("CURBSIDE_PARKING",null);
        String curbsideParkingFlag = restaurantState.getRestaurant().getCurbsideParkingFlag();

        if (isTimeForAutoCheckIn()) {
            // Because && binds tighter than ||, this holds when the saved parking choice is
            // PARKING (any case) or the restaurant's parking flag is enabled. In that case the
            // guest only gets a notification inviting them to check in; otherwise arrival is sent
            // to the server straight away.
            if(currentSelectedParkingLot != null && currentSelectedParkingLot.equalsIgnoreCase(KEY_CURBSIDE_PARKING)
                    || curbsideParkingFlag != null && curbsideParkingFlag.equalsIgnoreCase("enabled")){
                LocalNotificationService.sendNotification("Welcome to Chili's!", "Looks like you’re here, let’s get you checked in – CLICK HERE! ", Boolean.TRUE);
            }else{
                sendGuestArrival();
            }
            // Both tracking events fire for every call inside the window, whichever branch ran and
            // before any server answer.
            TealiumManager.trackEvent("auto_checkin", null);
            NewRelicUtils.sendNewRelicEvent("auto_checkin", null, restaurantState.getRestaurantId(), getOrderId());
        } else if (hasActiveCurbsideOrder()) {
            if(currentSelectedParkingLot != null && currentSelectedParkingLot.equalsIgnoreCase(KEY_CURBSIDE_PARKING)
                    || curbsideParkingFlag != null && curbsideParkingFlag.equalsIgnoreCase("enabled")){
                LocalNotificationService.sendNotification("Welcome to Chili's!", "Select \"Check in\" when you have arrived and we’ll be right out with your order", Boolean.FALSE);
            }else{
                LocalNotificationService.sendNotification("Welcome to Chili's!", "Select \"I am Here\" when you have arrived and we’ll be right out with your order", Boolean.FALSE);
            }
        }
    }

    @Override
    public CurbsideOrder getActiveCurbsideOrder() {
        return curbsideState.getCurbsideOrder();
    }

    @Override
    public Maybe<DirectionsResponse> getDirectionsToRestaurant() {
        LatLng startLatLng = getUserLocationLatLng();
        LatLng endLatLng = getRestaurantLocationLatLng();
        // Directions need both ends; either coordinate missing takes the error branch.
        if (startLatLng != null && endLatLng != null) {
            return googleInteractor
                    .getDrivingDirections(startLatLng, endLatLng);
        } else {
            // Missing coordinates become a failed Maybe rather than null, so subscribers handle
            // them in their error callback, delivered on the main thread.
            return Maybe
                    .<DirectionsResponse>error(new ApiNotCallableException("User and/or restaurant lat,lng is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Restaurant getRestaurant() {
        return restaurantState.getRestaurant();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 21;
    }

    @Override
    public LatLng getRestaurantLocationLatLng() {
        LatLng latLng = null;
        // Coordinates come from the curbside order, not from the restaurant state. Either one
        // missing gives null, which getDirectionsToRestaurant turns into an error.
        if (curbsideState.getCurbsideOrder() != null
                && curbsideState.getCurbsideOrder().getRestaurantLatitude() != null
                && curbsideState.getCurbsideOrder().getRestaurantLongitude() != null) {
            latLng = new LatLng(
                    curbsideState.getCurbsideOrder().getRestaurantLatitude(),
                    curbsideState.getCurbsideOrder().getRestaurantLongitude());
        }
        return latLng;
    }

    @Override
    public Location getUserLocation() {
        return userLocationState.getLocation();
    }

    @Override
    public LatLng getUserLocationLatLng() {
        Location location = userLocationState.getLocation();
        LatLng latLng = null;
        // A null location gives null so callers can test availability before building a route.
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        return latLng;
    }

    @Override
    public void injectDependencies() {
        // Shared states and utilities come from the app-wide injector. The curbside and Google
        // services come from separate injectors built here, and the curbside one needs the app
        // context and the Google API client.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideFeedbackState = ChilisApp.getAppInjector().get(CurbsideFeedbackState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        Context context = ChilisApp.getAppInjector().get(Context.class);
        GoogleApiClient googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);

        Kinject curbsideKinject = Kinject.instantiate(CurbsideModuleMapper.from(new CurbsideModule(context, googleApiClient)));
        curbsideGeofenceService = curbsideKinject.get(CurbsideGeofenceService.class);
        curbsideInteractor = curbsideKinject.get(CurbsideInteractor.class);

        Kinject googleKinject = Kinject.instantiate(GoogleModuleMapper.from(new GoogleModule()));
        googleInteractor = googleKinject.get(GoogleInteractor.class);

        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    @Override
    public boolean isUserCloseToRestaurant() {
        boolean isClose = false;
        // Returns false unless both the location and curbside states are active. Only then are the
        // location and the order's coordinates read, with no further null checks.
        if (userLocationState.isActive() && curbsideState.isActive()) {
            float[] results = new float[3];
            Location userLocation = userLocationState.getLocation();

            CurbsideOrder order = curbsideState.getCurbsideOrder();
            Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(),
                    order.getRestaurantLatitude(), order.getRestaurantLongitude(), results);

            // distanceBetween writes the distance in metres to results[0], and the later slots
            // take bearings. A distance of 210 m or less counts as close: 200 m is close and 250 m
            // is not.
            float distanceInMeters = results[0];
            if (distanceInMeters <= 210) {
                isClose = true;
            }
        }
        return isClose;
    }

    @Override
    public boolean isValidForStates() {
        // True only for an active account whose curbside order is active for pickup.
        return accountState.isActive()
                && curbsideState.isActiveForPickup();
    }

    @Override
    public void sendCurbsideGuestArrival() {
        // Unlike sendGuestArrival, this makes no server call; it only navigates to the curbside
        // screen with the order id.
        String phone = getPhone();
        String orderId = getOrderId();


        // An error is posted only when both values are missing. With just a phone, navigation
        // still proceeds and may carry a null or empty order id.
        if ((phone == null || phone.isEmpty()) && (orderId == null || orderId.isEmpty())) {
            BusProvider.post(new CurbsideCheckInErrorEvent("We're sorry, but we were unable to check you in at this time. Please try again later."));
        } else {
            BusProvider.post(new NavCurbsideEvent(orderId));
        }
    }

    @Override
    public void sendGuestArrival() {
        String phone = getPhone();
        String orderId = getOrderId();
        // Same guard as sendCurbsideGuestArrival, so either a phone or an order id is enough to
        // attempt the server call.
        if ((phone == null || phone.isEmpty()) && (orderId == null || orderId.isEmpty())) {
            BusProvider.post(new CurbsideCheckInErrorEvent("We're sorry, but we were unable to check you in at this time. Please try again later."));
        } else {
            // The returned subscription is not stored. The outcome reaches the UI only through the
            // notification and the bus events posted in the callbacks.
            curbsideInteractor.arrivedForCurbsidePickup(phone, orderId)
                    .subscribe(
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    // The status changes locally before cleanup, so the order
                                    // stops counting as active even if the steps below throw.
                                    getActiveCurbsideOrder().setCheckInStatus(CurbsideCheckInStatus.COMPLETED);
                                    try {
                                        // The geofence for this order is identified by the order
                                        // id.
                                        curbsideGeofenceService.removeGeofenceById(orderId);

                                        // Feedback state keeps the phone, the order id and the
                                        // ready time in epoch milliseconds.
                                        curbsideFeedbackState.setCurbsideOrderForFeedback(
                                                phone,
                                                orderId,
                                                getActiveCurbsideOrder().getReadyTimeAsDate().getTime());
                                    } catch (Exception ex) {
                                        // Failures while clearing the geofence or storing feedback data are ignored
                                    }
                                    LocalNotificationService.sendNotification("Welcome to Chili's!", "You’re here, we’ve checked you in and will be out with your order shortly!", Boolean.FALSE);
                                    // The refresh asks the dashboard to reload both curbside and
                                    // restaurant data; a feedback screen is then requested.
                                    BusProvider.post(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.CURBSIDE, HomeDashboardRefreshFlag.RESTAURANT) ));
                                    BusProvider.post(new NavFeedbackFromOutsideTheActivityEvent());
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    try {
                                        // handleHttpErrors hands parsed API errors to this
                                        // handler, which maps each known code to a user message.
                                        errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                                            @Override
                                            public void handle(@NonNull ApiError error) throws Exception {
                                                // The early-arrival code only shows a message,
                                                // leaving state untouched so the guest can retry
                                                // later. The not-found, completed and cancelled
                                                // codes also post StateUpdatedEvent to signal that
                                                // the order state changed. Unknown codes get a
                                                // generic try-again message.
                                                switch (error.getCode()) {
                                                    case "CUR-00064":
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("It looks like you've arrived early! Please check in closer to your expected pickup time."));
                                                        break;
                                                    case "CUR-00054":
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("This curbside order cannot be found."));
                                                        BusProvider.post(new StateUpdatedEvent());
                                                        break;
                                                    case "CUR-00058":
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("This curbside order has already been completed."));
                                                        BusProvider.post(new StateUpdatedEvent());
                                                        break;
                                                    case "CUR-00059":
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("This curbside order has already been completed."));
                                                        BusProvider.post(new StateUpdatedEvent());
                                                        break;
                                                    case "CUR-00055":
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("This curbside order has been cancelled."));
                                                        BusProvider.post(new StateUpdatedEvent());
                                                        break;
                                                    default:
                                                        BusProvider.post(new CurbsideCheckInErrorEvent("We're sorry, but we were unable to check you in at this time. Please try again soon."));
                                                        break;
                                                }
                                            }
                                        });
                                    } catch (Throwable throwable2) {
                                        // Errors raised while handling the API error are ignored
                                    }
                                }
                            });
        }
    }

    @Override
    public void updateUserLocationState(Location location) {
        // The state is set before the event is posted, so subscribers that read UserLocationState
        // see the new location.
        userLocationState.setLocation(location);
        BusProvider.post(new LocationStateUpdatedEvent(location));
    }
}
