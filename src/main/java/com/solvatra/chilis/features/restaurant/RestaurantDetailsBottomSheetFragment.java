/*
 * Shows a restaurant's details in a bottom sheet dialog: the address, a tappable phone number,
 * today's hours, the next closed date later this week, a non-interactive map with a marker, and
 * the travel time from the user. The constructor injects a Google interactor and two shared state
 * objects, and onCreate copies the selected restaurant and the user's last location out of them.
 * setupDialog then inflates the layout, fills the detail rows, starts the asynchronous map load
 * and the travel-time request. When the map is ready it places the marker, or swaps in a banner
 * image if coordinates are missing; once loaded it fits the camera to the restaurant and the user.
 * The Android lifecycle callbacks are passed on to the MapView whenever it exists.
 */
package com.solvatra.chilis.features.restaurant;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.GoogleModule;
import com.solvatra.chilis.di.home.GoogleModuleMapper;
import com.solvatra.chilis.event.OpenMapEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.features.chilismain.LastLocationSuccessListener;
import com.solvatra.chilis.model.DistanceElement;
import com.solvatra.chilis.model.Element;
import com.solvatra.chilis.model.TimeToRestaurant;
import com.solvatra.chilis.model.restaurant.HoursOfOperation;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.GooglePlayService;
import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Class is responsible for displaying information for the restaurant a user has selected.
 */

