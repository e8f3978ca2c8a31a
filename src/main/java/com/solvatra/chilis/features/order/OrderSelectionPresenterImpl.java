/*
 * Fetches delivery estimates, pickup times and nearby restaurants for an order-type screen, and
 * turns each reply into shared state updates and view calls. Each fetch method shows progress on
 * the attached view, then subscribes one of three observers. Each observer adds its Disposable to
 * a shared CompositeDisposable so that onDestroy can cancel pending work. Successful replies are
 * written to the DeliveryState, PickupState and RestaurantState objects taken from the app
 * injector, after the time lists are reshaped with blank leading slots. Failures are reported
 * through NewRelicUtils events, snackbar or logout events posted on the bus, and the view's error
 * methods. setView must be called before any fetch, because each fetch uses the view at once.
 */
package com.solvatra.chilis.features.order;

import android.location.Location;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.features.restaurant.RestaurantSearchPresenterImpl;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.DeliveryEstimateResponse;
import com.solvatra.chilis.model.PickupResponse;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.pickup.PickupDeliveryInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.PickupState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderSelectionPresenterImpl implements OrderSelectionPresenter, Dependency {
    private static final String TAG = RestaurantSearchPresenterImpl.class.getCanonicalName();
    private OrderSelectionView orderSelectionView;
    private PickupDeliveryInteractor pickupDeliveryInteractor;
    private RestaurantInteractor restaurantInteractor;
    private ErrorUtils errorUtils;
    private DeliveryState deliveryState;
    private PickupState pickupState;
    private RestaurantState restaurantState;
    /**
     * Shared by all three observers: each onSubscribe adds its Disposable here, so clear() in
     * onDestroy disposes every request still in flight. Unlike dispose(), clear() leaves the
     * container usable for later subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OrderSelectionPresenterImpl(PickupDeliveryInteractor pickupDeliveryInteractor) {
        injectDependencies();
        // Must come after injectDependencies, which also assigns this field from the Kinject
        // module; if the order were reversed, the module's instance would replace the argument.
        this.pickupDeliveryInteractor = pickupDeliveryInteractor;
    }

    public OrderSelectionPresenterImpl() {
        injectDependencies();
    }

    /**
     * A new observer is built for each delivery-estimate request; onNext branches on the reply's
     * additionalDeliveryInfo before anything is stored.
     */
    private Observer<DeliveryEstimateResponse> DeliveryQueryObserver() {
        return new Observer<DeliveryEstimateResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(DeliveryEstimateResponse deliveryEstimateResponse) {
                // Hidden before branching, so every outcome, whether error or success, ends the
                // progress indicator.
                orderSelectionView.hideProgress();

                // The address-field flag is checked first: when it is set, the server's message is
                // shown as is and no analytics event is sent, even if an error message is also
                // present.
                if (deliveryEstimateResponse.getAdditionalDeliveryInfo().getDisplayAddressFieldError()) {
                    orderSelectionView.showNoRestaurantsError(deliveryEstimateResponse.getAdditionalDeliveryInfo().getErrorMessage());
                } else if (deliveryEstimateResponse.getAdditionalDeliveryInfo().getErrorMessage() != null) {
                    // The label comes from an exact text match in deliveryErrorCode; text it does
                    // not list gives an empty label, not null.
                    String eventLabel = deliveryErrorCode(deliveryEstimateResponse.getAdditionalDeliveryInfo().getErrorMessage());

                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("selection_type", "delivery");
                    eventParams.put("event_type", "Page View");
                    eventParams.put("event_category", "navigation_panel");
                    eventParams.put("event_action", "error");
                    eventParams.put("event_label", eventLabel);
                    eventParams.put("order_type", "delivery");
                    // The restaurant ID is whatever RestaurantState holds at this moment, not the
                    // restaurantId that was passed to fetchDeliveryEstimateResponse.
                    NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);

                    // A substring test, not equality: any message containing this phrase gets the
                    // no-restaurants error, and every other message gets the not-found error.
                    if (deliveryEstimateResponse.getAdditionalDeliveryInfo().getErrorMessage().contains("Please send a restaurant ID")) {
                        orderSelectionView.showNoRestaurantsError();
                    } else {
                        orderSelectionView.showNoRestaurantsFoundError();
                    }
                } else if (deliveryEstimateResponse.getAdditionalDeliveryInfo().getErrorMessage() != null) {
                    orderSelectionView.showNoRestaurantsFoundError();
                } else {
                    orderSelectionView.deliveryEstimateEnable();
                    deliveryState.setOrderGovernorBlockedTimes(deliveryEstimateResponse.getOrderGovernorBlockedTimes());
                    // Must be set before setDeliveryTimes below, because dateChangeDelivery reads
                    // this flag back from DeliveryState to decide whether to prepend a blank slot.
                    deliveryState.setAsapEnabled(deliveryEstimateResponse.isAsapEnabled());
                    deliveryState.setGovernorBlocksAllTimesForToday(deliveryEstimateResponse.isGovernorBlocksAllTimesForToday());
                    deliveryState.setDeliveryTimes(dateChangeDelivery(deliveryEstimateResponse.getDeliveryTimes()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The event is sent before the error is classified, so throwables that match no
                // branch below are still reported.
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("selection_type", "delivery");
                eventParams.put("event_type", "Page View");
                eventParams.put("event_category", "navigation_panel");
                eventParams.put("event_action", "error");
                eventParams.put("event_label", "unable_to_contact_delivery_times_endpoint");
                eventParams.put("order_type", "delivery");
                NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);

                if (e instanceof HttpException) {
                    ApiError apiError = errorUtils.parseApiError(((HttpException) e).response());
                    // Only code "401" is handled specially, by posting LogoutEvent; any other code
                    // shows the server's message in a red snackbar.
                    switch (apiError.getCode()) {

                        case "401":
                            BusProvider.post(new LogoutEvent());
                            break;
                        default:
                            BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                            break;
                    }
                } else if (e instanceof IOException || (e instanceof IllegalStateException && "request == null".equals(e.getMessage()))) {
                    // Reached for I/O failures, or for an IllegalStateException whose message is
                    // exactly "request == null"; other throwables get no user message, only the
                    // event and the hidden progress.
                    BusProvider.post(new SnackbarEvent("Unable to reach Ember Grill at this time. Please try again later.", 0, R.color.chilis_red));
                }
                orderSelectionView.hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };
    }


    // Prepends an empty slot to the delivery times when ASAP is not enabled.
    private List<String> dateChangeDelivery(List<String> deliveryTimes) {
        List<String> deliveryDates = new ArrayList<>();

        // Reads the flag stored just before in the delivery observer. For example, times [a, b]
        // with ASAP off become ["", a, b]; with ASAP on, the same list object is returned
        // unchanged.
        if (!deliveryState.isAsapEnabled()) {
            deliveryDates.add("");
            deliveryDates.addAll(deliveryTimes);
            return deliveryDates;
        }
        return deliveryTimes;
    }


/*Time Change for Pickup*/


    private Map<String, List<String>> datechange(Map<String, List<String>> deliveryTimes) {
        // Turns a map keyed by yyyyMMdd strings into one keyed by display labels from
        // parseDateToddMMyyyy. LinkedHashMap keeps the input's key order after any leading blank
        // entry. A null input gives an empty map. The method reads asapEnabled and
        // timesAvailableForToday from PickupState, so those must be set first.
        Map<String, List<String>> ListDate = new LinkedHashMap<>();
        List<String> delivery = new ArrayList<>();
        if (deliveryTimes != null)
            delivery = new ArrayList<>(deliveryTimes.keySet());

        // When today has no times or ASAP is off, a blank-keyed entry holding the first date's
        // list is inserted first. Example: ASAP off and the first key is today with [t1, t2]. The
        // "" entry and the "Today" entry hold the same list object, which becomes ["", t1, t2] in
        // the loop, so both show the blank.
        if ((!pickupState.isTimesAvailableForToday()) || (!pickupState.isAsapEnabled())) {
            if (delivery.size() > 0)
                ListDate.put("", deliveryTimes.get(delivery.get(0)));
        }
        for (int i = 0; i < delivery.size(); i++) {
            String newDate = parseDateToddMMyyyy(delivery.get(i));
            // Lists are stored as they are, except on the "Today" entry when ASAP is off; only
            // that day gets a leading blank.
            if (pickupState.isAsapEnabled() || !newDate.contains("Today"))
                ListDate.put(newDate, deliveryTimes.get(delivery.get(i)));
            else {
                List<String> prevData = deliveryTimes.get(delivery.get(i));
                // This inserts into the list held by the input map itself, so that map's list
                // changes as well.
                prevData.add(0, "");
                ListDate.put(newDate, prevData);
            }
        }
        return ListDate;
    }

    /**
     * Exact, case-sensitive match on the whole text, spacing included; a message that differs by
     * one character returns "". A null message would throw in the switch, so the only caller
     * passes non-null text.
     */
    private String deliveryErrorCode(String message) {
        switch (message) {
            case "Unfortunately, that address is outside our delivery area. Please change your order type to continue.":
                return "delivery_address_out_of_range";
            case "Looks like there's a problem with that address. Try another one!":
                return "invalid_delivery";
            case "Oops, something went wrong on our end. Try again here in a minute or two!":
                return "unexpected_issue";
            case "Delivery is currently unavailable to this address. Please change your order type to continue.":
                return "unable_to_fetch_delivery_times";
            case "Oops, delivery is unavailable at this time!  Please change your order type to continue.":
                return "delivery_times_closed_unavailable";
            default:
                return "";
        }
    }


    /**
     * Pickup counterpart: on success it stores flags and relabelled time maps in PickupState and
     * enables pickup. A reply with null pickupTimes only hides progress and never calls
     * pickupEnable.
     */
    private Observer<PickupResponse> pickupQueryObserver() {
        return new Observer<PickupResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PickupResponse pickupResponse) {
                orderSelectionView.hideProgress();
                if (pickupResponse.getPickupTimes() != null) {
                    // Both flags are stored before the datechange calls below, which read them
                    // from PickupState.
                    pickupState.setAsapEnabled(pickupResponse.isAsapEnabled());
                    pickupState.setTimesAvailableForToday(pickupResponse.isTimesAvailableForToday());
                    // All three maps pass through datechange, so curbside and blocked times get
                    // the same labels and blank entries as pickup times.
                    pickupState.setPickupTimes(datechange(pickupResponse.getPickupTimes()));
                    pickupState.setCurbsidePickupTimes(datechange(pickupResponse.getCurbsidePickupTimes()));
                    pickupState.setOrderGovernorBlockedTimes(datechange(pickupResponse.getOrderGovernorBlockedTimes()));
                    pickupState.setDuringRestaurantHours(pickupResponse.isDuringRestaurantHours());
                    pickupState.setAfterClose(pickupResponse.isAfterClose());
                    orderSelectionView.pickupEnable();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // errorUtils gets the first attempt and shows an alert with the parsed
                    // message. Anything it throws is caught and its message is shown instead, so
                    // the checks below still run.
                    errorUtils.handleHttpErrors(e, new ApiErrorHandler() {
                        @Override
                        public void handle(@NonNull ApiError error) throws Exception {
                            errorUtils.showAlertMessage(error.getMessage());
                        }
                    });
                } catch (Throwable exception) {
                    errorUtils.showAlertMessage(exception.getMessage());
                }

                // Separately from the alert above, HTTP failures of any status code also get a
                // generic snackbar and the view's alert dialog.
                if (e instanceof HttpException) {
                    String message = "Oops, looks like there was a problem with our end. Please try again" +
                            " later";
                    BusProvider.post(new SnackbarEvent(message, 0, R.color.chilis_red));

                    orderSelectionView.showAlertDialoError();


                } else if (e instanceof IOException || (e instanceof IllegalStateException && "request == null".equals(e.getMessage()))) {
                    // Network failures reach the user in three ways: a bus snackbar, the view's
                    // API-error state and an alert message.
                    BusProvider.post(new SnackbarEvent("Unable to reach Ember Grill at this time. Please try again later.", 0, R.color.chilis_red));
                    SnackbarEvent event = new SnackbarEvent("Unable to reach Ember Grill at this time. Please try again later.", 0, R.color.chilis_red);
                    orderSelectionView.showApiError();
                    errorUtils.showAlertMessage("Unable to reach Ember Grill at this time. Please try again later.");
                }
                // Sent for every failure type; unlike the delivery events, it carries only
                // category, action and label.
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("event_category", "navigation_panel");
                eventParams.put("event_action", "error");
                eventParams.put("event_label", "unable_to_contact_pickup_times_endpoint");
                NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);
                orderSelectionView.hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };
    }


    /**
     * Used by both the address search and the location search. Only the first restaurant in the
     * list is used. It is adopted for delivery only if it is both web-enabled and
     * delivery-enabled, and then its ID is passed to the view through deliveryApi.
     */
    private Observer<List<Restaurant>> restaurantQueryObserver() {
        return new Observer<List<Restaurant>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<Restaurant> restaurants) {
                // A null list and an empty list both end in the not-found error, with no analytics
                // event.
                if (restaurants == null || restaurants.size() == 0) {
                    orderSelectionView.hideProgress();
                    orderSelectionView.showNoRestaurantsFoundError();
                } else {
                    orderSelectionView.hideProgress();
                    if (restaurants.size() > 0) {
                        if (restaurants.get(0).isWebEnabled() && restaurants.get(0).isDeliveryEnabled()) {
                            // Stored in DataService and RestaurantState before the view is called,
                            // so anything deliveryApi triggers already sees this restaurant as
                            // current.
                            DataService.getInstance().setCurrentRestaurant(restaurants.get(0));
                            restaurantState.setRestaurant(restaurants.get(0));
                            orderSelectionView.deliveryApi(restaurants.get(0).getId());
                        } else {
                            // Two events go out here: an alert-dialog event with the user's
                            // delivery zip code, and an order-governor event. Both carry the
                            // restaurant ID stored earlier, because RestaurantState is not updated
                            // on this branch.
                            HashMap<String, String> sendUrlParameters = new HashMap<>();
                            sendUrlParameters.put("alert_dialog","Delivery is unavailable to this Address");
                            sendUrlParameters.put("user_delivery_zip_code",deliveryState.getUserDeliveryZipCode());
                            NewRelicUtils.sendNewRelicEvent("event_alert_dialog", sendUrlParameters, restaurantState.getRestaurantId(), null);
                            orderSelectionView.showNoRestaurantsFoundError();
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("selection_type", "delivery");
                            eventParams.put("event_type", "Page View");
                            eventParams.put("event_category", "navigation_panel");
                            eventParams.put("event_action", "error");
                            eventParams.put("event_label", "unable_to_fetch_delivery_times");
                            eventParams.put("order_type", "delivery");
                            NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);
                        }
                    } else {
                        HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put("selection_type", "delivery");
                        eventParams.put("event_type", "Page View");
                        eventParams.put("event_category", "navigation_panel");
                        eventParams.put("event_action", "error");
                        eventParams.put("event_label", "delivery_address_out_of_range");
                        eventParams.put("order_type", "delivery");
                        NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same event label and error classification as the delivery-estimate
                // observer's onError, except that network failures also show an alert and the
                // view's API-error state.
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("selection_type", "delivery");
                eventParams.put("event_type", "Page View");
                eventParams.put("event_category", "navigation_panel");
                eventParams.put("event_action", "error");
                eventParams.put("event_label", "unable_to_contact_delivery_times_endpoint");
                eventParams.put("order_type", "delivery");
                NewRelicUtils.sendNewRelicEventOrderGovernor(eventParams, restaurantState.getRestaurantId(), null);
                if (e instanceof HttpException) {
                    ApiError apiError = errorUtils.parseApiError(((HttpException) e).response());
                    switch (apiError.getCode()) {
                        case "401":
                            BusProvider.post(new LogoutEvent());
                            break;
                        default:
                            BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                            break;
                    }
                } else if (e instanceof IOException || (e instanceof IllegalStateException && "request == null".equals(e.getMessage()))) {
                    BusProvider.post(new SnackbarEvent("Unable to reach Ember Grill at this time. Please try again later.", 0, R.color.chilis_red));
                    errorUtils.showAlertMessage("Unable to reach Ember Grill at this time. Please try again later.");
               orderSelectionView.showApiError();
                }

                // onDestroy sets the view to null, so progress is hidden only while a view is
                // attached.
                if(null!=orderSelectionView) {
                    orderSelectionView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }
    /**
     * Converts a yyyyMMdd string to a label: "Today" or "Tomorrow" when it matches the device's
     * current or next calendar day, otherwise weekday, abbreviated month, day and year. Both
     * formats use the default locale. Input that cannot be parsed prints the stack trace and
     * returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyyMMdd";
        String outputPattern = "EEEE, MMM dd, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        // Calendar.add rolls over into the next month or year as needed, so the last day of a
        // month or year still yields the correct tomorrow.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrowDate = cal.getTime();
        // Today and tomorrow are compared as formatted strings, so only the calendar date matters,
        // not the time of day.
        String todayStringDate = outputFormat.format(currentDate);
        String tomorrowStringDate = outputFormat.format(tomorrowDate);

        String str = null;

        try {

            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
            if (todayStringDate.equals(str)) {
                str = "Today";
            } else if (tomorrowStringDate.equals(str)) {
                str = "Tomorrow";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void fetchDeliveryEstimateResponse(String address, String restaurantId) {
        // The view must already be set, since it is used before the request starts; the progress
        // indicator is hidden later by the observer's onNext or onError.
        orderSelectionView.showProgress();
        pickupDeliveryInteractor.queryDeliveryEstimate(address, restaurantId).subscribe(DeliveryQueryObserver());
    }

    @Override
    public void fetchPickupResponse(String restaurantId, String pickupEmail) {
        orderSelectionView.showProgress();
        pickupDeliveryInteractor.getRestaurantPickupTime(restaurantId, pickupEmail).subscribe(pickupQueryObserver());
    }

    @Override
    public void fetchRestaurantsByAddress(String address) {
        orderSelectionView.showProgress();
        // The second argument is fixed to true here, while the location search takes its flag from
        // the caller.
        restaurantInteractor.queryRestaurantsByAddress(address, true).subscribe(restaurantQueryObserver());
    }

    @Override
    public void fetchRestaurantsByCurrentLocation(Location location, Boolean isDelivery) {
        orderSelectionView.showProgress();
        restaurantInteractor.queryRestaurantsByCurrentLocation(location, isDelivery).subscribe(restaurantQueryObserver());
    }

    /**
     * Pending requests are cleared here, so their callbacks no longer reach the view.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        orderSelectionView = null;
    }

    @Override
    public void setView(BaseView view) {
        // Unchecked cast: a view that does not implement OrderSelectionView throws
        // ClassCastException here.
        orderSelectionView = (OrderSelectionView) view;
    }

    /**
     * The states and ErrorUtils come from the app injector, and the interactors from a new Kinject
     * instance built from OrderTypeModule. Both constructors call this; the constructor taking an
     * interactor then sets pickupDeliveryInteractor to its argument.
     */
    @Override
    public void injectDependencies() {
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        deliveryState = ChilisApp.getAppInjector().get(DeliveryState.class);
        pickupState = ChilisApp.getAppInjector().get(PickupState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        Kinject kinject = Kinject.instantiate(OrderTypeModuleMapper.from(new OrderTypeModule()));
        pickupDeliveryInteractor = kinject.get(PickupDeliveryInteractor.class);
        restaurantInteractor = kinject.get(RestaurantInteractor.class);
    }
}
