/*
 * Receives fused-location callbacks and makes each new location visible across the app.
 * onLocationChanged hands the location to updateLocation, which writes it into the shared
 * UserLocationState and then posts a LocationStateUpdatedEvent on the bus. Both constructors run
 * init first. init pulls the GoogleApiClient and UserLocationState from the application injector,
 * so the state object is set before any location is handled.
 */
package com.solvatra.chilis.service;

import android.app.Activity;
import android.location.Location;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.state.LocationStateUpdatedEvent;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.common.api.GoogleApiClient;

public class ChilisLocationService implements com.google.android.gms.location.LocationListener, Dependency {

  private static final String TAG = ChilisLocationService.class.getCanonicalName();

  private Activity activity;             //requires activity.
  private com.google.android.gms.location.LocationListener locationListener; //can be passed in.
  private GoogleApiClient googleApiClient;
  private UserLocationState userLocationState;

  public ChilisLocationService(Activity activity){
    init(activity);
    this.locationListener = this;
  }

  public ChilisLocationService(Activity activity, com.google.android.gms.location.LocationListener locationListener){
    init(activity);
    this.locationListener = locationListener;
  }

  /**
   * Injection happens before the activity is stored. Both constructors go through here, so neither
   * leaves the injected fields null.
   */
  private void init(Activity activity){
    injectDependencies();
    this.activity = activity;
  }

  /**
   * The shared state is updated before the event is posted, so a subscriber that reads
   * UserLocationState in response gets this same location.
   */
  private void updateLocation(Location location) {
    userLocationState.setLocation(location);
    BusProvider.post(new LocationStateUpdatedEvent(location));
  }

  public GoogleApiClient getGoogleApiClient() {
    return googleApiClient;
  }

  @Override
  public void injectDependencies() {
    googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);
    userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
  }

  @Override
  public void onLocationChanged(Location location) {
    updateLocation(location);
  }
}
