/*
 * Lets the user choose a day and time for a curbside, carryout or delivery order, then hands an
 * order URI back to the calling activity. onCreate reads the "type" and "order" intent extras,
 * wires the presenter and the shared state objects, and navigatePickupDeliveryTime fills the date
 * and time spinners from PickupState or DeliveryState along with order-governor blocked times. Two
 * spinner listeners share the mutable fields selectedDate, selectedTime, timeList and
 * displaySelectedDate, and they switch the continue button between a mode that only validates and
 * shows errors and a mode that builds the result URI. Days are carried as yyyyMMdd strings made by
 * reverseParseDateToddMMyyyy, and most user steps also send an analytics event through
 * NewRelicUtils.
 */
package com.solvatra.chilis.features.pickuptimes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityPickupBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.navigation.NavBrowserEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.PickupState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implementing Dependency makes injectDependencies the single place where the presenter and the
 * four state objects are obtained; implementing PickupSelectionView lets the presenter call back
 * into this screen.
 */
public class PickupDeliverySelectionActivity extends BaseActivity implements PickupSelectionView, Dependency {

    public static final String TAG = PickupDeliverySelectionActivity.class.getCanonicalName();
    /**
     * Query fragment of the form "rid=<restaurant id>&om=<mode>", rebuilt from scratch on each
     * continue click before it is joined to a base path.
     */
    public String url = "";
    /**
     * Chosen day as a yyyyMMdd string; the empty string means no day is chosen, and the continue
     * handlers test exactly that value.
     */
    public String selectedDate = "";
    /**
     * Day label for the order text, for example "Today" or a date-spinner key with "Later"
     * removed; its year is cut off just before the URI is built.
     */
    public String displaySelectedDate = "";
    /**
     * The finished order URI, returned to the caller under the "url" extra.
     */
    public String uri = "";
    /**
     * Chosen time text taken from timeList; the empty string means no usable time, which sends the
     * continue button into its error mode.
     */
    public String selectedTime = "";
    public int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Created in injectDependencies, given this view in onCreate and released in onDestroy, so it
     * must not be used before onCreate or after onDestroy.
     */
    private PickupSelectionPresenter presenter;
    /**
     * Used only for delivery, where the date spinner holds the single row "Today".
     */
    private ArrayAdapter<String> restaurantAdapter;
    private UserLocationState userLocationState;
    private RestaurantState restaurantState;
    private PickupState pickupState;
    private DeliveryState deliveryState;
    /**
     * Comes from the "type" extra and is compared case-insensitively to "curbside", "carryout" and
     * "delivery". navigatePickupDeliveryTime treats any other value like carryout, but the date
     * listener updates timeList only for those three words.
     */
    private String pickupType = "";
    /**
     * Comes from the "order" extra; whether it contains "favorites" or "reorder" decides which
     * base the result URI is built on.
     */
    private String order = "";
    private CustomArrayAdapterTimeList timeAdapter;
    /**
     * Date-spinner keys in the order of the pickup map's key set; the spinner row index maps back
     * to this same order.
     */
    private List<String> list;
    /**
     * Times for the day currently shown; the time spinner's row i corresponds to timeList.get(i).
     */
    private List<String> timeList;
    /**
     * Day keys of the order-governor blocked-times map, searched to find the blocked list for the
     * chosen day.
     */
    private List<String> orderGovernorBlockedTimesKey;
    /**
     * Blocked times for the shown day, handed to each new time adapter.
     */
    private List<String> orderGovernorBlockedTimesList;
    private ActivityPickupBinding dataBinding;
    /**
     * Runs when a time row is chosen: it works out selectedTime, puts the continue button into the
     * right mode for the order type, and logs the choice.
     */
    private AdapterView.OnItemSelectedListener date1ChilisOnItemSelectedListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                           long l) {

                    selectedTime = timeList.get(i);

                    if (!pickupType.equalsIgnoreCase("delivery")) {

                        // With ASAP off, the first row of today's list is not a real time. For
                        // example, if selectedDate equals today's yyyyMMdd and i is 0,
                        // selectedTime becomes empty and the button falls back to the error mode.
                        if (!pickupState.isAsapEnabled() &&
                                Objects.equals(selectedDate, reverseParseDateToddMMyyyy("Today"))
                                && i == 0) {
                            selectedTime = "";
                        } else {
                            selectedTime = timeList.get(i);
                        }

                        // Pickup needs both a day and a time before the button builds a URI; if
                        // either is empty, a click only shows an error.
                        if (!Objects.equals(selectedDate, "") && !Objects.equals(selectedTime, "")) {
                            enableContinueButton();
                        } else {
                            disableContinueButton();
                        }

                    } else {

                        // With ASAP disabled, the first entry counts as no time selected.
                        if (!deliveryState.isAsapEnabled() && i == 0) {
                            selectedTime = "";
                        } else {
                            selectedTime = timeList.get(i);
                        }

                        // Delivery is always for today, so only the time decides the button mode.
                        if (!Objects.equals(selectedTime, "")) {
                            enableContinueButton();
                        } else {
                            disableContinueButton();
                        }
                    }

                    // Sent after the branches above, so an empty time_selection records that a
                    // blocked first row was picked.
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("time_selection", selectedTime);
                    NewRelicUtils.sendNewRelicEvent("event_time_selection", keys, restaurantState.getRestaurantId(), null);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            };
    /**
     * Runs when a day row is chosen: it swaps in that day's times and blocked times, rebuilds the
     * time adapter, recomputes selectedDate, forces the error mode where row 0 is not usable, and
     * logs the choice.
     */
    private AdapterView.OnItemSelectedListener dateChilisOnItemSelectedListener =
            new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                           long l) {

                    // The key list is rebuilt from the same map that filled the date adapter, so
                    // row i matches key i as long as the map's iteration order stays the same.
                    if (pickupType.equalsIgnoreCase("curbside")) {

                        List<String> arrayText = new ArrayList<>(pickupState.getCurbsidePickupTimes().keySet());
                        // With ASAP off, row 0 shows the times of key 1 instead of key 0, so this
                        // path needs at least two day keys, or get(1) throws
                        // IndexOutOfBoundsException.
                        if(!pickupState.isAsapEnabled() && i == 0){
                            timeList = pickupState.getCurbsidePickupTimes()
                                    .get(arrayText.get(1));
                        } else {
                            timeList = pickupState.getCurbsidePickupTimes()
                                    .get(arrayText.get(i));
                        }

                        orderGovernorBlockedTimesKey = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().keySet());

                        // The blocked times are looked up with key i even when the time list above
                        // came from key 1; when no blocked key matches, the index is -1 and the
                        // list stays empty.
                        int selectedDayIndex = getListOfBlockedTimesForCurrentDaySelectedByUser(orderGovernorBlockedTimesKey, arrayText.get(i));
                        orderGovernorBlockedTimesList = new ArrayList<>();
                        if (selectedDayIndex != -1) {
                            orderGovernorBlockedTimesList = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().get(orderGovernorBlockedTimesKey.get(selectedDayIndex)));
                        }

                        // An empty key is shown as "Today", and "Later" is removed so that "Later
                        // Today" becomes "Today", which reverseParseDateToddMMyyyy maps to today's
                        // yyyyMMdd.
                        displaySelectedDate = arrayText.get(i).equals("") ? "Today" : arrayText.get(i);

                        if (displaySelectedDate.contains("Later")) {
                            displaySelectedDate = displaySelectedDate.replace("Later", "").trim();
                        }
                        selectedDate = reverseParseDateToddMMyyyy(displaySelectedDate);


                    } else if (pickupType.equalsIgnoreCase("carryout")) {

                        // Same steps as the curbside branch, but it reads the carryout map from
                        // getPickupTimes.
                        ArrayList<String> arrayText = new ArrayList<>(pickupState.getPickupTimes().keySet());

                        if(!pickupState.isAsapEnabled() && i == 0){
                            timeList = pickupState.getPickupTimes()
                                    .get(arrayText.get(1));
                        } else {
                            timeList = pickupState.getPickupTimes()
                                    .get(arrayText.get(i));
                        }

                        orderGovernorBlockedTimesKey = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().keySet());

                        int selectedDayIndex = getListOfBlockedTimesForCurrentDaySelectedByUser(orderGovernorBlockedTimesKey, arrayText.get(i));
                        orderGovernorBlockedTimesList = new ArrayList<>();
                        if (selectedDayIndex != -1) {
                            orderGovernorBlockedTimesList = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().get(orderGovernorBlockedTimesKey.get(selectedDayIndex)));
                        }

                        displaySelectedDate = arrayText.get(i).equals("") ? "Today" : arrayText.get(i);


                        if (displaySelectedDate.contains("Later")) {
                            displaySelectedDate = displaySelectedDate.replace("Later", "").trim();
                        }

                        selectedDate = reverseParseDateToddMMyyyy(displaySelectedDate);

                    } else if (pickupType.equalsIgnoreCase("delivery")) {

                        // Delivery has only today, so the day values are fixed and the times come
                        // straight from DeliveryState.
                        displaySelectedDate = "Today";
                        selectedDate = reverseParseDateToddMMyyyy("Today");

                        orderGovernorBlockedTimesList = deliveryState.getOrderGovernorBlockedTimes();
                        timeList = deliveryState.getDeliveryTimes();
                    }

                    // Delivery only. The date spinner holds only "Today", so i is 0 here and ASAP
                    // alone decides the last flag passed to the time adapter.
                    if (timeList.size() > 0) {
                        if (pickupType.equalsIgnoreCase("delivery")) {
                            if(!deliveryState.isAsapEnabled() && i == 0){
                                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(), orderGovernorBlockedTimesList, true, false);
                            } else {
                                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(), orderGovernorBlockedTimesList, true, true);
                            }
                            timeAdapter.addAll(timeList);
                            // Sets the first row's text as the preliminary time; the time listener
                            // then replaces it with its own rule once the spinner reports a
                            // selection.
                            selectedTime = timeAdapter.getItem(0);
                            dataBinding.timeSpinner.setAdapter(timeAdapter);

                        }
                    }

                    // Pickup types: when row 0 has no times for today, or has ASAP off, the
                    // adapter gets the real state flags; any later day passes true for both flags.
                    if (timeList.size() > 0) {
                        if (!pickupType.equalsIgnoreCase("delivery")) {
                            if (!pickupState.isTimesAvailableForToday() && i == 0) {
                                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(), orderGovernorBlockedTimesList, pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());
                            } else if(!pickupState.isAsapEnabled() && i == 0){
                                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(), orderGovernorBlockedTimesList, pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());
                            } else {
                                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(), orderGovernorBlockedTimesList, true, true);
                            }
                            timeAdapter.addAll(timeList);
                            selectedTime = timeAdapter.getItem(0);
                            dataBinding.timeSpinner.setAdapter(timeAdapter);
                        }
                    }

                    // Runs after the adapters are rebuilt so that it has the last word: row 0 with
                    // ASAP off always puts the button into validation mode.
                    if (pickupType.equalsIgnoreCase("delivery")) {

                        if (!deliveryState.isAsapEnabled() && i == 0) {
                            selectedDate = reverseParseDateToddMMyyyy("Today");
                            disableContinueButton();
                        }
                    } else {
                        if (!pickupState.isAsapEnabled() && i == 0) {

                            // For pickup, today's date is kept only when today still has times;
                            // otherwise selectedDate is emptied, so a click shows the select-date
                            // error rather than the time error.
                            selectedDate = pickupState.isTimesAvailableForToday() ? reverseParseDateToddMMyyyy("Today") : "";
                            disableContinueButton();
                        }

                    }

                    // Logs the shown label, not the yyyyMMdd value.
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("date_selection", displaySelectedDate);
                    NewRelicUtils.sendNewRelicEvent("event_date_selection", keys, restaurantState.getRestaurantId(), null);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    // Clearing the day makes the pickup continue handler report a missing date.
                    selectedDate = "";
                }
            };

    /**
     * Linear scan that returns the index of the first key equal to the given day string, or -1 if
     * none matches. For example, keys [A, B] with B give 1. The parameter holds a day key even
     * though it is named selectedTime.
     */
    private static int getListOfBlockedTimesForCurrentDaySelectedByUser(List<String> orderGovernorBlockedTimesKey,
                                          String selectedTime) {

        int matchIndex = -1;

        for (int tr = 0; tr < orderGovernorBlockedTimesKey.size(); tr++) {

            if (orderGovernorBlockedTimesKey.get(tr).equals(selectedTime)) {

                matchIndex = tr;
                break;
            }
        }

        return matchIndex;
    }

    /**
     * Splits on runs of commas and whitespace and rebuilds only the first three tokens, so
     * "Weekday, Mon DD, YYYY" becomes "Weekday, Mon DD". Labels with fewer than three tokens, such
     * as "Today", come back unchanged.
     */
    private static String removeYearFromDate(String prevFormat) {
        String[] tokens = prevFormat.split("[,\\s]+");

        if (tokens.length >= 3) {
            return new StringBuilder()
                    .append(tokens[0])
                    .append(", ")
                    .append(tokens[1])
                    .append(" ")
                    .append(tokens[2])
                    .toString();
        }

        return prevFormat;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * The presenter comes from a Kinject graph built from PickupTypeModule; the state objects come
     * from the application-wide injector, so this screen reads the same state that other screens
     * filled in.
     */
    @Override
    public void injectDependencies() {

        this.presenter = Kinject.instantiate(PickupTypeModuleMapper.from(new PickupTypeModule())).get(PickupSelectionPresenter.class);
        deliveryState = ChilisApp.getAppInjector().get(DeliveryState.class);
        pickupState = ChilisApp.getAppInjector().get(PickupState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);


    }

    /**
     * Order matters here: the binding must exist before any view is touched, and the extras must
     * be read before injectDependencies. The state must be injected before restaurantState is read
     * for the analytics event, and setView must run before the spinners are filled. getExtras()
     * must not be null, or reading "type" throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_pickup);
        setupActionBar(dataBinding.toolbar);
        setTitle(R.string.title_pickup_time);
        viewIdentifier = "Pickup time Screen";
        pickupType = getIntent().getExtras().getString("type");
        order = getIntent().getExtras().getString("order");
        injectDependencies();
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.pickup_delivery_selection_screen));
        HashMap<String, String> keys = new HashMap<>();
        keys.put("selection_type", pickupType);
        NewRelicUtils.sendNewRelicEvent("event_pickup_delivery_selection", keys, restaurantState.getRestaurantId(), null);


        this.presenter.setView(this);
        navigatePickupDeliveryTime();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Called after super so that the presenter is released once the activity has torn itself
        // down.
        this.presenter.onDestroy();
    }

    @Override
    public void pickupEnable() {

    }

    @Override
    public void deliveyEstimateEnable() {

    }

    /**
     * Otto bus subscriber: it opens the event's URL with ACTION_VIEW, so the system chooses which
     * app handles it.
     */
    @Subscribe
    public void onNavBrowserEvent(@NonNull NavBrowserEvent navBrowserEvent) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navBrowserEvent.getUrl()));
        startActivity(intent);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Records the screen view with the shared screen-name resource on each return to the
        // foreground.
        ChilisApp.trackScreenName(this, R.string.ga_screen_home_restaurant_search);

    }

    /**
     * Fills both spinners for the order type, sets the first-day selection state, logs
     * order-governor conditions, and finally attaches the click and selection listeners. Because
     * the listeners are attached last, the values set here are the starting point that their first
     * callbacks then replace.
     */
    private void navigatePickupDeliveryTime() {

        // A single "Today" row, used only as the delivery date spinner's content.
        List<String> currentDate = new ArrayList<>();
        currentDate.add("Today");

        if (!pickupType.equalsIgnoreCase("delivery")) {

            dataBinding.toolbar.setTitle(R.string.title_pickup_time);

            if (pickupType.equalsIgnoreCase("curbside")) {
                // The date spinner rows follow this key order, and the listener's index i maps
                // back to the same order. An empty map leaves both spinners empty.
                list = new ArrayList<>(pickupState.getCurbsidePickupTimes().keySet());
                // Starts with the first day's times; an empty map gives an empty list instead of a
                // lookup on a missing key.
                timeList = list.isEmpty() ? new ArrayList<String>() : new ArrayList<>(pickupState.getCurbsidePickupTimes()
                        .get(list.get(0)));

                // Takes the blocked list under the first key of the blocked map, which is not
                // matched against the first date key here, unlike in the date listener.
                orderGovernorBlockedTimesKey = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().keySet());
                if (orderGovernorBlockedTimesKey.size() > 0) {
                    orderGovernorBlockedTimesList = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes()
                            .get(orderGovernorBlockedTimesKey.get(0)));
                } else {
                    orderGovernorBlockedTimesList = new ArrayList<>();
                }

                // No times today, or ASAP off, clears both the date and the time for curbside, so
                // a click first asks for a date.
                if (!pickupState.isTimesAvailableForToday()) {
                    selectedDate = "";
                    selectedTime = "";
                }

                if (!pickupState.isAsapEnabled()) {
                    selectedDate = "";
                    selectedTime = "";
                }

                // Logs a navigation-panel error event when the curbside map has no days at all.
                if (pickupState.getCurbsidePickupTimes().size() == 0) {
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.navigation_panel));
                    keys.put("event_label", EventLabelFormatter.format(this, R.string.error, keys, "event_action", R.string.curbside_times_empty));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                }

                // Order-governor events are logged only before closing time; the nested checks add
                // events only during restaurant hours.
                if (!pickupState.isAfterClose()) {

                    if (!pickupState.isTimesAvailableForToday()) {
                        HashMap<String, String> keys = new HashMap<>();
                        keys.put("selection_type", pickupType);
                        keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                        keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.all_times_today_blocked));
                        keys.put("order_type", pickupType);
                        NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                    }

                    if (pickupState.isDuringRestaurantHours()) {

                        // Sent together with the event below when blocked times exist, so that
                        // case produces two events.
                        if (!pickupState.isAsapEnabled() && pickupState.getOrderGovernorBlockedTimes().size() > 0) {
                            HashMap<String, String> keys = new HashMap<>();
                            keys.put("selection_type", pickupType);
                            keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                            keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.at_least_one_time_blocked));
                            keys.put("order_type", pickupType);
                            NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);
                        }

                        if (!pickupState.isAsapEnabled()) {
                            HashMap<String, String> keys = new HashMap<>();
                            keys.put("selection_type", pickupType);
                            keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                            keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.asap_option_blocked));
                            keys.put("order_type", pickupType);
                            NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                        }
                    }
                }

                // The time adapter gets the blocked list and both today flags; the date adapter
                // gets the same flags for its own rows.
                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(),
                        orderGovernorBlockedTimesList, pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());
                timeAdapter.addAll(timeList);

                dataBinding.timeSpinner.setAdapter(timeAdapter);
                ArrayAdapter<String> dateAdapter = new CustomArrayAdapterDateList(getApplicationContext(),
                        pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());
                dateAdapter.addAll(list);
                dataBinding.dateChilisSpinner.setAdapter(dateAdapter);

            } else {

                // Covers carryout and any other non-delivery type, filled from getPickupTimes.
                list = new ArrayList<>(pickupState.getPickupTimes().keySet());
                timeList = list.isEmpty() ? new ArrayList<String>() : new ArrayList<>(pickupState.getPickupTimes().get(list.get(0)));

                orderGovernorBlockedTimesKey = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().keySet());
                if (orderGovernorBlockedTimesKey.size() > 0) {
                    orderGovernorBlockedTimesList = new ArrayList<>(pickupState.getOrderGovernorBlockedTimes().get(orderGovernorBlockedTimesKey.get(0)));
                } else {
                    orderGovernorBlockedTimesList = new ArrayList<>();
                }

                if (!pickupState.isTimesAvailableForToday()) {
                    selectedDate = "";
                    selectedTime = "";
                }

                // Unlike curbside, ASAP off keeps today's date and clears only the time, so a
                // click reports a missing time instead.
                if (!pickupState.isAsapEnabled()) {
                    selectedDate = reverseParseDateToddMMyyyy("Today");
                    selectedTime = "";
                }

                // Logs a navigation-panel error event when the carryout map has no days.
                if (pickupState.getPickupTimes().size() == 0) {
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.navigation_panel));
                    keys.put("event_label", EventLabelFormatter.format(this, R.string.error, keys, "event_action", R.string.carryout_times_empty));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                }

                if (!pickupState.isAfterClose()) {

                    if (!pickupState.isTimesAvailableForToday()) {
                        HashMap<String, String> keys = new HashMap<>();
                        keys.put("selection_type", pickupType);
                        keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                        keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.all_times_today_blocked));
                        keys.put("order_type", pickupType);
                        NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                    }

                    if (pickupState.isDuringRestaurantHours()) {

                        if (!pickupState.isAsapEnabled() && pickupState.getOrderGovernorBlockedTimes().size() > 0) {
                            HashMap<String, String> keys = new HashMap<>();
                            keys.put("selection_type", pickupType);
                            keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                            keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.at_least_one_time_blocked));
                            keys.put("order_type", pickupType);
                            NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);
                        }

                        if (!pickupState.isAsapEnabled()) {
                            HashMap<String, String> keys = new HashMap<>();
                            keys.put("selection_type", pickupType);
                            keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                            keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.asap_option_blocked));
                            keys.put("order_type", pickupType);
                            NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);
                        }
                    }
                }
                timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(),
                        orderGovernorBlockedTimesList, pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());

                timeAdapter.addAll(timeList);

                dataBinding.timeSpinner.setAdapter(timeAdapter);
                ArrayAdapter<String> dateAdapter = new CustomArrayAdapterDateList(getApplicationContext(),
                        pickupState.isTimesAvailableForToday(), pickupState.isAsapEnabled());
                dateAdapter.addAll(list);
                dataBinding.dateChilisSpinner.setAdapter(dateAdapter);
            }

            dataBinding.calenderIcon.setEnabled(true);
            dataBinding.dateChilisSpinner.setEnabled(true);
            setupActionBar(dataBinding.toolbar);
            setTitle(R.string.pickup_time_text);
            dataBinding.preferedTimeLabel.setText(R.string.what_is_your_prefered_pickup_time_text);
            // Starts in the URI-building mode; the listeners' first callbacks switch to validation
            // mode where the selection is not usable.
            enableContinueButton();

            // When today has no times and the restaurant is not past closing, the prompt is
            // replaced with the unavailable text.
            if (!pickupState.isTimesAvailableForToday() && !pickupState.isAfterClose()) {
                dataBinding.preferedTimeLabel.setText(R.string.preferred_delivery_time_unavailable_text);
            }


        } else {

            // Copies the delivery blocked times; delivery has no per-day map.
            this.orderGovernorBlockedTimesList = new ArrayList<>(deliveryState.getOrderGovernorBlockedTimes());

            // directly setting the date to today if ASAP disabled.
            if (!deliveryState.isAsapEnabled()) {
                selectedDate = reverseParseDateToddMMyyyy("Today");
                selectedTime = "";
            }

            // Delivery logs the same ASAP and blocked-time events as pickup, but only during
            // restaurant hours and with no after-close check.
            if (deliveryState.isDuringRestaurantHours()) {

                if (!deliveryState.isAsapEnabled() && deliveryState.getOrderGovernorBlockedTimes().size() > 0) {
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                    keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.at_least_one_time_blocked));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);
                }

                if (!deliveryState.isAsapEnabled()) {
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("selection_type", pickupType);
                    keys.put("event_category", EventLabelFormatter.format(this, R.string.page_view, keys, "event_type", R.string.order_governor));
                    keys.put("event_label", EventLabelFormatter.format(this, R.string.time_selection_page_view, keys, "event_action", R.string.asap_option_blocked));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);
                }
            }

            dataBinding.calenderIcon.setEnabled(true);
            dataBinding.dateChilisSpinner.setEnabled(true);
            setupActionBar(dataBinding.toolbar);
            setTitle(R.string.delivery_time_text);
            dataBinding.toolbar.setTitle(R.string.delivery_time_text);
            dataBinding.preferedTimeLabel.setText(R.string.what_is_your_prefered_delivery_time_text);

            // Delivery times are a flat list for today.
            timeList = new ArrayList<>(deliveryState.getDeliveryTimes());

            restaurantAdapter = new ArrayAdapter<>(getApplicationContext(),
                    R.layout.spinner_date, currentDate);
            // Passes true as the today-available flag, because delivery is always offered for
            // today.
            timeAdapter = new CustomArrayAdapterTimeList(getApplicationContext(),
                    orderGovernorBlockedTimesList, true, deliveryState.isAsapEnabled());
            timeAdapter.addAll(timeList);

            dataBinding.dateChilisSpinner.setAdapter(restaurantAdapter);
            dataBinding.timeSpinner.setAdapter(timeAdapter);
        }

        // Attached after every adapter is set, so the listeners always see filled spinners and
        // state.
        dataBinding.calenderIcon.setOnClickListener(v -> onDateCalendarClicked(v));
        dataBinding.timeSpinner.setOnItemSelectedListener(date1ChilisOnItemSelectedListener);
        dataBinding.dateChilisSpinner.setOnItemSelectedListener(dateChilisOnItemSelectedListener);
        dataBinding.downArrow.setOnClickListener(v -> onTimeCaretClicked(v));
    }

    /**
     * Logs the click, then opens the date spinner as if it had been tapped.
     */
    private void onDateCalendarClicked(View view) {

        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.pickup_delivery_selection_calendar),
                restaurantState.getRestaurantId(), null, null, null);
        dataBinding.dateChilisSpinner.performClick();
    }

    /**
     * Logs the click, then opens the time spinner.
     */
    private void onTimeCaretClicked(View view) {

        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.pickup_delivery_selection_caret),
                restaurantState.getRestaurantId(), null, null, null);
        dataBinding.timeSpinner.performClick();
    }

    /**
     * Maps a day label to a yyyyMMdd string. "Today" and "Later Today" give today, "Tomorrow" adds
     * one day of year (crossing month and year ends), and any other text is parsed as "EEEE, MMM
     * dd, yyyy" in the default locale and time zone. When parsing fails, the trace is printed and
     * null is returned.
     */
    public String reverseParseDateToddMMyyyy(String dateWithWeek) {

        String parsedDate = null;
        // New formatters are made on each call, since SimpleDateFormat instances are not
        // thread-safe and are cheap enough to build per call.
        SimpleDateFormat sdfddMMyyyyParser = new SimpleDateFormat("EEEE, MMM dd, yyyy");
        SimpleDateFormat sdfddMMyyyyParseDate = new SimpleDateFormat("yyyyMMdd");

        Calendar cal = Calendar.getInstance();
        Date todayDate = cal.getTime();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrowDate = cal.getTime();

        String todayDateStr = sdfddMMyyyyParseDate.format(todayDate);
        String tomorrowDateStr = sdfddMMyyyyParseDate.format(tomorrowDate);

        if (dateWithWeek.equals("Later Today") || dateWithWeek.equals("Today")) {

            return todayDateStr;

        } else if (dateWithWeek.equals("Tomorrow")) {
            return tomorrowDateStr;

        } else {
            try {
                parsedDate = sdfddMMyyyyParseDate.format(sdfddMMyyyyParser.parse(dateWithWeek));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return parsedDate;
    }

    /**
     * Validation mode: the button stays enabled and red, but a click only shows an error and logs
     * it; it never sets a result or finishes. The old listener is removed before the new one is
     * installed.
     */
    private void disableContinueButton() {
        dataBinding.continueBtn.setBackgroundColor(Color.RED);

        dataBinding.continueBtn.setClickable(true);
        dataBinding.continueBtn.setEnabled(true);
        dataBinding.continueBtn.setFocusable(false);

        dataBinding.continueBtn.setOnClickListener(null);
        dataBinding.continueBtn.setOnClickListener(v -> {

            HashMap<String, String> keys = new HashMap<>();
            keys.put("native_mobile_button", "Continue");

            if (!pickupType.equalsIgnoreCase("delivery")) {

                // The date is checked first, so when both are empty only the date error is shown;
                // for delivery, only the time is checked.
                if (Objects.equals(selectedDate, "")) {
                    dataBinding.dateTimeError.setVisibility(View.VISIBLE);
                    dataBinding.dateTimeError.setText(R.string.select_date_error);
                    keys.put("event_type", "error_message_appearance");
                    keys.put("event_category", getString(R.string.order_governor));
                    keys.put("event_action", "error");
                    keys.put("event_label", getResources().getString(R.string.invalid_date));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                } else if (!Objects.equals(selectedDate, "") && Objects.equals(selectedTime, "")) {
                    dataBinding.dateTimeError.setVisibility(View.VISIBLE);
                    dataBinding.dateTimeError.setText(R.string.select_time_error);
                    keys.put("event_type", "error_message_appearance");
                    keys.put("event_category", getString(R.string.order_governor));
                    keys.put("event_action", "error");
                    keys.put("event_label", getResources().getString(R.string.invalid_time));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                } else {
                    dataBinding.dateTimeError.setVisibility(View.INVISIBLE);
                }

            } else {
                if (Objects.equals(selectedTime, "")) {
                    dataBinding.dateTimeError.setVisibility(View.VISIBLE);
                    dataBinding.dateTimeError.setText(R.string.select_time_error);
                    keys.put("event_type", "error_message_appearance");
                    keys.put("event_category", getString(R.string.order_governor));
                    keys.put("event_action", "error");
                    keys.put("event_label", getResources().getString(R.string.invalid_time));
                    keys.put("order_type", pickupType);
                    NewRelicUtils.sendNewRelicEventOrderGovernor(keys, restaurantState.getRestaurantId(), null);

                } else {
                    dataBinding.dateTimeError.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Submit mode: hides any error and installs a click handler that builds the order URI from the
     * current selection, sets it as the RESULT_OK data and finishes.
     */
    private void enableContinueButton() {
        dataBinding.continueBtn.setBackgroundColor(Color.RED);
        dataBinding.continueBtn.setClickable(true);
        dataBinding.continueBtn.setEnabled(true);
        dataBinding.continueBtn.setFocusable(true);
        dataBinding.dateTimeError.setVisibility(View.INVISIBLE);

        dataBinding.continueBtn.setOnClickListener(null);
        dataBinding.continueBtn.setOnClickListener(v -> {

            // Cuts the year from the label only at click time, so the spinner logic keeps working
            // with the full label.
            displaySelectedDate = removeYearFromDate(displaySelectedDate);

            Restaurant restaurant = restaurantState.getRestaurant();
            // restaurantState must hold a restaurant here, or getId throws.
            url = "rid=" + restaurant.getId() + "&om=";

            if (pickupType.equalsIgnoreCase("delivery")) {

                url += "delivery";

                // Delivery also passes the restaurant's cross-street text and address parts as
                // query parameters.
                String address = restaurantState.getRestaurant().getCrossStreetText();
                String city = restaurantState.getRestaurant().getAddress()
                        .getCity();
                String state = restaurantState.getRestaurant().getAddress()
                        .getState();
                String zip = restaurantState.getRestaurant().getAddress()
                        .getZipCode();

                // "favorites" uses the order text itself as the base; "reorder" joins it to a
                // fixed host; otherwise the query fragment follows a fixed menu path. For example,
                // selectedDate yyyyMMdd with time T adds selectedTime "yyyyMMdd T" and
                // displayDayTime "Weekday, Mon DD - T", and appendQueryParameter encodes each
                // value.
                if (order.contains("favorites")) {

                    uri = Uri.parse(order + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .appendQueryParameter("address", address)
                            .appendQueryParameter("city", city)
                            .appendQueryParameter("state", state)
                            .appendQueryParameter("zip", zip)
                            .build()
                            .toString();

                } else if (order.contains("reorder")) {

                    uri = Uri.parse("https://www.orders.example" + order + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .appendQueryParameter("address", address)
                            .appendQueryParameter("city", city)
                            .appendQueryParameter("state", state)
                            .appendQueryParameter("zip", zip)
                            .build()
                            .toString();

                } else {

                    uri = Uri.parse("https://www.orders.example/menu/?" + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .appendQueryParameter("address", address)
                            .appendQueryParameter("city", city)
                            .appendQueryParameter("state", state)
                            .appendQueryParameter("zip", zip)
                            .build()
                            .toString();

                }

            } else {

                // Sets the toolbar back to the pickup title before the screen finishes.
                dataBinding.toolbar.setTitle(R.string.title_pickup_time);

                if (pickupType.equalsIgnoreCase("curbside")) {
                    url += "curbside";

                } else {

                    url += "carryout";
                }

                // Checks "reorder" before "favorites", which is the reverse of the delivery
                // branch, so an order text that contains both words picks a different base here.
                if (order.contains("reorder")) {
                    uri = Uri.parse("https://www.orders.example" + order + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .build()
                            .toString();

                } else if (order.contains("favorites")) {

                    uri = Uri.parse(order + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .build()
                            .toString();
                } else {
                    uri = Uri.parse("https://www.orders.example/menu/?" + url).buildUpon()
                            .appendQueryParameter("selectedDay", selectedDate)
                            .appendQueryParameter("selectedTime",
                                    selectedDate + " " + selectedTime)
                            .appendQueryParameter("displayDayTime",
                                    displaySelectedDate + " - " + selectedTime)
                            .build()
                            .toString();
                }
            }

            Intent intent = new Intent();
            // The caller reads the result from the "url" extra.
            intent.putExtra("url", uri);
            setResult(Activity.RESULT_OK, intent);

            // Lets any shared-element exit transition finish before the activity closes.
            ActivityCompat.finishAfterTransition(PickupDeliverySelectionActivity.this);

        });

    }
}
