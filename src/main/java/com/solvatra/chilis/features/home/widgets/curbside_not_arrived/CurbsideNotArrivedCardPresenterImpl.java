/*
 * Runs the home-screen card for a curbside order that has not been marked as arrived. setModel
 * stores the model, resets the view when the order's restaurant changes, and shows the order.
 * After a 250 ms debounce, refreshCardState either asks for the map or redraws directions, and it
 * picks the button label. onMapReady sets up a static map, and onMapLoaded draws the restaurant
 * area and fetches a route that fixes the drive minutes and camera framing. The mapLoaded flag,
 * cleared by setModel and set by onMapLoaded, decides which map path a refresh takes.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.OpenMapEvent;
import com.solvatra.chilis.event.RequestPermissionsEvent;
import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideNotArrivedNotCloseEvent;
import com.solvatra.chilis.model.google.DirectionsResponse;
import com.solvatra.chilis.model.google.Route;
import com.solvatra.chilis.model.google.RouteLeg;
import com.solvatra.chilis.model.google.RoutePolyline;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Dependency so that the constructor can pull RestaurantState from the app injector
 * before any other method runs.
 */
public class CurbsideNotArrivedCardPresenterImpl implements CurbsideNotArrivedCardPresenter, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, Dependency {

    /**
     * Used both as the map's maximum zoom preference and as the zoom of the first camera move onto
     * the restaurant.
     */
    private static final float MAP_MAX_ZOOM = 16f;

    public static final String TAG = CurbsideNotArrivedCardPresenterImpl.class.getCanonicalName();

    private CurbsideNotArrivedCardModel model;
    private CurbsideNotArrivedCardView view;
    /**
     * Stays false until onMapLoaded has run for the current restaurant; while false, a refresh
     * requests the map again instead of only redrawing the route.
     */
    private final AtomicBoolean mapLoaded = new AtomicBoolean(false);
    /**
     * Bound to the looper of the thread that builds the presenter, and used only to debounce
     * refreshes from setModel.
     */
    private Handler updateModelHandler = new Handler();
    /**
     * Vendor external reference of the last shown order; when it changes, setModel resets the view
     * and the map state.
     */
    private String currentRestaurantId;
    private GoogleMap googleMap;
    /**
     * Last drawn route line, removed before each new directions request so that routes do not pile
     * up on the map.
     */
    private Polyline userRoute;
    private RestaurantState restaurantState;

    public CurbsideNotArrivedCardPresenterImpl() {
        injectDependencies();
    }

    public CurbsideNotArrivedCardView getView() {
        return view;
    }

