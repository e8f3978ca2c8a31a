/*
 * Shows a screen where the user picks a restaurant. It lists the stored restaurants with the
 * current one first, and lets the user search by typed address, by an address chosen in the Places
 * autocomplete screen, or by device location. Searches go to the presenter, which calls back into
 * the view methods here to show or hide the progress overlay, replace the list or show snackbars.
 * A selection arrives as a bus event from a list row or from the presenter. It either opens the
 * restaurant's redirect URL in a browser, or stores the restaurant as current and finishes with
 * RESULT_OK. Dependencies must be injected before setView, and before any click can reach the
 * presenter.
 */
package com.solvatra.chilis.features.restaurant;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityRestaurantSearchBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.restaurant.RestaurantModule;
import com.solvatra.chilis.di.restaurant.RestaurantModuleMapper;
import com.solvatra.chilis.event.RestaurantSelectedEvent;
import com.solvatra.chilis.event.navigation.NavBrowserEvent;
import com.solvatra.chilis.features.base.ActivitySnackbarRunnable;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.DividerItemDecoration;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RestaurantSearchActivity extends BaseActivity implements RestaurantSearchView, Dependency {

    /**
     * Request code for the autocomplete screen; onActivityResult handles only results carrying
     * this code and passes all others to the superclass.
     */
    public int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    public static final String TAG = RestaurantSearchActivity.class.getName();

    private RestaurantSearchRecyclerAdapter restaurantSearchRecyclerAdapter;
    private RestaurantSearchPresenter presenter;
    private RestaurantState restaurantState;
    private UserLocationState userLocationState;
    private ActivityRestaurantSearchBinding dataBinding;
    /**
     * Coordinates of the last place picked in autocomplete; while it is null, the address search
     * button shows the no-location snackbar instead of querying.
     */
    private Location placesLocation;
    /**
     * Sent with every location search; it becomes true once a picked place has both a street
     * number and a route, and nothing in this class sets it back to false.
     */
    private Boolean isDeliveryMode = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_restaurant_search);
        setupActionBar(dataBinding.toolbar);
        setTitle(R.string.title_restaurant_search);
        this.viewIdentifier = "Restaurant Search Screen";

        // Must run before presenter.setView below and before restaurantState is read, since both
        // fields are assigned here.
        injectDependencies();
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.restaurant_search_screen));

        // Places has to be initialized before the autocomplete intent below is built; the check
        // skips this when an earlier launch already did it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }

        presenter.setView(this);

        dataBinding.restaurantSearchHeader.useCurrentLocationBtn.setOnClickListener(view -> {
            TealiumManager.trackButton(dataBinding.restaurantSearchHeader.useCurrentLocationBtn.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.restaurant_search_use_current_location), restaurantState.getRestaurantId(), null, null, null);
            // The permission dialog appears only when neither fine nor coarse location is granted;
            // either one is enough to go on to the location-services check.
            if ((ContextCompat.checkSelfPermission(RestaurantSearchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(RestaurantSearchActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                // Request Permission
                showDialogToEnablePermission();
            } else {
                if (isLocationEnabledForMobile(RestaurantSearchActivity.this)) {
                    // Uses the location cached in the shared location state; if that is null, the
                    // search method shows a snackbar instead of querying.
                    searchForRestaurantsByCurrentLocation(
                            userLocationState.getLocation());
                } else {
                    showDialogToEnableLocation();
                }
            }
        });

        dataBinding.restaurantSearchHeader.addressTextField.setHint(R.string.zip_or_city_hint);
        dataBinding.restaurantSearchHeader.addressTextField.setImeOptions(EditorInfo.IME_ACTION_GO);
        // The keyboard's Go action runs a search on the typed text; returning false for other
        // actions leaves them to default handling.
        dataBinding.restaurantSearchHeader.addressTextField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                searchForRestaurantsByAddress();
                return true;
            }
            return false;
        });

        // Tapping the field opens the full-screen Places autocomplete, limited to US results and
        // asking for every place field; the pick comes back through onActivityResult.
        dataBinding.restaurantSearchHeader.addressTextField.setOnClickListener(view -> {
            try {
                List<Place.Field> fields = new ArrayList(Arrays.asList(Place.Field.values()));
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields).setCountry("US").build(RestaurantSearchActivity.this);
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                String errMessage = e.getMessage();
            }
        });

        dataBinding.restaurantSearchHeader.searchClearBtn.setOnClickListener(view -> {
            Utils.clearText(dataBinding.restaurantSearchHeader.addressTextField);
        });

        // This button queries by placesLocation, the coordinates of the last autocomplete pick,
        // not by the typed text; onActivityResult triggers it through performClick, so the
        // tracking calls also run.
        dataBinding.restaurantSearchHeader.searchByAddressBtn.setOnClickListener(view -> {
            TealiumManager.trackButton(view.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.restaurant_search_by_address), restaurantState.getRestaurantId(), null, null, null);
            searchForRestaurantsByCurrentLocation(placesLocation);
        });

        dataBinding.restaurantList.setHasFixedSize(true);
        dataBinding.restaurantList.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.restaurantList.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.line_divider)));

        // Copies the stored list, so the reordering below does not change the list held by
        // DataService.
        ArrayList<Restaurant> restaurantList = new ArrayList(DataService.getInstance().getRestaurantList());

        Restaurant currentRestaurant = restaurantState.getRestaurant();
        // Moves the current restaurant to the top: with stored [A, B, C] and current B, the list
        // becomes [B, A, C]; if the current one X is absent, it is simply prepended, giving [X, A,
        // B, C].
        if (currentRestaurant != null) {

            for (int i = 0; i < restaurantList.size(); i++) {
                if (restaurantList.get(i).getId().equals(currentRestaurant.getId())) {
                    restaurantList.remove(i);
                    // Stops at the first id match, so only one entry is removed.
                    break;
                }
            }

            restaurantList.add(0, currentRestaurant);
            // The caller can set this boolean extra to show the no-online-ordering alert; it is
            // checked only when a current restaurant exists.
            if (getIntent().getExtras() != null) {
                Boolean onlineEnabled = getIntent().getBooleanExtra("BaseActivity.Restaurant.WebEnabled.Disabled", false);
                if (onlineEnabled) {
                    noOnlineOrderingAlertMessage();
                }
            }
        }

        // The adapter gets the current id so it can mark that row as current instead of offering a
        // select button.
        restaurantSearchRecyclerAdapter = new RestaurantSearchRecyclerAdapter(restaurantList, restaurantState.getRestaurantId());
        dataBinding.restaurantList.setAdapter(restaurantSearchRecyclerAdapter);

        // The overlay starts hidden and is shown only while a presenter query runs.
        dataBinding.progressContainer.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter, so later query results no longer update this
        // activity's views.
        presenter.onDestroy();
    }

    @Subscribe
    public void onNavBrowserEvent(@NonNull NavBrowserEvent event) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl())));
    }

    @Subscribe
    public void onSnackbarEvent(SnackbarEvent event) {
        // Wraps the display in runOnUiThread, so it runs on the main thread whichever thread
        // delivered the event.
        runOnUiThread(new ActivitySnackbarRunnable(this, event));
    }

    /**
     * Reached from a row's select button, or from the presenter when a search returns a single
     * restaurant to select directly.
     */
    @Subscribe
    public void onRestaurantSelectedEvent(RestaurantSelectedEvent event) {
        String redirectUrl = event.getRestaurant().getRedirectUrl();
        // A valid redirect URL opens in a browser and this screen stays open; otherwise the
        // restaurant becomes current and the screen closes.
        if (redirectUrl != null && URLUtil.isValidUrl(redirectUrl)) {
            onNavBrowserEvent(new NavBrowserEvent(event.getRestaurant().getRedirectUrl()));
        } else {
            // Reads the restaurant back from DataService after setting it, and updates the shared
            // state and session flag only when that read returns non-null.
            DataService.getInstance().setCurrentRestaurant(event.getRestaurant());
            Restaurant restaurant = DataService.getInstance().getCurrentRestaurant();
            if (restaurant != null) {
                restaurantState.setRestaurant(restaurant);
                Constants.sessionFlag = 1;
            }
            // RESULT_OK tells the caller a restaurant was chosen; the screen finishes even when
            // the read-back was null.
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChilisApp.trackScreenName(this, R.string.ga_screen_home_restaurant_search);
    }

    @Override
    public void showAddressError() {
        BusProvider.post(new SnackbarEvent(getString(
                R.string.restaurant_search_no_chilis_found_address_error)));
    }

    /**
     * Shows the same no-Chili's-found message as showAddressError.
     */
    @Override
    public void showNoRestaurantsFoundError() {
        BusProvider.post(new SnackbarEvent(getString(
                R.string.restaurant_search_no_chilis_found_address_error)));
    }

    @Override
    public void showProgress() {
        // Resets the circle to 0 and makes it spin indeterminately, as nothing here reports query
        // progress.
        dataBinding.progressContainer.progressCircle.setProgress(0);
        dataBinding.progressContainer.progressCircle.setIndeterminate(true);
        dataBinding.progressContainer.progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        dataBinding.progressContainer.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateRestaurantList(List<Restaurant> restaurantList) {
        // Replaces the adapter's list outright; the current restaurant pinned first in onCreate
        // stays only if the new results include it, and its row is still marked by id.
        restaurantSearchRecyclerAdapter.updateRestaurantList(restaurantList);
    }

    @Override
    public void injectDependencies() {
        // The presenter comes from a new Kinject graph built from RestaurantModule, while the two
        // state objects come from the app-wide injector.
        presenter = Kinject.instantiate(RestaurantModuleMapper.from(
                new RestaurantModule())).get(RestaurantSearchPresenter.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
    }

    /**
     * Searches by the raw typed text; an empty field gets a snackbar here before the presenter is
     * reached, and the keyboard is hidden only when a query starts.
     */
    private void searchForRestaurantsByAddress() {
        Editable editableText = dataBinding.restaurantSearchHeader.addressTextField.getText();

        if (editableText.length() == 0) {
            BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_address)));
        } else {
            hideSoftKeyboard(this);
            presenter.fetchRestaurantsByAddress(editableText.toString());
        }
    }

    /**
     * Shared by the current-location button and the address button; a null location, such as no
     * autocomplete pick yet or no cached device fix, stops at a snackbar.
     */
    private void searchForRestaurantsByCurrentLocation(Location location) {
        if (location == null) {
            BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_location)));
        } else {
            hideSoftKeyboard(this);
            presenter.fetchRestaurantsByCurrentLocation(location, isDeliveryMode);
        }
    }

    @Override
    public void showNoRestaurantsFoundError(String errorMessage) {
        BusProvider.post(new SnackbarEvent(errorMessage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful autocomplete results are handled here; a cancelled or failed pick falls
        // through to the superclass and changes nothing on this screen.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // Drops the country suffix for display; for example, "Street, City, ST 00000, USA"
            // shows as "Street, City, ST 00000".
            String formattedAddress = !Utils.isNullOrEmpty(place.getAddress().toString())
                    ? place.getAddress().toString().replace(", USA","") : "";

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();

            String streetNumber = "";
            String streetName = "";
            // Walks every type of every address component, recording street number and route as
            // they appear; once both are known, the remaining steps run for each type that
            // follows.
            for (AddressComponent component : place.getAddressComponents().asList()) {
                for (String type : component.getTypes()) {

                    if (type.equalsIgnoreCase("street_number")) {
                        streetNumber = component.getShortName();
                    } else if (type.equalsIgnoreCase("route")) {
                        streetName = component.getShortName();
                    }

                    // Until both street parts have been seen, nothing is saved and delivery mode
                    // stays off; so city, state and zip are written only for components visited
                    // after both, and a place without both writes nothing.
                    if (streetNumber.isEmpty() || streetName.isEmpty()) {
                        continue;
                    }
                    isDeliveryMode = true;
                    // Saves the place name under the address key; it is rewritten for each
                    // remaining type, always with the same value.
                    editor.putString("address", place.getName());

                    if (type.equalsIgnoreCase("locality")) {
                        editor.putString("city", component.getShortName());
                    } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                        editor.putString("state", component.getShortName());
                    } else if (type.equalsIgnoreCase("postal_code")) {
                        editor.putString("zip", component.getShortName());
                    }
                }
            }

            // apply writes the collected keys to the default shared preferences without blocking
            // this thread.
            editor.apply();

            dataBinding.restaurantSearchHeader.addressTextField.setText(formattedAddress);
            LatLng latLng = place.getLatLng();
            // Stores the picked coordinates as a Location, so the address button can reuse the
            // location search path.
            placesLocation = new Location("");
            placesLocation.setLatitude(latLng.latitude);
            placesLocation.setLongitude(latLng.longitude);

            // Starts the search at once through the address button, which reads the placesLocation
            // set just above, so that assignment must come first.
            dataBinding.restaurantSearchHeader.searchByAddressBtn.performClick();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
