/*
 * Lets the user start an order by choosing delivery, carryout or curbside pickup, then confirming
 * a restaurant or a delivery address before opening PickupDeliverySelectionActivity. Each click
 * sets pickupType and a few Boolean flags, redraws the one shared layout by switching views on and
 * off, and pushes a Screen onto screenStack; onBackPressed pops that stack and redraws whatever is
 * left on top. Results come back through onActivityResult from the places autocomplete,
 * RestaurantSearchActivity and the pickup selection screen. OrderSelectionPresenter runs the
 * restaurant, delivery-estimate and pickup lookups and answers through the OrderSelectionView
 * methods. Restaurant, location and delivery data live in app-wide state objects, which onCreate
 * fetches through injectDependencies before it reads them.
 */
package com.solvatra.chilis.features.order;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityOrderSelectionTypeBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.navigation.NavBrowserEvent;
import com.solvatra.chilis.features.base.ActivitySnackbarRunnable;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.pickuptimes.PickupDeliverySelectionActivity;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderTypeSelectionActivity
  extends BaseActivity
  implements OrderSelectionView, Dependency
{
  /**
   * Matches a five-digit ZIP with an optional four-digit extension joined by a hyphen or
   * whitespace, such as "12345" or "12345-6789"; the word boundaries stop it from matching inside
   * a longer run of digits.
   */
  private static final String ZIP_REGEX = "\\b\\d{5}(?:[-\\s]\\d{4})?\\b";
  public static final String TAG = OrderTypeSelectionActivity.class.getName();
  /**
   * Request code for a restaurant picked in RestaurantSearchActivity when none was stored yet;
   * onActivityResult compares against the literal 2002.
   */
  public static final int REQUEST_RESTAURANT_SEARCH = 2002;
  /**
   * Request code for editing the location from the confirmation card, and for the search opened by
   * a location confirm that matches no pickup type; an OK result runs navigateRestaurantSearch
   * again.
   */
  public static final int EDIT_RESTAURANT_SEARCH = 2007;
  private ActivityOrderSelectionTypeBinding dataBinding;
  private OrderSelectionPresenter presenter;
  /**
   * Request code for the places autocomplete screen; the picked place is parsed only when the
   * result is OK.
   */
  public int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
  private RestaurantState restaurantState;
  private UserLocationState userLocationState;
  private DeliveryState deliveryState;
  /**
   * Set by onConfirmLocationClick when currentRestaurant differs from originalRestaurant; it sends
   * the flow to the pickup/curbside choice once and is then cleared.
   */
  private boolean didUserChangeLocation = false;
  /**
   * Coordinates of the last autocomplete pick, built from the place's LatLng.
   */
  private Location placesLocation;
  /**
   * Full address text, either from autocomplete with ", USA" removed or geocoded from the device
   * location; deliveryApi sends it together with the ZIP to get a delivery estimate.
   */
  private String address = "";
  /**
   * Passed to fetchRestaurantsByCurrentLocation; every address path sets it to true.
   */
  private Boolean isDeliveryMode = Boolean.valueOf(true);
  /**
   * Restaurant held in RestaurantState when the activity was created, and again after each
   * location confirm; it is compared with currentRestaurant to detect that the user switched
   * restaurants.
   */
  private Restaurant originalRestaurant;
  public Restaurant currentRestaurant;
  /**
   * One of "", "carryout", "pickup", "curbside" or "delivery"; empty means nothing has been chosen
   * yet, and several branches treat "", "pickup" and "carryout" alike. It is sent as the "type"
   * extra and to fetchPickupResponse.
   */
  private String pickupType = "";
  /**
   * True once RestaurantSearchActivity returns OK for request 2002; it makes
   * navigateRestaurantSearch go straight to the pickup lookup instead of showing the confirmation
   * card.
   */
  private Boolean isRestauratSelected = Boolean.valueOf(false);
  /**
   * Set by onConfirmLocationClick and cleared whenever the confirmation card or a start screen is
   * drawn; while true, carryout and curbside clicks skip straight to the pickup lookup.
   */
  private Boolean didUserClickOnConfirmLocation = Boolean.valueOf(false);
  /**
   * Set when a curbside click leads to a pickup lookup in the native flow;
   * resetBackButtonScreenStack reads it to leave CONFIRM_LOCATION_SCREEN out of the rebuilt
   * history.
   */
  private Boolean didUserClickOnCurbside = Boolean.valueOf(false);
  /**
   * Plays the same part as didUserClickOnCurbside for carryout clicks when the native pickup flow
   * is off.
   */
  private Boolean didUserClickOnPickup = Boolean.valueOf(false);
  /**
   * Names of the views drawn on the single layout. The history stack holds these values, and
   * onBackPressed maps each one back to its draw method. PICKUP_DELIVERY_SCREEN and
   * CURBSIDE_DELIVERY_SCREEN are the two possible start screens, chosen by
   * DISPLAY_PICKUP_NATIVE_OUF_FLOW.
   */
  public static enum Screen {PICKUP_DELIVERY_SCREEN, CURBSIDE_DELIVERY_SCREEN, NO_PICKUP_CURBSIDE_SCREEN, PICKUP_NO_CURBSIDE_SCREEN, CHOOSE_PICKUP_CURBSIDE_SCREEN, CONFIRM_LOCATION_SCREEN, DELIVERY_SCREEN;
  }
  
  /**
   * Back history, with the screen shown now on top. navigateTo pushes onto it,
   * resetBackButtonScreenStack rebuilds it whole and onBackPressed pops it; once it is empty, back
   * leaves the activity.
   */
  public Stack<Screen> screenStack = new Stack();
  
  public OrderTypeSelectionActivity() {}
  
  /**
   * Binds the layout, fetches the presenter and the state objects, wires each click handler to a
   * method reference, then lets resetLayout draw the start screen. injectDependencies has to run
   * before restaurantState is read, and presenter.setView before any presenter call.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    this.dataBinding = ((ActivityOrderSelectionTypeBinding)DataBindingUtil.setContentView(this, R.layout.activity_order_selection_type));
    setupActionBar(this.dataBinding.toolbar);
    setTitle(R.string.title_start_order);
    this.viewIdentifier = "Start Order Screen";
    
    injectDependencies();
    // Snapshot taken before any click, so onConfirmLocationClick can tell whether the user picked
    // a different restaurant.
    this.originalRestaurant = this.restaurantState.getRestaurant();
    NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.order_type_selection_screen));
    this.presenter.setView(this);
    
    this.dataBinding.includedDeliveryLayout.useCurrentLocationBtn.setOnClickListener(this::onUseCurrentLocationClick);
    this.dataBinding.includedDeliveryLayout.searchClearBtn.setOnClickListener(this::clearAddressText);
    this.dataBinding.includedDeliveryLayout.addressTextField.setOnClickListener(this::onAddressSearchClick);
    this.dataBinding.includedDeliveryLayout.confirmBtn.setOnClickListener(this::onConfirmDeliveryAddressClick);
    this.dataBinding.includedLocationLayout.confirmBtn.setOnClickListener(this::onConfirmLocationClick);
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setOnClickListener(this::onStartOverClick);
    
    // Can be null when no restaurant is stored yet; onCarryoutClick and onCurbsidePickupClick
    // check for that case.
    this.currentRestaurant = this.restaurantState.getRestaurant();

    this.dataBinding.curbsideLayout.setOnClickListener(this::onCurbsidePickupClick);

    this.dataBinding.deliveryLayout.setOnClickListener(this::onDeliveryClick);

    this.dataBinding.carryoutLayout.setOnClickListener(this::onCarryoutClick);

    this.dataBinding.includedLocationLayout.editLocation.setOnClickListener(this::onRestaurantSearchClick);
    this.dataBinding.backBtn.setOnClickListener(this::onBackButtonClick);
  
    // Runs last because it reads DISPLAY_PICKUP_NATIVE_OUF_FLOW and pushes the first Screen, which
    // becomes the bottom of the back history.
    resetLayout();
  }
  
  /**
   * Builds a new presenter from OrderTypeModule through Kinject on every call, and takes the three
   * state objects from the app injector, so restaurant, location and delivery data are shared
   * beyond this screen.
   */
  @Override
  public void injectDependencies()
  {
    this.presenter = (OrderSelectionPresenter)Kinject.instantiate(OrderTypeModuleMapper.from(new OrderTypeModule())).get(OrderSelectionPresenter.class);
    this.restaurantState = ((RestaurantState)ChilisApp.getAppInjector().get(RestaurantState.class));
    this.userLocationState = ((UserLocationState)ChilisApp.getAppInjector().get(UserLocationState.class));
    this.deliveryState = ((DeliveryState)ChilisApp.getAppInjector().get(DeliveryState.class));
  }
  
  /**
   * Dispatches on the request code: autocomplete, pickup selection (5009), location edit (2007)
   * and restaurant search (2002); -1 is Activity.RESULT_OK. Any other code rebuilds the back
   * history before handing the result to the superclass.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == this.PLACE_AUTOCOMPLETE_REQUEST_CODE) && (resultCode == -1))
    {
      Place place = Autocomplete.getPlaceFromIntent(data);
      
      String streetName = "";
      String streetNumber = "";
      
      String city_name = "";
      String state_name = "";
      String zip = "";
      
      // Drops the ", USA" suffix, so the address field and the ZIP extraction below see only the
      // domestic part of the address.
      String placeAddress = place.getAddress().toString();
      if (!Utils.isNullOrEmpty(placeAddress)) {
        placeAddress = placeAddress.replace(", USA", "");
      }
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
      SharedPreferences.Editor edit = pref.edit();
      // Scans components in the order the place lists them. City, state and ZIP are saved only on
      // iterations after both a street number and a route have been found.
      for (AddressComponent addrComp : place.getAddressComponents().asList())
      {
        String[] types = addrComp.getTypes();
        for (String aType : types) {
          if (aType.equalsIgnoreCase("street_number")) {
            streetNumber = addrComp.getShortName();
          } else if (aType.equalsIgnoreCase("route")) {
            streetName = addrComp.getShortName();
          }
          if ((!streetNumber.isEmpty()) && (!streetName.isEmpty())) {
            this.isDeliveryMode = Boolean.valueOf(true);
            // The place name, not the formatted address, is saved as the street, and it is
            // rewritten on each qualifying iteration.
            edit.putString("address", place.getName());
            if (aType.equalsIgnoreCase("locality")) {
              city_name = addrComp.getShortName();
              edit.putString("city", city_name);
            } else if (aType.equalsIgnoreCase("administrative_area_level_1")) {
              state_name = addrComp.getShortName();
              edit.putString("state", state_name);
            } else if (aType.equalsIgnoreCase("postal_code")) {
              zip = addrComp.getShortName();
              edit.putString("zip", zip);
            }
          }
        }
      }
      // apply() commits the edits to the default shared preferences without blocking the UI
      // thread.
      edit.apply();
      
      this.address = placeAddress;
      
      this.dataBinding.includedDeliveryLayout.addressTextField.setText(placeAddress);
      
      // Coordinates are present because onAddressSearchClick asks for every Place.Field.
      LatLng latLng = place.getLatLng();
      
      this.placesLocation = new Location("");
      this.placesLocation.setLatitude(latLng.latitude);
      this.placesLocation.setLongitude(latLng.longitude);
      // extractZipCode returns the first ZIP-shaped match in the displayed text, or "" when there
      // is none; that value becomes the delivery ZIP.
      this.deliveryState.setUserDeliveryZipCode(extractZipCode(this.dataBinding.includedDeliveryLayout.addressTextField.getText().toString()));
      // Looks up restaurants by the address text; the presenter answers through the
      // OrderSelectionView callbacks in this class.
      this.presenter.fetchRestaurantsByAddress(this.dataBinding.includedDeliveryLayout.addressTextField.getText().toString());
    }
    else if ((requestCode == 5009) && (resultCode == -1))
    {
      if (resultCode == -1)
      {
        // Passes the "url" extra from the pickup selection result up to this activity's caller,
        // then closes with any exit transition.
        String url = data.getStringExtra("url");
        Intent resultIntent = new Intent();
        resultIntent.putExtra("url", url);
        setResult(-1, resultIntent);
        ActivityCompat.finishAfterTransition(this);
      }
    }
    else if (requestCode == 2007)
    {
      if (resultCode == -1)
      {
        // After a location edit, runs the restaurant-dependent step again: the pickup lookup if a
        // restaurant was already picked by search, otherwise the confirmation card for the newly
        // stored restaurant.
        navigateRestaurantSearch();
        this.currentRestaurant = this.restaurantState.getRestaurant();
      }
      
    }
    else if (requestCode == 2002)
    {
      if (resultCode == -1)
      {
        this.currentRestaurant = this.restaurantState.getRestaurant();
        
        this.isRestauratSelected = Boolean.valueOf(true);
        // Branches in order: no carryout gives the disabled-carryout screen; carryout with
        // curbside gives the choice screen; carryout alone goes straight to the carryout lookup;
        // curbside asked for but missing gives the disabled-curbside screen; in any other case the
        // choice screen is shown once, and the lookup runs if that screen is already in history.
        if (((this.pickupType.equals("pickup")) || (this.pickupType.equals("carryout")) || (this.pickupType.equals(""))) && (!this.restaurantState.getRestaurant().isCarryoutEnabled()))
        {
          navigateTo(Screen.NO_PICKUP_CURBSIDE_SCREEN);
          noPickupCurbsideDeliveryScreen();
        }
        else if (((this.pickupType.equals("pickup")) || (this.pickupType.equals("carryout")) || (this.pickupType.equals(""))) && (this.restaurantState.getRestaurant().isCarryoutEnabled()) && (this.restaurantState.getRestaurant().getAmenities().hasCurbsidePickup()))
        {

          navigateTo(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
          choosePickupCurbsideScreen();
        }
        else if (((this.pickupType.equals("pickup")) || (this.pickupType.equals("carryout")) || (this.pickupType.equals(""))) && (this.restaurantState.getRestaurant().isCarryoutEnabled()))
        {

          resetBackButtonScreenStack();
          // The type sent is "carryout" even when pickupType is "" or "pickup".
          this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), "carryout");
        }
        else if ((this.pickupType.equals("curbside")) && (!this.restaurantState.getRestaurant().getAmenities().hasCurbsidePickup()))
        {
          navigateTo(Screen.PICKUP_NO_CURBSIDE_SCREEN);
          pickupNoCurbsideDeliveryScreen();
        }
        else if (!this.screenStack.contains(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN))
        {

          navigateTo(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
          choosePickupCurbsideScreen();
        }
        else
        {
          resetBackButtonScreenStack();
          this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), "carryout");
        }
      }
      else
      {
        // A cancelled or failed search leaves the restaurant unchanged and records "pickup", which
        // later branches treat like carryout.
        this.pickupType = "pickup";
      }
    }
    else
    {
      // Even an unmatched request code rebuilds the back history from pickupType and
      // currentRestaurant.
      resetBackButtonScreenStack();
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  /**
   * Called by the presenter with a ZIP; asks for a delivery estimate for the last stored address
   * text.
   */
  @Override
  public void deliveryApi(String zipcode)
  {
    this.presenter.fetchDeliveryEstimateResponse(this.address, zipcode);
  }
  
  /**
   * Picks the next step once a restaurant may be known. If a restaurant was already picked by
   * search, it rebuilds history and asks for pickup times. If a restaurant is stored, it shows the
   * confirmation card with its name, address and distance. If there is none, it opens
   * RestaurantSearchActivity under request 2002.
   */
  private void navigateRestaurantSearch()
  {
    Restaurant restaurant = this.restaurantState.getRestaurant();
    if (this.isRestauratSelected.booleanValue())
    {
      resetBackButtonScreenStack();
      this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
    }
    else if (restaurant != null)
    {
      // The card needs a fresh confirm click, so any earlier confirm is forgotten.
      this.didUserClickOnConfirmLocation = Boolean.valueOf(false);
      this.dataBinding.orderSelection.setVisibility(8);
      this.dataBinding.toolbarText.setText(R.string.location_confirm_location_text);
      this.dataBinding.toolbarLayout.setVisibility(0);
      this.dataBinding.toolbar.setVisibility(8);
      
      this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(0);
      this.dataBinding.includedLocationLayout.locationAddressTextview.setText(restaurant.getAddress().getFullAddress());
      this.dataBinding.includedLocationLayout.locationNameTextview.setText(restaurant.getName().trim());
      if (restaurant.getDistance() != null)
      {
        this.dataBinding.includedLocationLayout.locationDistanceTextview.setText(restaurant.getDistance() + " mi");
        // Distance is a string in miles. Anything above 15 picks the second label: "15.2" shows
        // label 2, while "15" or "3.4" shows label 1.
        Double range = Double.valueOf(Double.parseDouble(restaurant.getDistance()));
        if (range.doubleValue() > 15.0D) {
          this.dataBinding.includedLocationLayout.locationConfirmLabel.setText(R.string.location_ordring_label_text_2);
        } else {
          this.dataBinding.includedLocationLayout.locationConfirmLabel.setText(R.string.location_ordring_label_text_1);
        }
      }
    }
    else
    {
      // No stored restaurant: opens the search, whose OK result comes back as request 2002.
      Intent intent = new Intent(this, RestaurantSearchActivity.class);
      startActivityForResult(intent, 2002);
    }
  }
  
  private void navigateRestaurantSearchNot()
  {
    noOnlineOrderingAlertMessage1();
  }
  
  /**
   * Pushes DELIVERY_SCREEN and swaps the option list and the location card for the address entry
   * panel, showing the custom title bar instead of the action bar. onBackPressed also calls this
   * to redraw DELIVERY_SCREEN.
   */
  private void navigateDeliveryFlow()
  {
    navigateTo(Screen.DELIVERY_SCREEN);
    this.dataBinding.orderSelection.setVisibility(8);
    this.dataBinding.toolbarText.setText(R.string.your_delivery_address_text);
    this.dataBinding.toolbarLayout.setVisibility(0);
    this.dataBinding.toolbar.setVisibility(8);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(0);
  }
  
  /**
   * Clears the selection state, then draws and pushes the start screen chosen by the build flag,
   * so that screen becomes the first history entry.
   */
  private void resetLayout()
  {
    this.pickupType = "";
    this.isRestauratSelected = Boolean.valueOf(false);
    this.didUserClickOnCurbside = Boolean.valueOf(false);
    this.didUserClickOnConfirmLocation = Boolean.valueOf(false);
    this.didUserChangeLocation = false;
    if (Constants.Servers.NativeOUF.DISPLAY_PICKUP_NATIVE_OUF_FLOW)
    {
      navigateTo(Screen.PICKUP_DELIVERY_SCREEN);
      pickupDeliveryScreen();
    }
    else
    {
      navigateTo(Screen.CURBSIDE_DELIVERY_SCREEN);
      curbsideDeliveryScreen();
    }
  }
  
  /**
   * Start screen for the native pickup flow: delivery and carryout tiles enabled, curbside hidden,
   * error text hidden, standard action bar title. It clears the choice flags so that coming back
   * here starts the choice over; visibility 0 is VISIBLE and 8 is GONE.
   */
  private void pickupDeliveryScreen()
  {
    this.didUserClickOnCurbside = Boolean.valueOf(false);
    this.didUserClickOnConfirmLocation = Boolean.valueOf(false);
    this.isRestauratSelected = Boolean.valueOf(false);
    this.pickupType = "";
    this.dataBinding.orderSelection.setVisibility(0);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(8);
    setupActionBar(this.dataBinding.toolbar);
    setTitle(R.string.title_start_order);
    this.dataBinding.toolbarLayout.setVisibility(8);
    this.dataBinding.toolbar.setVisibility(0);
    
    this.dataBinding.deliveryLayout.setVisibility(0);
    this.dataBinding.deliveryLayout.setEnabled(true);
    this.dataBinding.deliveryLayout.setClickable(true);
    this.dataBinding.deliveryLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.curbsideLayout.setVisibility(8);
    
    this.dataBinding.carryoutLayout.setVisibility(0);
    this.dataBinding.carryoutLayout.setEnabled(true);
    this.dataBinding.carryoutLayout.setClickable(true);
    this.dataBinding.carryoutLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.curbsideLayoutError.setVisibility(8);
  }
  
  /**
   * Start screen when the native pickup flag is off: delivery and curbside tiles enabled, carryout
   * hidden. It clears didUserClickOnPickup, the flag this flow's history rebuild reads.
   */
  private void curbsideDeliveryScreen()
  {
    this.didUserClickOnPickup = Boolean.valueOf(false);
    this.didUserClickOnConfirmLocation = Boolean.valueOf(false);
    this.isRestauratSelected = Boolean.valueOf(false);
    this.pickupType = "";
    this.dataBinding.orderSelection.setVisibility(0);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(8);
    setupActionBar(this.dataBinding.toolbar);
    setTitle(R.string.title_start_order);
    this.dataBinding.toolbarLayout.setVisibility(8);
    this.dataBinding.toolbar.setVisibility(0);
    
    this.dataBinding.deliveryLayout.setVisibility(0);
    this.dataBinding.deliveryLayout.setEnabled(true);
    this.dataBinding.deliveryLayout.setClickable(true);
    this.dataBinding.deliveryLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.carryoutLayout.setVisibility(8);

    this.dataBinding.curbsideLayout.setVisibility(0);
    this.dataBinding.curbsideLayout.setEnabled(true);
    this.dataBinding.curbsideLayout.setClickable(true);
    this.dataBinding.curbsideLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.curbsideLayoutError.setVisibility(8);
  }
  
  /**
   * Shown when curbside was asked for at a restaurant without it. Delivery and carryout stay
   * usable, the curbside tile stays visible but is disabled and grayed out, and curbside_error
   * explains why. Flags and pickupType are left as they are.
   */
  private void pickupNoCurbsideDeliveryScreen()
  {
    this.dataBinding.orderSelection.setVisibility(0);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(8);
    this.dataBinding.toolbarText.setText(R.string.choose_pickup_type);
    this.dataBinding.toolbarLayout.setVisibility(0);
    this.dataBinding.toolbar.setVisibility(8);
    
    this.dataBinding.deliveryLayout.setVisibility(0);
    this.dataBinding.deliveryLayout.setEnabled(true);
    this.dataBinding.deliveryLayout.setClickable(true);
    this.dataBinding.deliveryLayout.setBackground(getDrawable(R.drawable.bg_background_click));

    this.dataBinding.carryoutLayout.setVisibility(0);
    this.dataBinding.carryoutLayout.setEnabled(true);
    this.dataBinding.carryoutLayout.setClickable(true);
    this.dataBinding.carryoutLayout.setBackground(getDrawable(R.drawable.bg_background_click));

    this.dataBinding.curbsideLayout.setEnabled(false);
    this.dataBinding.curbsideLayout.setClickable(false);
    this.dataBinding.curbsideLayout.setBackground(getDrawable(R.drawable.bg_button_gray));

    this.dataBinding.curbsideLayoutError.setVisibility(0);
    this.dataBinding.curbsideLayoutError.setText(getString(R.string.curbside_error));
  }
  
  /**
   * Counterpart of the disabled-curbside screen for a restaurant without carryout: the carryout
   * tile is grayed out and disabled, curbside and delivery stay usable, and carryout_error is
   * shown.
   */
  private void noPickupCurbsideDeliveryScreen()
  {
    this.dataBinding.orderSelection.setVisibility(0);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(8);
    this.dataBinding.toolbarText.setText(R.string.choose_pickup_type);
    this.dataBinding.toolbarLayout.setVisibility(0);
    this.dataBinding.toolbar.setVisibility(8);
    this.dataBinding.deliveryLayout.setVisibility(0);
    this.dataBinding.deliveryLayout.setEnabled(true);
    this.dataBinding.deliveryLayout.setClickable(true);
    this.dataBinding.deliveryLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.curbsideLayout.setVisibility(0);
    this.dataBinding.curbsideLayout.setEnabled(true);
    this.dataBinding.curbsideLayout.setClickable(true);
    this.dataBinding.curbsideLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.carryoutLayout.setEnabled(false);
    this.dataBinding.carryoutLayout.setClickable(false);
    this.dataBinding.carryoutLayout.setBackground(getDrawable(R.drawable.bg_button_gray));
    
    this.dataBinding.curbsideLayoutError.setVisibility(0);
    this.dataBinding.curbsideLayoutError.setText(getString(R.string.carryout_error));
  }
  
  /**
   * Used when the restaurant offers both carryout and curbside: the delivery tile is hidden, the
   * two pickup tiles are enabled and the error text is hidden.
   */
  private void choosePickupCurbsideScreen()
  {
    this.dataBinding.orderSelection.setVisibility(0);
    this.dataBinding.includedLocationLayout.locationConfirmationLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.deliveryLayout.setVisibility(8);
    this.dataBinding.toolbarText.setText(R.string.choose_pickup_type);
    this.dataBinding.toolbarLayout.setVisibility(0);
    this.dataBinding.toolbar.setVisibility(8);
    
    this.dataBinding.carryoutLayout.setVisibility(0);
    this.dataBinding.carryoutLayout.setEnabled(true);
    this.dataBinding.carryoutLayout.setClickable(true);
    this.dataBinding.carryoutLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.deliveryLayout.setVisibility(8);
    
    this.dataBinding.curbsideLayout.setVisibility(0);
    this.dataBinding.curbsideLayout.setEnabled(true);
    this.dataBinding.curbsideLayout.setClickable(true);
    this.dataBinding.curbsideLayout.setBackground(getDrawable(R.drawable.bg_background_click));
    
    this.dataBinding.curbsideLayoutError.setVisibility(8);
  }
  
  /**
   * Only records history; callers draw the screen themselves, so every push has to be paired with
   * the matching draw call.
   */
  private void navigateTo(Screen screenName)
  {
    this.screenStack.push(screenName);
  }
  
  /**
   * Does nothing while the progress overlay is visible (0 is VISIBLE). Otherwise it pops the
   * current entry and redraws the new top. For example, [CURBSIDE_DELIVERY,
   * CHOOSE_PICKUP_CURBSIDE, CONFIRM_LOCATION] pops CONFIRM_LOCATION and redraws the choice screen.
   * Popping the last entry, or an empty stack, falls through to the default back behavior.
   */
  @Override
  public void onBackPressed()
  {
    if (this.dataBinding.progressContainer.progressOverlay.getVisibility() == 0) {
      return;
    }
    if (!this.screenStack.isEmpty())
    {
      this.screenStack.pop();
      if (!this.screenStack.isEmpty()) {
        switch ((Screen)this.screenStack.peek())
        {
        case CHOOSE_PICKUP_CURBSIDE_SCREEN: 
          choosePickupCurbsideScreen();
          
          break;
        case CONFIRM_LOCATION_SCREEN: 
          // Redraws the confirmation card through navigateRestaurantSearch, which runs a pickup
          // lookup instead when a restaurant was already picked by search.
          navigateRestaurantSearch();
          break;
        case CURBSIDE_DELIVERY_SCREEN: 
          curbsideDeliveryScreen();
          break;
        case DELIVERY_SCREEN: 
          navigateDeliveryFlow();
          break;
        case NO_PICKUP_CURBSIDE_SCREEN: 
          noPickupCurbsideDeliveryScreen();
          break;
        case PICKUP_DELIVERY_SCREEN: 
          pickupDeliveryScreen();
          break;
        case PICKUP_NO_CURBSIDE_SCREEN: 
          pickupNoCurbsideDeliveryScreen();
          break;
        default: 
          break;
        }
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }
  
  /**
   * Replaces the real history with a fixed path that matches the current choice, so back from the
   * next step retraces a sensible route. The base entry follows the build flag. "delivery" adds
   * DELIVERY_SCREEN; otherwise the entries depend on currentRestaurant's carryout and curbside
   * support and on whether the restaurant came from search or a click. Every non-delivery branch
   * reads currentRestaurant, so it has to be set before this call.
   */
  private void resetBackButtonScreenStack()
  {
    this.screenStack.clear();
    if (Constants.Servers.NativeOUF.DISPLAY_PICKUP_NATIVE_OUF_FLOW)
    {
      if (this.pickupType.equals("delivery"))
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.DELIVERY_SCREEN);
      }
      else if ((this.currentRestaurant.isCarryoutEnabled()) && (this.currentRestaurant.getAmenities().hasCurbsidePickup()))
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
        this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
      }
      else if ((!this.currentRestaurant.isCarryoutEnabled()) && (this.isRestauratSelected.booleanValue()))
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.NO_PICKUP_CURBSIDE_SCREEN);
      }
      else if ((!this.currentRestaurant.isCarryoutEnabled()) && (this.didUserClickOnCurbside.booleanValue()))
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.NO_PICKUP_CURBSIDE_SCREEN);
      }
      else if (!this.currentRestaurant.isCarryoutEnabled())
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.NO_PICKUP_CURBSIDE_SCREEN);
        this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
      }
      else if ((this.currentRestaurant.isCarryoutEnabled()) && (!this.currentRestaurant.getAmenities().hasCurbsidePickup()))
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
      }
      else
      {
        this.screenStack.push(Screen.PICKUP_DELIVERY_SCREEN);
        this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
      }
    }
    else if (this.pickupType.equals("delivery"))
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.DELIVERY_SCREEN);
    }
    else if ((this.currentRestaurant.isCarryoutEnabled()) && (this.currentRestaurant.getAmenities().hasCurbsidePickup()))
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
      this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
    }
    else if ((!this.currentRestaurant.getAmenities().hasCurbsidePickup()) && (this.isRestauratSelected.booleanValue()))
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.PICKUP_NO_CURBSIDE_SCREEN);
    }
    else if ((!this.currentRestaurant.getAmenities().hasCurbsidePickup()) && (this.didUserClickOnPickup.booleanValue()))
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.PICKUP_NO_CURBSIDE_SCREEN);
    }
    else if (!this.currentRestaurant.getAmenities().hasCurbsidePickup())
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.PICKUP_NO_CURBSIDE_SCREEN);
      this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
    }
    else if ((this.currentRestaurant.getAmenities().hasCurbsidePickup()) && (!this.currentRestaurant.isCarryoutEnabled()))
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
    }
    else
    {
      this.screenStack.push(Screen.CURBSIDE_DELIVERY_SCREEN);
      this.screenStack.push(Screen.CONFIRM_LOCATION_SCREEN);
    }
  }
  
  /**
   * Generic error dialog; OK (-1, BUTTON_POSITIVE) finishes the activity.
   */
  @Override
  public void showAlertDialoError()
  {
    DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == -1) {
          OrderTypeSelectionActivity.this.finish();
        }
      }
    };
    new AlertDialog.Builder(this).setTitle(R.string.title_error_dialog).setMessage(R.string.message_error_dialog).setPositiveButton(R.string.ok_button, handler).show();
  }
  
  /**
   * Warns before leaving for an external page. One handler serves both buttons, but only the
   * positive one (-1) opens the URL through onNavBrowserEvent; the negative one just dismisses the
   * dialog.
   */
  @Override
  public void showAlertDialogForRedirect(final String url)
  {
    DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == -1)
        {
          NavBrowserEvent event = new NavBrowserEvent(url);
          OrderTypeSelectionActivity.this.onNavBrowserEvent(event);
        }
      }
    };
    new AlertDialog.Builder(this).setTitle(R.string.title_leaving_chilis).setMessage(R.string.message_redirected_to_doordash_page).setPositiveButton(R.string.take_me_to_doordash_button, handler).setNegativeButton(R.string.edit_order_info_button, handler).show();
  }
  
  /**
   * Posts a snackbar event to the bus instead of showing it directly; onSnackbarEvent displays bus
   * snackbars on the UI thread.
   */
  @Override
  public void showApiError()
  {
    BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_location)));
  }
  
  /**
   * The three no-restaurant errors share their views: each one reveals the start-over button and
   * the message field, and they differ only in the text.
   */
  @Override
  public void showNoRestaurantsFoundError()
  {
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setText(getString(R.string.restaurant_error));
  }
  
  @Override
  public void showNoRestaurantsError()
  {
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setText(getString(R.string.error_restaurant));
  }
  
  @Override
  public void showNoRestaurantsError(String resroMessage)
  {
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setVisibility(0);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setText(resroMessage);
  }
  
  /**
   * Turns confirm on with a red background and white text (-1) and hides any no-restaurant error;
   * disableDeliveryErrors reverses this with gray.
   */
  @Override
  public void deliveryEstimateEnable()
  {
    this.dataBinding.includedDeliveryLayout.confirmBtn.setBackground(getDrawable(R.drawable.bg_button_red));
    this.dataBinding.includedDeliveryLayout.confirmBtn.setTextColor(-1);
    this.dataBinding.includedDeliveryLayout.confirmBtn.setClickable(true);
    this.dataBinding.includedDeliveryLayout.confirmBtn.setEnabled(true);
    
    this.dataBinding.includedDeliveryLayout.noRestauratField.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setVisibility(8);
  }
  
  /**
   * Called when a pickup lookup succeeds. Opens pickup/delivery selection with pickupType and the
   * "order" extra this activity was started with, under request 5009, so its OK result is relayed
   * back. It relies on this activity's intent carrying extras.
   */
  @Override
  public void pickupEnable()
  {
    Intent intent = new Intent(this, PickupDeliverySelectionActivity.class);
    intent.putExtra("type", this.pickupType);
    
    intent.putExtra("order", getIntent().getExtras().getString("order"));
    startActivityForResult(intent, 5009);
  }
  
  /**
   * Returns the first ZIP-shaped match: "City, ST 12345-6789" gives "12345-6789". A null input or
   * no match gives "". The pattern is compiled on every call.
   */
  private static String extractZipCode(String mInput)
  {
    if (mInput != null)
    {
      Pattern pattern = Pattern.compile("\\b\\d{5}(?:[-\\s]\\d{4})?\\b");
      Matcher matcher = pattern.matcher(mInput);
      if (matcher.find()) {
        return matcher.group();
      }
    }
    return "";
  }
  
  /**
   * Passes teardown on to the presenter after the activity's own teardown.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    this.presenter.onDestroy();
  }
  
  /**
   * Reports the screen name to analytics on every resume, including returns from the child
   * screens.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    
    ChilisApp.trackScreenName(this, R.string.ga_screen_home_restaurant_search);
  }
  
  /**
   * Clears delivery errors and logs the click. It then needs fine or coarse location granted (0 is
   * PERMISSION_GRANTED) and location turned on before searching with the last location held in
   * UserLocationState; otherwise a dialog asks for the missing one.
   */
  private void onUseCurrentLocationClick(View view)
  {
    disableDeliveryErrors();
    TealiumManager.trackButton(this.dataBinding.includedDeliveryLayout.useCurrentLocationBtn.getContentDescription());
    NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.order_type_selection_current_location), this.restaurantState
      .getRestaurantId(), null, null, null);
    if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0)) {
      showDialogToEnablePermission();
    } else if (isLocationEnabledForMobile(this)) {
      searchForRestaurantsByCurrentLocation(this.userLocationState.getLocation());
    } else {
      showDialogToEnableLocation();
    }
  }
  
  /**
   * Also resets the error views and grays out confirm, since the address being cleared no longer
   * has an estimate.
   */
  private void clearAddressText(View view)
  {
    disableDeliveryErrors();
    Utils.clearText(this.dataBinding.includedDeliveryLayout.addressTextField);
  }
  
  /**
   * Hides the error views and grays out confirm, with dark gray text (-12303292) and not
   * clickable, until deliveryEstimateEnable turns it back on.
   */
  private void disableDeliveryErrors()
  {
    this.dataBinding.includedDeliveryLayout.changeOrderBtn.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.noRestauratField.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.errorLayout.setVisibility(8);
    this.dataBinding.includedDeliveryLayout.confirmBtn.setBackground(getDrawable(R.drawable.bg_button_gray));
    this.dataBinding.includedDeliveryLayout.confirmBtn.setTextColor(-12303292);
    this.dataBinding.includedDeliveryLayout.confirmBtn.setClickable(false);
  }
  
  /**
   * Opens full-screen place autocomplete limited to US results, asking for every Place.Field so
   * the result carries address components and coordinates.
   */
  private void onAddressSearchClick(View view)
  {
    try
    {
      List<Place.Field> fields = new ArrayList(Arrays.asList(Place.Field.values()));
      
      Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry("US").build(this);
      startActivityForResult(intent, this.PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }
    catch (ActivityNotFoundException e)
    {
      e.getMessage();
    }
  }
  
  /**
   * Edit link on the confirmation card; an OK result comes back as request 2007.
   */
  private void onRestaurantSearchClick(View view)
  {
    Intent intent = new Intent(this, RestaurantSearchActivity.class);
    startActivityForResult(intent, 2007);
  }
  
  private void onBackButtonClick(View view)
  {
    onBackPressed();
  }
  
  /**
   * Delivery needs no restaurant choice here, so it goes straight to address entry.
   */
  private void onDeliveryClick(View view)
  {
    this.pickupType = "delivery";
    navigateDeliveryFlow();
  }
  
  /**
   * In the native flow: with no stored restaurant it goes to navigateRestaurantSearch. On a first
   * choice (pickupType empty) it routes by what the restaurant supports: no carryout gives the
   * disabled-carryout screen, carryout without curbside gives the confirmation card, and both give
   * the choice screen. After a confirmed location it runs the pickup lookup with the pickupType
   * already set.
   */
  private void onCarryoutClick(View view)
  {
    this.currentRestaurant = this.restaurantState.getRestaurant();
    if (Constants.Servers.NativeOUF.DISPLAY_PICKUP_NATIVE_OUF_FLOW) {
      if (this.currentRestaurant == null)
      {
        this.pickupType = "carryout";
        
        navigateRestaurantSearch();
      }
      else if (this.pickupType.equals(""))
      {
        this.pickupType = "carryout";
        if (!this.currentRestaurant.isCarryoutEnabled())
        {
          navigateTo(Screen.NO_PICKUP_CURBSIDE_SCREEN);
          noPickupCurbsideDeliveryScreen();
        }
        else if (!this.currentRestaurant.getAmenities().hasCurbsidePickup())
        {
          navigateTo(Screen.CONFIRM_LOCATION_SCREEN);
          navigateRestaurantSearch();
        }
        else
        {
          navigateTo(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
          choosePickupCurbsideScreen();
        }
      }
      else if (this.didUserClickOnConfirmLocation.booleanValue())
      {
        resetBackButtonScreenStack();
        this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
      }
      else
      {
        this.pickupType = "carryout";
        
        navigateTo(Screen.CONFIRM_LOCATION_SCREEN);
        navigateRestaurantSearch();
      }
    }
    else
    {
      // Without the native flow, carryout skips the per-restaurant routing: a confirmed or
      // searched restaurant goes to the pickup lookup, otherwise the confirmation card is shown.
      this.pickupType = "carryout";
      if ((this.didUserClickOnConfirmLocation.booleanValue()) || (this.isRestauratSelected.booleanValue()))
      {
        resetBackButtonScreenStack();
        this.didUserClickOnPickup = Boolean.valueOf(true);
        this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
      }
      else
      {
        navigateTo(Screen.CONFIRM_LOCATION_SCREEN);
        navigateRestaurantSearch();
      }
    }
  }
  
  /**
   * Marks the location as confirmed, compares the shown restaurant with the snapshot to set
   * didUserChangeLocation, then moves the snapshot forward. A changed restaurant offering carryout
   * and curbside goes to the choice screen. Otherwise pickupType and the restaurant's support pick
   * a disabled screen or the pickup lookup. Any other pickupType, such as "delivery", opens a new
   * search flagged with the WebEnabled.Disabled extra under request 2007.
   */
  private void onConfirmLocationClick(View view)
  {
    this.didUserClickOnConfirmLocation = Boolean.valueOf(true);
    if (!this.currentRestaurant.equals(this.originalRestaurant)) {
      this.didUserChangeLocation = true;
    }
    this.originalRestaurant = this.restaurantState.getRestaurant();
    if ((this.restaurantState.getRestaurant().isCarryoutEnabled()) && (this.restaurantState.getRestaurant().getAmenities().hasCurbsidePickup()) && (this.didUserChangeLocation))
    {
      this.didUserChangeLocation = false;
      resetBackButtonScreenStack();
      navigateTo(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
      choosePickupCurbsideScreen();
    }
    else if (((this.pickupType.equals("pickup")) || (this.pickupType.equals("carryout")) || (this.pickupType.equals(""))) && (!this.restaurantState.getRestaurant().isCarryoutEnabled()))
    {
      resetBackButtonScreenStack();
      navigateTo(Screen.NO_PICKUP_CURBSIDE_SCREEN);
      noPickupCurbsideDeliveryScreen();
    }
    else if (((this.pickupType.equals("pickup")) || (this.pickupType.equals("carryout")) || (this.pickupType.equals(""))) && (this.restaurantState.getRestaurant().isCarryoutEnabled()))
    {
      resetBackButtonScreenStack();
      this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
    }
    else if (this.pickupType.equals("curbside"))
    {
      if (this.restaurantState.getRestaurant().getAmenities().hasCurbsidePickup())
      {
        resetBackButtonScreenStack();
        this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
      }
      else
      {
        resetBackButtonScreenStack();
        navigateTo(Screen.PICKUP_NO_CURBSIDE_SCREEN);
        pickupNoCurbsideDeliveryScreen();
      }
    }
    else
    {
      Intent intent = new Intent(this, RestaurantSearchActivity.class);
      intent.putExtra("BaseActivity.Restaurant.WebEnabled.Disabled", true);
      startActivityForResult(intent, 2007);
    }
  }
  
  /**
   * Does nothing while the address field is empty. A restaurant with a valid redirect URL gets the
   * leave-app dialog; otherwise pickup/delivery selection opens with type "delivery" under request
   * 5009.
   */
  private void onConfirmDeliveryAddressClick(View view)
  {
    if (!this.dataBinding.includedDeliveryLayout.addressTextField.getText().toString().isEmpty())
    {
      this.currentRestaurant = this.restaurantState.getRestaurant();
      String redirectUrl = this.currentRestaurant.getRedirectUrl();
      if ((redirectUrl != null) && (URLUtil.isValidUrl(redirectUrl))) {
        showAlertDialogForRedirect(redirectUrl);
      } else {
        Intent intent = new Intent(this, PickupDeliverySelectionActivity.class);
        intent.putExtra("type", "delivery");
        intent.putExtra("order", getIntent().getExtras().getString("order"));
        startActivityForResult(intent, 5009);
      }
    }
  }
  
  /**
   * Redraws the start screen, which also clears the choice flags, and resets the delivery error
   * views and the confirm button.
   */
  private void onStartOverClick(View view)
  {
    if (Constants.Servers.NativeOUF.DISPLAY_PICKUP_NATIVE_OUF_FLOW) {
      pickupDeliveryScreen();
    } else {
      curbsideDeliveryScreen();
    }
    disableDeliveryErrors();
  }
  
  /**
   * In the native flow, curbside is a direct choice: the pickup lookup runs once a restaurant is
   * confirmed or was picked by search, else the confirmation step. Without the native flow it
   * routes per restaurant: no curbside gives the disabled-curbside screen, curbside without
   * carryout gives the confirmation card, and both give the choice screen.
   */
  private void onCurbsidePickupClick(View view)
  {
    this.currentRestaurant = this.restaurantState.getRestaurant();
    if (Constants.Servers.NativeOUF.DISPLAY_PICKUP_NATIVE_OUF_FLOW)
    {
      this.pickupType = "curbside";
      if ((this.didUserClickOnConfirmLocation.booleanValue()) || (this.isRestauratSelected.booleanValue()))
      {
        resetBackButtonScreenStack();
        this.didUserClickOnCurbside = Boolean.valueOf(true);
        this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
      }
      else
      {
        navigateRestaurantSearch();
      }
    }
    else if (this.currentRestaurant == null)
    {
      this.pickupType = "curbside";
      
      navigateRestaurantSearch();
    }
    else if (this.pickupType.equals(""))
    {
      this.pickupType = "curbside";
      if (!this.currentRestaurant.getAmenities().hasCurbsidePickup())
      {
        navigateTo(Screen.PICKUP_NO_CURBSIDE_SCREEN);
        pickupNoCurbsideDeliveryScreen();
      }
      else if (!this.currentRestaurant.isCarryoutEnabled())
      {
        navigateTo(Screen.CONFIRM_LOCATION_SCREEN);
        navigateRestaurantSearch();
      }
      else
      {
        navigateTo(Screen.CHOOSE_PICKUP_CURBSIDE_SCREEN);
        choosePickupCurbsideScreen();
      }
    }
    else if (this.didUserClickOnConfirmLocation.booleanValue())
    {
      resetBackButtonScreenStack();
      this.presenter.fetchPickupResponse(this.restaurantState.getRestaurant().getId(), this.pickupType);
    }
    else
    {
      this.pickupType = "curbside";
      
      navigateTo(Screen.CONFIRM_LOCATION_SCREEN);
      navigateRestaurantSearch();
    }
  }
  
  /**
   * Shows an indeterminate overlay; while it is visible, onBackPressed does nothing.
   */
  @Override
  public void showProgress()
  {
    this.dataBinding.progressContainer.progressCircle.setProgress(0);
    this.dataBinding.progressContainer.progressCircle.setIndeterminate(true);
    this.dataBinding.progressContainer.progressOverlay.setVisibility(0);
  }
  
  /**
   * Uses INVISIBLE (4) rather than GONE, so the overlay keeps its layout space; onBackPressed only
   * checks for VISIBLE.
   */
  @Override
  public void hideProgress()
  {
    this.dataBinding.progressContainer.progressOverlay.setVisibility(4);
  }
  
  /**
   * Reverse-geocodes the location to a single address, shows it, stores its parts in the default
   * preferences and asks the presenter for restaurants near the coordinates. A null location or an
   * empty geocoder result posts the no-location snackbar and returns early. An IOException from
   * the geocoder is only printed.
   */
  private void searchForRestaurantsByCurrentLocation(Location location)
  {
    if (location == null)
    {
      BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_location)));
      return;
    }
    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
    try
    {
      List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      if ((addresses == null) || (addresses.isEmpty()))
      {
        BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_location)));
        return;
      }
      // Only the first address line is used, and the text before its first ", " is treated as the
      // street part.
      String[] fullAddress = ((Address)addresses.get(0)).getAddressLine(0).split(", ");
      String addr = fullAddress[0];
      // A first address part without a space has no street number
      if (addr.split(" ").length < 2) {
        // The dialog only informs; the search goes on with the same address.
        showAlertDialogForCurrentAddress(addr);
      }
      // address keeps the whole line, which deliveryApi later sends for the estimate.
      this.address = ((Address)addresses.get(0)).getAddressLine(0);
      
      String city_name = ((Address)addresses.get(0)).getLocality();
      String state_name = ((Address)addresses.get(0)).getAdminArea();
      ((Address)addresses.get(0)).getCountryName();
      String zip = ((Address)addresses.get(0)).getPostalCode();
      // The feature name, not the street part checked above, is what gets stored under "address".
      String street_full = ((Address)addresses.get(0)).getFeatureName();
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
      SharedPreferences.Editor edit = pref.edit();
      this.isDeliveryMode = Boolean.valueOf(true);
      edit.putString("address", street_full);
      edit.putString("city", city_name);
      edit.putString("state", state_name);
      edit.putString("zip", zip);
      edit.apply();
      
      this.dataBinding.includedDeliveryLayout.addressTextField.setText(this.address);
      // Searches by coordinates rather than by the text, with isDeliveryMode always true here.
      this.presenter.fetchRestaurantsByCurrentLocation(location, this.isDeliveryMode);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // Reached after a successful search or a geocoder IOException, but not after the two early
    // returns.
    hideSoftKeyboard(this);
  }
  
  @Subscribe
  public void onSnackbarEvent(SnackbarEvent event)
  {
    // Otto calls subscribers on the posting thread, so showing the snackbar is moved to the UI
    // thread.
    runOnUiThread(new ActivitySnackbarRunnable(this, event));
  }
  
  @Subscribe
  public void onNavBrowserEvent(@NonNull NavBrowserEvent event)
  {
    // Opens the URL with an ACTION_VIEW intent; the redirect dialog also calls this method
    // directly, not only the bus.
    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(event.getUrl())));
  }
  
  /**
   * Logs an analytics event whose value is a fixed numeric prefix followed by the street text,
   * then shows an informational invalid-street dialog whose OK button only closes it.
   */
  public void showAlertDialogForCurrentAddress(String addr)
  {
    HashMap<String, String> data = new HashMap();
    data.put("alert_dialog", "2131886965" + addr);
    NewRelicUtils.sendNewRelicEvent("event_alert_dialog", data, null, null);
    
    DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which) {}
    };
    new AlertDialog.Builder(this).setTitle(R.string.title_invalid_street_address).setMessage(R.string.message_invalid_street_address).setPositiveButton(R.string.ok_button, handler).show();
  }
}