    @Override
    public void injectDependencies() {
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    @Override
    public void onCallRestaurant() {
        // Takes the phone number from the active order of the current model, so setModel must have
        // run first.
        BusProvider.post(new RestaurantCallEvent(model.getActiveCurbsideOrder().getRestaurantPhone()));
    }

    @Override
    public void onCurbsideDirection() {
        // The map event is posted only when the street address and both order coordinates are
        // present; otherwise the tap does nothing.
        if (restaurantState.getRestaurant().getAddress().getAddress1() != null
                && model.getActiveCurbsideOrder().getRestaurantLatitude() != null
                && model.getActiveCurbsideOrder().getRestaurantLongitude() != null) {
            BusProvider.post(new OpenMapEvent(
                    restaurantState.getRestaurant().getAddress().getAddress1(),
                    Double.toString(model.getActiveCurbsideOrder().getRestaurantLatitude()),
                    Double.toString(model.getActiveCurbsideOrder().getRestaurantLongitude()),
                    true
            ));
        }
    }

    @Override
    public void onGuestCurbsideCheckIn() {
        // The model decides proximity: a guest who is close sends the curbside arrival, and a
        // guest who is far gets a navigation event instead.
        if (model.isUserCloseToRestaurant()) {
            model.sendCurbsideGuestArrival();
        }
        else {
            BusProvider.post(new NavCurbsideNotArrivedNotCloseEvent());
        }
    }

    @Override
    public void onGuestCheckIn() {
        // Same proximity rule as onGuestCurbsideCheckIn, but a close guest sends the plain guest
        // arrival.
        if (model.isUserCloseToRestaurant()) {
            model.sendGuestArrival();
        }
        else {
            BusProvider.post(new NavCurbsideNotArrivedNotCloseEvent());
        }
    }

    @Override
    public synchronized void onMapReady(GoogleMap googleMap) {
        // Clearing the stored map makes getDirectionsToRestaurant return early until a real map
        // arrives.
        if (googleMap == null) {
            this.googleMap = null;
            return;
        }

        // All gestures and controls are off, so the map works as a fixed preview that only the
        // code moves.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // Without order coordinates the map stays empty: the field is not stored and no load
        // callback is set, so onMapLoaded never runs for this map.
        if (model == null || model.getActiveCurbsideOrder() == null
                || model.getActiveCurbsideOrder().getRestaurantLatitude() == null
                || model.getActiveCurbsideOrder().getRestaurantLongitude() == null) {
            return;
        }

        LatLng restaurantLocation = new LatLng(model.getActiveCurbsideOrder().getRestaurantLatitude(),
                model.getActiveCurbsideOrder().getRestaurantLongitude());

        MarkerOptions restaurantMarkerOptions = new MarkerOptions();

        restaurantMarkerOptions.position(restaurantLocation);

        googleMap.addMarker(restaurantMarkerOptions);

        googleMap.setMaxZoomPreference(MAP_MAX_ZOOM);
        // The load callback is registered here, so onMapLoaded runs only for maps that passed the
        // coordinate checks above.
        googleMap.setOnMapLoadedCallback(this);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(restaurantLocation, MAP_MAX_ZOOM));

        this.googleMap = googleMap;

        // Either location permission is enough. The blue dot is shown only when the model has a
        // user location; with no permission, both permissions are requested with code 1001.
        if (ContextCompat.checkSelfPermission(view.getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(view.getContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(model.getUserLocationLatLng() != null);
        } else {
            BusProvider.post(new RequestPermissionsEvent(new String[] { ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION }, 1001));
        }
    }

    @Override
    public synchronized void onMapLoaded() {
        try {
            // With no model nothing is drawn, but the finally block still marks the map as loaded.
            if (model == null) {
                return;
            }

            // Clearing removes the marker from onMapReady and any old route before the circle and
            // marker are drawn again.
            googleMap.clear();

            LatLng restaurantLocation = model.getRestaurantLocationLatLng();

            CircleOptions circleOptions = new CircleOptions();

            circleOptions.center(restaurantLocation);
            // The radius is in metres. The fill alpha is 20 of 255, which gives a faint blue zone
            // with no outline.
            circleOptions.radius(200);
            circleOptions.strokeWidth(0);
            circleOptions.fillColor(Color.argb(20, 0, 0, 255));

            googleMap.addCircle(circleOptions);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(restaurantLocation);
            googleMap.addMarker(markerOptions);


            getDirectionsToRestaurant();
        } finally {
            // The flag is set even if drawing throws, so later refreshes skip getMapAsync and only
            // call getDirectionsToRestaurant.
            mapLoaded.set(true);
        }
    }

    /**
     * Removes the previous route, then subscribes to the model's directions Maybe; both success
     * and error end by fitting the camera to the restaurant and, if known, the user.
     */
    private void getDirectionsToRestaurant() {
        if (googleMap == null) {
            return;
        }

        if (userRoute != null) {
            userRoute.remove();
        }

        model.getDirectionsToRestaurant()
                .subscribe(new MaybeObserver<DirectionsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DirectionsResponse directionsResponse) {
                        // Only the first route is used. A null or empty response leaves the
                        // minutes and the camera unchanged.
                        if (directionsResponse != null && directionsResponse.getRoutes() != null && directionsResponse.getRoutes().size() != 0) {
                            Route route = directionsResponse.getRoutes().get(0);

                            //Only draw route if the user is not close to the restaurant
                            if (googleMap != null && !model.isUserCloseToRestaurant()) {
                                RoutePolyline overviewPolyline = route.getOverviewPolyline();

                                PolylineOptions polylineOptions = new PolylineOptions();

                                // The overview points are smoothed by bSplineCoords, which also
                                // changes the list it is given.
                                polylineOptions.addAll(bSplineCoords(overviewPolyline.getPointList()));

                                polylineOptions.color(Color.argb(128, 0, 0, 255));

                                polylineOptions.width(12f);

                                userRoute = googleMap.addPolyline(polylineOptions);
                            }

                            // Leg durations are summed in seconds and truncated to minutes; for
                            // example, legs of 150 s and 100 s give 250 s, which is 4 minutes.
                            long totalTime = 0;

                            for (RouteLeg leg : route.getLegs()) {
                                if (leg.getDuration() != null) {
                                    totalTime += leg.getDuration().getValue();
                                }
                            }

                            view.updateMinutesToRestaurant(TimeUnit.SECONDS.toMinutes(totalTime));

                            LatLng userLocation = model.getUserLocationLatLng();

                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(model.getRestaurantLocationLatLng());

                            if (userLocation != null) {
                                builder.include(userLocation);
                            }

                            // The padding is 100 pixels. With no user location, the bounds hold
                            // only the restaurant point.
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

                            googleMap.moveCamera(cameraUpdate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no route or minutes are shown, but the camera is still framed
                        // as on success.
                        LatLng userLocation = model.getUserLocationLatLng();

                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(model.getRestaurantLocationLatLng());

                        if (userLocation != null) {
                            builder.include(userLocation);
                        }

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

                        googleMap.moveCamera(cameraUpdate);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns the points into a closed loop padded for a uniform cubic B-spline, changing the given
     * list, which must be mutable and non-empty. For [A,B,C] with A≠C, the list becomes
     * [A,A,B,C,A,A], so i runs over 2 and 3. For [A,B,A] it becomes [B,A,B,A], and the loop yields
     * no points.
     */
    private List<LatLng> bSplineCoords(List<LatLng> latLngList) {
        if (latLngList.get(0).latitude == latLngList.get(latLngList.size()-1).latitude &&
                latLngList.get(0).longitude == latLngList.get(latLngList.size()-1).longitude) {
            latLngList.remove(latLngList.size()-1);
        }
        else {
            latLngList.add(new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude));
        }

        latLngList.add(0,new LatLng(latLngList.get(latLngList.size()-1).latitude,
                latLngList.get(latLngList.size()-1).longitude));

        latLngList.add(new LatLng(latLngList.get(1).latitude, latLngList.get(1).longitude));

        Double[] latsInDouble = new Double[latLngList.size()];
        Double[] lngsInDouble = new Double[latLngList.size()];

        for (int x = 0; x < latLngList.size(); x++) {
            latsInDouble[x] = latLngList.get(x).latitude;
            lngsInDouble[x] = latLngList.get(x).longitude;
        }

        ArrayList<LatLng> spline = new ArrayList<>();

        // Each segment uses points i-2 through i+1. The parameter t steps by 0.2 from 0 while it
        // is below 1, and each sample is taken at t+0.1, away from the knots.
        for (int i = 2; i < latsInDouble.length - 2; i++) {
            for (float t = 0; t < 1; t+=.2) {
                // Standard uniform cubic B-spline basis, written as polynomial coefficients
                // divided by 6 or 2. Latitude and longitude are smoothed separately.
                double latitude = ((( (-latsInDouble[i - 2] + 3 * latsInDouble[i - 1] - 3 * latsInDouble[i] + latsInDouble[i + 1]) / 6) * Math.pow(t + .1, 3))
                        + (((latsInDouble[i - 2] - 2 * latsInDouble[i - 1] + latsInDouble[i]) / 2) * Math.pow(t + .1, 2))
                        + ((-latsInDouble[i-2] + latsInDouble[i]) / 2) * (t + .1)
                        + ((latsInDouble[i - 2] + 4 * latsInDouble[i - 1] + latsInDouble[i]) / 6));

                double longitude = ((( (-lngsInDouble[i - 2] + 3 * lngsInDouble[i - 1] - 3 * lngsInDouble[i] + lngsInDouble[i + 1]) / 6) * Math.pow(t + .1, 3))
                        + (((lngsInDouble[i - 2] - 2 * lngsInDouble[i - 1] + lngsInDouble[i]) / 2) * Math.pow(t + .1, 2))
                        + ((-lngsInDouble[i-2] + lngsInDouble[i]) / 2) * (t + .1)
                        + ((lngsInDouble[i - 2] + 4 * lngsInDouble[i - 1] + lngsInDouble[i]) / 6));

                LatLng pos = new LatLng(latitude, longitude);

                spline.add(pos);
            }
        }

        return spline;
    }

    /**
     * Chooses the map path from mapLoaded and sets the button label. The check-in label is shown
     * when CURBSIDE_PARKING in the default preferences is PARKING, or when the restaurant's
     * curbside flag is enabled, both ignoring case; otherwise the "here" label is shown.
     */
    private void refreshCardState() {
        MapView mapView = view.getMapView();
        Button actionButton = view.getButtonText();

        if (mapView != null) {
            if (!mapLoaded.get()) {
                mapView.getMapAsync(this);
            }
            else {
                getDirectionsToRestaurant();
            }
        }

        if (actionButton != null) {

            SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());

            String callToInformation = appPrefs.getString("CURBSIDE_PARKING", null);
            String callToInformation1 = restaurantState.getRestaurant().getCurbsideParkingFlag();

            if ((callToInformation != null && callToInformation.equalsIgnoreCase("PARKING"))
                    || callToInformation1 != null && callToInformation1.equalsIgnoreCase("enabled")) {
                actionButton.setText(R.string.card_home_curbside_action_check_in);
            } else {
                actionButton.setText(R.string.card_home_curbside_action_here);
            }

        }
    }

    /**
     * Requires a non-null model and an attached view. A null current id always counts as a change,
     * so orders without a vendor reference reset the view on every call. For example, going from A
     * to A keeps the map, while going from A to B resets the view and clears mapLoaded.
     */
    @Override
    public void setModel(CurbsideNotArrivedCardModel model) {
        this.model = model;

        String newRestaurantId = null;

        if (model.getActiveCurbsideOrder() != null) {
            newRestaurantId = model.getActiveCurbsideOrder().getVendorExternalReference();
        }

        if (currentRestaurantId == null || !currentRestaurantId.equals(newRestaurantId)) {
            currentRestaurantId = newRestaurantId;
            view.reset();
            mapLoaded.set(false);
        }

        if (model.getActiveCurbsideOrder() != null) {
            view.displayCurbsideOrder(model.getActiveCurbsideOrder());
            view.updateOrderReadyTime(model.getActiveCurbsideOrder().getReadyTime());
        }

        // Dropping pending callbacks means several setModel calls within 250 ms lead to one
        // refresh that uses the latest model.
        updateModelHandler.removeCallbacksAndMessages(null);
        Runnable updateRunnable = () -> refreshCardState();
        updateModelHandler.postDelayed(updateRunnable, 250);
    }

    public void setView(CurbsideNotArrivedCardView view) {
        this.view = view;
    }

    /**
     * setModel and the map callbacks use the view, so it must be attached before either runs.
     */
    @Override
    public void attachView(CurbsideNotArrivedCardView view) {
        this.view = view;
    }
}
