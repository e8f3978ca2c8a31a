/*
 * Shows a bottom sheet for a curbside guest who is not yet near the restaurant, offering a static
 * restaurant map and a button that still reports arrival. onCreate copies the restaurant and user
 * location from a model built in the constructor. setupDialog then inflates the sheet, reads the
 * parking flag from restaurant and, when Play Services is available, starts the MapView, whose
 * ready callback draws a marker and a 200 metre circle or falls back to a banner image. Other
 * lifecycle methods forward to the MapView. Because restaurant is assigned only in onCreate,
 * setupDialog depends on onCreate running first.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.features.chilismain.LastLocationSuccessListener;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.GooglePlayService;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CurbsideNotArrivedNotCloseBottomSheetFragment extends BottomSheetDialogFragment implements Dependency,OnMapsSdkInitializedCallback  {
    public static final String TAG = CurbsideNotArrivedNotCloseBottomSheetFragment.class.getCanonicalName();
    private static final String ARG_CURRENT_LOCATION = "current_location";
    private static final String ARG_RESTAURANT_DETAILS = "restaurant_details";
    private Restaurant restaurant;
    private Location currentLocation;
    private CurbsideNotArrivedCardModel model;
    private ImageView restaurantBannerImage;
    /**
     * This belongs to this instance only. It stays null until a setupDialog run
     * finds Play Services, which is why each lifecycle forward checks for null.
     */
    private MapView mapView;
    private GoogleMap googleMap;
    private static final float MAP_MAX_ZOOM = 16;
    /**
     * Ties the sheet's hidden state to dismissing the fragment; slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Requests the latest map renderer, passing a LastLocationSuccessListener built around this
     * fragment as the callback.
     */
    private void intializeMap(){
        // Initialize the SDK
        MapsInitializer.initialize(getActivity(), MapsInitializer.Renderer.LATEST, new LastLocationSuccessListener(this));
    }

    /**
     * Runs once the asynchronous map is ready; gestures and the my-location button are switched
     * off so the map acts as a fixed preview.
     */
    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap mMap) {
            if (mMap == null) {
                return;
            }

            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setAllGesturesEnabled(false);

            // Renderer setup is wrapped so that a failure there is only logged and the marker and
            // circle below are still drawn.
            try {
                intializeMap();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Coordinates are strings, and the map is drawn unless both are exactly 0.0, e.g.
            // latitude 0.0 with longitude -96.8 still passes, while a missing value or a 0.0 pair
            // shows the banner instead.
            if (restaurant != null && restaurant.getLatitude() != null && restaurant.getLongitude() != null
                    && (!"0.0".equals(restaurant.getLatitude()) || !"0.0".equals(restaurant.getLongitude()))) {
                Double restaurantLatitude = Double.parseDouble(restaurant.getLatitude());
                Double restaurantLongitude = Double.parseDouble(restaurant.getLongitude());
                LatLng latLng = new LatLng(restaurantLatitude, restaurantLongitude);

                //set circle around restaurant
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(latLng);

                //Radius in meters
                double CIRCLE_MAX_RANGE = 200;
                double radiusInMeters = CIRCLE_MAX_RANGE;
                circleOptions.radius(radiusInMeters);
                circleOptions.strokeWidth(0f);
                circleOptions.fillColor(Color.argb(20, 0, 0, 255));
                mMap.addCircle(circleOptions);

                mMap.addMarker(new MarkerOptions().position(latLng).title(restaurant.getCrossStreetText()));
                // Zoom 16 serves both as the ceiling and as the initial level, so the camera
                // starts fully zoomed in on the restaurant.
                mMap.setMaxZoomPreference(MAP_MAX_ZOOM);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,MAP_MAX_ZOOM));
                // The map is kept for later camera moves only on this successful path.
                googleMap = mMap;
                restaurantBannerImage.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);

                // If neither fine nor coarse location is granted, both are requested with code
                // 1001 and the my-location layer is left off; otherwise the layer is shown only
                // when a user location was loaded.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // request permission
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                }else {
                    mMap.setMyLocationEnabled(currentLocation != null);
                }
            } else {
                restaurantBannerImage.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fits the camera around the restaurant and, when known, the user's location, with 100 pixels
     * of padding; with no location the bounds hold a single point.
     */
    private GoogleMap.OnMapLoadedCallback onMapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {

            Double restaurantLatitude = Double.parseDouble(restaurant.getLatitude());
            Double restaurantLongitude = Double.parseDouble(restaurant.getLongitude());
            LatLng restaurantLatLng = new LatLng(restaurantLatitude, restaurantLongitude);


            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(restaurantLatLng);

            if (currentLocation != null) {
                builder.include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            googleMap.animateCamera(cameraUpdate);

        }
    };

    /**
     * The model is created with the fragment, so onCreate can read it on every creation path,
     * including recreation through this no-argument constructor.
     */
    public CurbsideNotArrivedNotCloseBottomSheetFragment() {
        model = new CurbsideNotArrivedCardModelImpl();
    }

    /**
     * Sets no arguments; all data comes from the model.
     */
    public static CurbsideNotArrivedNotCloseBottomSheetFragment newInstance() {
        CurbsideNotArrivedNotCloseBottomSheetFragment fragment = new CurbsideNotArrivedNotCloseBottomSheetFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are replaced only by non-null model values, so they keep any earlier value
        // otherwise.
        if (model != null) {
            if (model.getRestaurant() != null) {
                restaurant = model.getRestaurant();
            }

            if(model.getUserLocation() != null) {
                currentLocation = model.getUserLocation();
            }
        }
        if(mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * MapView needs each of its host's lifecycle events passed on to it, and these overrides do
     * that for pause, resume, save, stop and destroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }


    @Override
    public void onStop(){
        super.onStop();
        if(mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_curbside_not_arrived_bottom_sheet, null);
        dialog.setContentView(contentView);

        // The inflated view's parent is the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior; registering the callback there links hiding to dismissing.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        restaurantBannerImage = contentView.findViewById(R.id.map_view_default);

        if (GooglePlayService.checkPlayServices(getActivity(),false)) {
            mapView = contentView.findViewById(R.id.map_view);
            // The map gets a null saved state because setupDialog builds a fresh view; getMapAsync
            // delivers onMapReadyCallback later.
            mapView.onCreate(null);
            mapView.getMapAsync(onMapReadyCallback);
        }

        Button curbsideCancelButton = contentView.findViewById(R.id.curbside_cancel_button);
        curbsideCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CurbsideNotArrivedNotCloseBottomSheetFragment.this.dismiss();
            }
        });

        //reading flags from shared preferences
        final String curbsideParking = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("CURBSIDE_PARKING", null);
        //reading from restaurant model
        String restaurantFlg = restaurant.getCurbsideParkingFlag();
        Button curbsideHereButton = contentView.findViewById(R.id.curbside_here_button);

        TextView curbsideText = contentView.findViewById(R.id.curbside_text);

        // Same rule as the home card: a PARKING preference or an enabled restaurant flag,
        // case-insensitive, switches both the button label and the explanatory text to check-in
        // wording.
        if (curbsideParking != null && curbsideParking.equalsIgnoreCase("PARKING") ||
                restaurantFlg != null && restaurantFlg.equalsIgnoreCase("enabled") ) {
            curbsideHereButton.setText(getContext().getResources().getString(R.string.card_home_curbside_action_check_in));
            curbsideText.setText(getContext().getResources().getString(R.string.card_home_curbside_whoops_not_here_check_in));
        } else {
            curbsideHereButton.setText(getContext().getResources().getString(R.string.card_home_curbside_action_here));
            curbsideText.setText(getContext().getResources().getString(R.string.card_home_curbside_whoops_not_here));
        }

        // Reuses the flags captured above to pick the model call, and dismisses the sheet after
        // either call.
        curbsideHereButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //curbside parking check in
                if (curbsideParking != null && curbsideParking.equalsIgnoreCase("PARKING")||
                    restaurantFlg != null && restaurantFlg.equalsIgnoreCase("enabled")) {
                    model.sendCurbsideGuestArrival();
                //simple Curbside
                }else{
                    model.sendGuestArrival();

                }
                CurbsideNotArrivedNotCloseBottomSheetFragment.this.dismiss();
            }
        });
    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {

    }
}