public class RestaurantDetailsBottomSheetFragment extends BottomSheetDialogFragment
        implements Dependency, OnMapsSdkInitializedCallback {

    /**
     * The class's canonical name, exposed for callers to use as this fragment's tag.
     */
    public static final String TAG = RestaurantDetailsBottomSheetFragment.class.getCanonicalName();

    /**
     * Zoom cap, used both as the map's maximum zoom preference and as the zoom of the first camera
     * move onto the marker.
     */
    private static final float MAP_MAX_ZOOM = 16;
    private static final String ARG_RESTAURANT_DETAILS = "restaurant_details";
    private static final String ARG_CURRENT_LOCATION = "current_location";

    /**
     * Stays null unless the Play Services check in setupDialog passes, which is why every
     * lifecycle method checks it before forwarding.
     */
    private MapView mapView;

    /**
     * Set when the travel-time request is subscribed and disposed in onDestroy, so a late response
     * does not write into views of a destroyed fragment.
     */
    private Disposable timeToRestaurantDisposable;

    /**
     * Both are copied from the injected states in onCreate; currentLocation is null when the
     * user's position is unknown, which hides the travel-time card and leaves the user out of the
     * camera bounds.
     */
    private Restaurant restaurant;
    private Location currentLocation;

    private RestaurantState restaurantState;
    private UserLocationState userLocationState;

    private GoogleInteractor googleInteractor;

    private RelativeLayout mapViewWrapper;
    private LinearLayout hoursLayout;
    private LinearLayout closedDateLayout;
    private ImageView restaurantBannerImage;
    private TextView timeToRestaurantTextView;
    private CardView timeToRestaurantWrapper;

    /**
     * Assigned in onMapReady only after the restaurant's coordinates pass the check, and read back
     * by onMapLoadedCallback to animate the camera.
     */
    private GoogleMap googleMap;

    /**
     * Injection happens here so the interactor and states are already present when onCreate reads
     * them.
     */
    public RestaurantDetailsBottomSheetFragment() {
        injectDependencies();
    }

    /**
     * Used to get the next closed date after today so proper label can be displayed.
     */
    private String getClosedDate() {

        // Getting current day.
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers the week from Sunday as 1, so getWeekDayOrder converts this to the
        // Monday-first index used by the business hours list.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

        // Getting index of current day to use for iterating through hours list.
        int dayIndex = getWeekDayOrder(currentDay);

        // Formatter for date of closed day name.
        SimpleDateFormat hoursSimpleDate = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        // Renders the closed day as abbreviated weekday, month and two-digit day in the default
        // locale.
        SimpleDateFormat closedDateSimpleDateFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());

        // Forcing closed date layout to not be visible before checking.
        closedDateLayout.setVisibility(View.GONE);

        // Setting date to empty string before before checking if its set.
        String formattedClosedDate = "";

        // Getting restaurant business hours.
        List<HoursOfOperation> hoursOfOperationList = restaurant.getBusinessHours();

        // The search starts at the day after today and stops at the end of the list, with no wrap
        // into next week. Example: on Wednesday dayIndex is 2, so with seven entries only indexes
        // 3 to 6 (Thursday to Sunday) are checked; a closure on Monday or Tuesday is not found.
        if (hoursOfOperationList != null) {
            for (int i = dayIndex + 1; i < restaurant.getBusinessHours().size(); i++) {
                try {
                    HoursOfOperation hoursOfOperation = hoursOfOperationList.get(i);
                    if (hoursOfOperation.getClosed()) {
                        // The date shown comes from the closed entry's close time, parsed with the
                        // same "yyyyMMdd HH:mm" pattern used for today's hours.
                        Date date = hoursSimpleDate.parse(hoursOfOperation.getCloseTime());
                        formattedClosedDate = closedDateSimpleDateFormat.format(date);
                        closedDateLayout.setVisibility(View.VISIBLE);
                        // Returns at the first closed day, so only the nearest one is shown,
                        // wrapped as "(Closed ...)", and the row is made visible only in this
                        // case.
                        return String.format("(Closed %s)", formattedClosedDate);
                    }
                } catch (ParseException exception) {
                    // An entry whose close time cannot be parsed is skipped and the loop moves on
                    // to the next day.
                    exception.getMessage();
                }
            }
        }
        // Empty when there is no list, no later closed day, or every closed entry failed to parse;
        // the row then stays hidden.
        return formattedClosedDate;
    }

    /**
     * Based on the current day, will return the applicable hours of operation for that day.
     */
    private String getHoursOfOperation() {

        // Empty stays the result when there is no hours data or parsing fails.
        String hoursString = "";

        // Getting current day.
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

        // Getting order of current day to use for getting correct hours of operation.
        int dayOrder = getWeekDayOrder(currentDay);

        // Making sure the restaurant has business hours and current day is valid before getting hours.
        if (dayOrder != -1 && restaurant.getBusinessHours() != null && restaurant.getBusinessHours().size() > 0) {
            // Example: on Sunday dayOrder is 6, so the seventh entry holds today's hours.
            HoursOfOperation hoursOfOperation = restaurant.getBusinessHours().get(dayOrder);

            // Formatter for restaurant business hours for today.
            SimpleDateFormat hoursSimpleDate = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
            // Both times are reformatted to a 12-hour clock; with an English default locale,
            // entries at 11:00 and 22:00 give "11:00 AM - 10:00 PM".
            SimpleDateFormat outputSimpleDate = new SimpleDateFormat("h:mm a", Locale.getDefault());

            // Both times are parsed before the closed flag is read, so an unparseable time on a
            // closed day still falls into the catch and yields an empty string.
            try {
                // Getting open and close time of current day into a string.
                Date openDate = hoursSimpleDate.parse(hoursOfOperation.getOpenTime());
                Date closeDate = hoursSimpleDate.parse(hoursOfOperation.getCloseTime());
                String openDateFormatted = outputSimpleDate.format(openDate);
                String closeDateFormatted = outputSimpleDate.format(closeDate);

                // Setting hours of operation to closed if applicable.
                if (hoursOfOperation.getClosed()) {
                    closeDateFormatted = "Closed Today";
                    hoursString = closeDateFormatted;
                } else {
                    hoursString = String.format("%s - %s", openDateFormatted, closeDateFormatted);
                }
                // Shown only after a successful parse; on a parse failure the row's visibility is
                // left unchanged.
                hoursLayout.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                hoursOfOperation.toString();
            }
        } else {
            // Hides the row when there is no hours data for today.
            hoursLayout.setVisibility(View.GONE);
        }
        return hoursString;
    }

    /**
     * Determine the order of the current day of week based on today.
     */
    private int getWeekDayOrder(int day) {

        // Default to -1 if current day is not valid.
        int order = -1;

        // Maps Calendar's Sunday-first constants (SUNDAY is 1, SATURDAY is 7) to a Monday-first
        // order 0 to 6. Example: Calendar.SUNDAY (1) gives 6 and Calendar.MONDAY (2) gives 0; any
        // other value gives -1.
        switch (day) {
            case Calendar.MONDAY:
                order = 0;
                break;
            case Calendar.TUESDAY:
                order = 1;
                break;
            case Calendar.WEDNESDAY:
                order = 2;
                break;
            case Calendar.THURSDAY:
                order = 3;
                break;
            case Calendar.FRIDAY:
                order = 4;
                break;
            case Calendar.SATURDAY:
                order = 5;
                break;
            case Calendar.SUNDAY:
                order = 6;
                break;
            default:
                order = -1;
                break;
        }

        return order;
    }

    /***
     * Requests the travel time between user location and restaurant and displays it.
     */
    private void getTimeToRestaurant() {

        // Setting destination latlng string to restaurant lat and long values.
        String destination = String.format("%s,%s", restaurant.getLatitude(), restaurant.getLongitude());
        // Stays empty when the location is unknown, though setupDialog only calls this method when
        // currentLocation is set.
        String origins = "";

        // Initially set to empty string before checking if user location exists.
        if (currentLocation != null) {

            // Setting origin latlng string to current lat and long values.
            origins = String.format("%s,%s", currentLocation.getLatitude(), currentLocation.getLongitude());
        }

        // Getting directions between restaurant and users location.
        googleInteractor.getTimeToRestaurant(origins, destination).subscribe(new MaybeObserver<TimeToRestaurant>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel the pending request.
                timeToRestaurantDisposable = d;
            }

            @Override
            public void onSuccess(TimeToRestaurant timeToRestaurant) {

                // Getting status from response.
                timeToRestaurant.getStatus();

                // Breaking down time to restaurant format to get value for time from restaurant.
                List<DistanceElement> rows = timeToRestaurant.getRows();

                // Only the first origin row and its first element are read, because exactly one
                // origin and one destination are sent; an empty response leaves the card's
                // visibility unchanged.
                if (rows != null && rows.size() > 0) {
                    List<Element> elements = rows.get(0).getElements();

                    if (elements != null && elements.size() > 0) {
                        // An element without a route carries no duration.
                        if (elements.get(0).getDurationType() == null) {
                            // With no duration the travel-time card is hidden rather than showing
                            // a stale or empty value.
                            getTimeToRestaurantWrapper(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.GONE);
                            return;
                        }
                        // The duration value is in seconds.
                        int durationSeconds = elements.get(0).getDurationType().getValue();

                        // Converting seconds to minutes and display label to indicate how far away the restaurant is.
                        long minutes = TimeUnit.SECONDS.toMinutes(durationSeconds);
                        // Only the number is set; any unit label comes from the layout.
                        getTimeToRestaurantTextView(RestaurantDetailsBottomSheetFragment.this).setText(String.valueOf(minutes));
                        getTimeToRestaurantWrapper(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
                // On failure the card is hidden and a snackbar message is posted on the app's
                // event bus.
                getTimeToRestaurantWrapper(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.GONE);
                BusProvider.post(new SnackbarEvent("Error getting time to restaurant."));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Initializes Google Maps SDK and renderer for displaying mapView.
     */
    private void intializeMap() {
        // Initializes the Maps SDK with the latest renderer, passing a LastLocationSuccessListener
        // built from this fragment as the initialization callback.
        MapsInitializer.initialize(
                getActivity(),
                MapsInitializer.Renderer.LATEST,
                new LastLocationSuccessListener(this));
    }

    /**
     * Creates the fragment without an arguments bundle; the restaurant and location are read from
     * the shared states in onCreate.
     */
    public static RestaurantDetailsBottomSheetFragment newInstance() {
        return new RestaurantDetailsBottomSheetFragment();
    }

    /**
     * Initialize dependencies: the Google interactor and the restaurant and user location states.
     */
    @Override
    public void injectDependencies() {

        // The interactor comes from a new Kinject graph built from a GoogleModule for each
        // fragment, while the two states come from the app-wide injector.
        googleInteractor = Kinject.instantiate(GoogleModuleMapper.from(new GoogleModule()))
                .get(GoogleInteractor.class);

        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If either state is missing, restaurant stays null and setupDialog would fail when it
        // reads the address.
        if (restaurantState != null && userLocationState != null) {
            restaurant = restaurantState.getRestaurant();
            currentLocation = userLocationState.getLocation();
        }

        // Initializing map if mapview is not null.
        if (mapView != null) {
            // mapView is only assigned in setupDialog, so this runs only if the view already
            // exists; setupDialog calls onCreate(null) on a newly found MapView itself.
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // MapView needs each host lifecycle event passed on to it; these overrides do that only
        // when a map was created.
        super.onDestroy();

        if (timeToRestaurantDisposable != null) {
            // Cancels an in-flight travel-time request so its callbacks no longer touch this
            // fragment's views.
            timeToRestaurantDisposable.dispose();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            // Lets the MapView store its own state in the fragment's bundle.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The layout has no parent when inflated; it is attached by setting it as the dialog's
        // content.
        View contentView = View.inflate(getContext(), R.layout.fragment_restaurant_details_bottom_sheet, null);
        dialog.setContentView(contentView);

        // After setContentView the inflated view sits inside the sheet container, whose
        // CoordinatorLayout params carry the bottom sheet behavior; the cast assumes that parent
        // layout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Registering the callback makes a swipe to the hidden state dismiss the dialog.
        if( behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        // Each detail row reuses one layout that holds a detail_icon image and a detail_text
        // label, filled here per row.
        LinearLayout addressLayout = contentView.findViewById(R.id.address_text);
        ImageView addressImageView = addressLayout.findViewById(R.id.detail_icon);
        addressImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_location));
        TextView addressTextView = addressLayout.findViewById(R.id.detail_text);
        addressTextView.setText(restaurant.getAddress().getFullAddress());

        LinearLayout phoneLayout = contentView.findViewById(R.id.phone_text);
        ImageView phoneImageView = phoneLayout.findViewById(R.id.detail_icon);
        phoneImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_phone));
        TextView phoneTextView = phoneLayout.findViewById(R.id.detail_text);
        // Linkify turns the phone number into a tappable link for dialing.
        phoneTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        phoneTextView.setText(restaurant.getPhone());

        // hoursLayout must be assigned before getHoursOfOperation runs, because that method sets
        // its visibility.
        hoursLayout = contentView.findViewById(R.id.open_hours_text);
        ImageView hoursImageView = hoursLayout.findViewById(R.id.detail_icon);
        hoursImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hours));
        TextView hoursTextView = hoursLayout.findViewById(R.id.detail_text);
        hoursTextView.setText(getHoursOfOperation());

        // The same order applies here: getClosedDate hides or shows closedDateLayout, so the field
        // must be set first.
        closedDateLayout = contentView.findViewById(R.id.closed_date_text);
        TextView closedDateTextView = closedDateLayout.findViewById(R.id.detail_text);
        closedDateTextView.setText(getClosedDate());

        // Setting floating action for retrieving turn by turn directions.
        FloatingActionButton fab = contentView.findViewById(R.id.directions_button);
        fab.setOnClickListener(directionsClickListener);

        Button restaurantMenuOrderBtn = contentView.findViewById(R.id.restaurant_menu_order_button);
        restaurantMenuOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a navigation event on the app's bus and closes the sheet.
                BusProvider.post(new NavOrderTypeEvent());
                dismiss();
            }
        });

        // The banner image and the map wrapper are swapped by onMapReady depending on whether the
        // restaurant has coordinates.
        restaurantBannerImage = contentView.findViewById(R.id.chilis_image);

        mapViewWrapper = (RelativeLayout) contentView.findViewById(R.id.map_view_wrapper);

        // Without Play Services the MapView is never set up, so the map callbacks never run and
        // the lifecycle overrides skip it.
        if (GooglePlayService.checkPlayServices(getActivity(), false)) {
            // Initialize the MapView so this Fragment can display Google Maps.
            mapView = contentView.findViewById(R.id.map_view);
            // MapView requires onCreate before getMapAsync; null is passed because no saved map
            // state is available here.
            mapView.onCreate(null);
            mapView.getMapAsync(onMapReadyCallback);
        }

        // These views must be assigned before getTimeToRestaurant, since its callbacks write to
        // them.
        timeToRestaurantWrapper = contentView.findViewById(R.id.time_to_restaurant_wrapper);
        timeToRestaurantTextView = contentView.findViewById(R.id.time_to_restaurant_textview);

        // Making check on current location != null to avoid any potential null pointer when using it.
        if (currentLocation != null) {
            // Without a location no request is sent and the card is hidden.
            getTimeToRestaurant();
        } else {
            timeToRestaurantWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for Google Maps SDK to initialize renderer.
     */
    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {

    }

    /**
     * Listens when user selects the directions button on map fragment.
     */
    private View.OnClickListener directionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens directions by posting the restaurant's first address line and its latitude and
            // longitude strings; the last argument is always true here.
            BusProvider.post(new OpenMapEvent(restaurant.getAddress().getAddress1(), restaurant.getLatitude(), restaurant.getLongitude(), true));
        }
    };

    /**
     * Listener for detecting if bottom sheet is expanded, dismissed, collapsed, or hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Listens to whenever state changes of bottom sheet being dragged so we can take action on certain states.
         */
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Only the hidden state matters: dismissing here keeps the dialog from staying open
            // with its sheet swiped out of view.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Callback for when MapView has been initialized and ready for viewing.
     */
    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // A null map leaves the banner and map wrapper as the layout defines them.
            if (googleMap == null) {
                return;
            }

            // Disabling all user interactions with the map.
            UiSettings settings = googleMap.getUiSettings();
            settings.setMyLocationButtonEnabled(false);
            settings.setZoomControlsEnabled(false);
            // The map is display-only: buttons, zoom controls, the toolbar and all gestures are
            // off.
            settings.setAllGesturesEnabled(false);
            settings.setMapToolbarEnabled(false);

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // The blue-dot layer is turned on only when fine location is granted and a
                // location is known.
                boolean isLocationOn = currentLocation != null;
                googleMap.setMyLocationEnabled(isLocationOn);
            }

            try {
                // Runs the SDK initialization on every map-ready event; any failure is printed and
                // the map setup carries on.
                intializeMap();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Coordinates are strings; null, or both exactly "0.0", counts as no location and
            // shows the banner instead of the map. Example: "0.0" and "12.5" still draw a map, and
            // "0" is not treated as missing.
            if (restaurant.getLatitude() == null || restaurant.getLongitude() == null ||
                    ("0.0".equals(restaurant.getLatitude()) && "0.0".equals(restaurant.getLongitude()))) {

                getRestaurantBannerImage(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.VISIBLE);
                getMapViewWrapper(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.GONE);
                return;
            }

            // Parsed only after the check above, so neither value is null here.
            Double restaurantLatitude = Double.parseDouble(restaurant.getLatitude());
            Double restaurantLongititude = Double.parseDouble(restaurant.getLongitude());

            // Setting the latitude and longitude for the markerOptions
            LatLng latLng = new LatLng(restaurantLatitude, restaurantLongititude);

            MarkerOptions markerOptions = new MarkerOptions();

            // The marker's title is the cross-street text, not the address.
            markerOptions.position(latLng)
                    .title(restaurant.getCrossStreetText());

            googleMap.addMarker(markerOptions);

            // Default max zoom on map.
            googleMap.setMaxZoomPreference(MAP_MAX_ZOOM);

            // Initially move camera to the marker.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, MAP_MAX_ZOOM));

            // Stored on the fragment so onMapLoadedCallback can animate this map.
            setGoogleMap(RestaurantDetailsBottomSheetFragment.this, googleMap);
            // Camera fitting waits for the loaded callback, which fires once the map has finished
            // rendering.
            googleMap.setOnMapLoadedCallback(onMapLoadedCallback);

            getRestaurantBannerImage(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.GONE);
            getMapViewWrapper(RestaurantDetailsBottomSheetFragment.this).setVisibility(View.VISIBLE);

            // Location is requested only when neither fine nor coarse is granted; the result is
            // delivered to the activity under request code 1001.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        1001);
            } else {
                // If either permission is held, the my-location layer follows whether a current
                // location is known.
                googleMap.setMyLocationEnabled(getCurrentLocation(RestaurantDetailsBottomSheetFragment.this) != null);
            }
        }
    };

    /**
     * Fits the camera to the restaurant marker and, if known, the user's current location once the map has loaded.
     */
    private GoogleMap.OnMapLoadedCallback onMapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {

            // Runs only for maps that passed the coordinate check in onMapReady, so both strings
            // parse here.
            Double restaurantLatitude = Double.parseDouble(restaurant.getLatitude());
            Double restaurantLongitude = Double.parseDouble(restaurant.getLongitude());

            LatLng markerLatLng = new LatLng(restaurantLatitude, restaurantLongitude);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            builder.include(markerLatLng);
            CameraUpdate cu;

            // Checking if user position is known so the camera bounds include the users current latlng.
            if (getCurrentLocation(RestaurantDetailsBottomSheetFragment.this) != null) {
                // Adding the user's position widens the bounds so both points fit in view.
                LatLng currentLoactionLatLng = new LatLng(getCurrentLocation(RestaurantDetailsBottomSheetFragment.this).getLatitude(), getCurrentLocation(RestaurantDetailsBottomSheetFragment.this).getLongitude());
                builder.include(currentLoactionLatLng);
            }

            // 100 is the padding in pixels around the bounds; with only the restaurant the bounds
            // is a single point and the max-zoom preference of 16 limits how far the camera zooms
            // in.
            cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            getGoogleMap(RestaurantDetailsBottomSheetFragment.this).animateCamera(cu);
        }
    };

    /**
     * These static accessors give the listener objects and other callers access to the fragment's
     * private fields through an explicit instance.
     */
    public static Location getCurrentLocation(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.currentLocation;
    }

    public static GoogleMap getGoogleMap(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.googleMap;
    }

    public static RelativeLayout getMapViewWrapper(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.mapViewWrapper;
    }

    public static Restaurant getRestaurant(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.restaurant;
    }

    public static ImageView getRestaurantBannerImage(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.restaurantBannerImage;
    }

    public static TextView getTimeToRestaurantTextView(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.timeToRestaurantTextView;
    }

    public static CardView getTimeToRestaurantWrapper(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        return restaurantDetailsBottomSheetFragment.timeToRestaurantWrapper;
    }

    public static void setGoogleMap(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment, GoogleMap googleMap) {
        restaurantDetailsBottomSheetFragment.googleMap = googleMap;
    }

    /**
     * Runs the same Maps SDK initialization as onMapReady for the given fragment.
     */
    public static void initMap(RestaurantDetailsBottomSheetFragment restaurantDetailsBottomSheetFragment) {
        restaurantDetailsBottomSheetFragment.intializeMap();
    }
}
