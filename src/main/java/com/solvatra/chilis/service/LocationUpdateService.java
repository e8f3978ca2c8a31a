package com.solvatra.chilis.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.event.state.LocationStateUpdatedEvent;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.GeofenceState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.wokdsem.kinject.Kinject;

/**
 * Bound and started service that delivers fused location updates. When its last client unbinds
 * during an active curbside session, it turns into a foreground service, so tracking continues.
 */
public class LocationUpdateService extends Service {
  private static final String PACKAGE_NAME = LocationUpdateService.class.getCanonicalName();
  private static final String TAG = LocationUpdateService.class.getSimpleName();
  public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
  public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
  private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
  private final IBinder mBinder = new LocalBinder();
  private Handler mServiceHandler;
  private FusedLocationProviderClient mFusedLocationClient;
  private Location mLocation;
  /**
   * Set by a configuration change. The next onUnbind then leaves updates and foreground state
   * alone, because the client is only being recreated.
   */
  private boolean mChangingConfiguration = false;
  private NotificationManager mNotificationManager;
  /**
   * Requests a fix every 10000 ms. The fastest interval is half of that, 5000 ms.
   */
  private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
  private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
      UPDATE_INTERVAL_IN_MILLISECONDS / 2;
  private LocationRequest mLocationRequest;
  private GoogleApiClient googleApiClient;
  private static final int NOTIFICATION_ID = 12345678;
  private static final String CHANNEL_ID = "channel_01";
  private LocationCallback mLocationCallback;
  private GeofenceState geofenceState;
  private UserLocationState userLocationState;
  private CurbsideGeofenceService curbsideGeofenceService;
  private CurbsideState curbsideState;

  @Override
  public IBinder onBind(Intent intent) {
    // Called when a client comes to the foreground and binds with this service.
    // The service should cease to be a foreground service when that happens.
    stopForeground(true);
    // A new bind ends the configuration-change window, so the next unbind is handled normally.
    mChangingConfiguration = false;
    return mBinder;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mChangingConfiguration = true;
  }

  @Override
  public void onCreate() {
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    geofenceState = ChilisApp.getAppInjector().get(GeofenceState.class);
    userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
    curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
    curbsideGeofenceService = Kinject.instantiate(CurbsideModuleMapper.from(new CurbsideModule(getApplicationContext(), googleApiClient))).get(CurbsideGeofenceService.class);

    mLocationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        onNewLocation(locationResult.getLastLocation());
      }
    };

    createLocationRequest();
    getLastLocation();

    // Dedicated looper thread for mServiceHandler. onDestroy drops its pending messages.
    HandlerThread handlerThread = new HandlerThread(TAG);
    handlerThread.start();
    mServiceHandler = new Handler(handlerThread.getLooper());
    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // Android O requires a Notification Channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.app_name);
      NotificationChannel mChannel =
          new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);

      // Keeps the foreground notification off the lock screen.
      mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

      mNotificationManager.createNotificationChannel(mChannel);
    }
  }

  @Override
  public void onDestroy() {
    mServiceHandler.removeCallbacksAndMessages(null);
    mServiceHandler.getLooper().quit();
  }

  @Override
  public void onRebind(Intent intent) {
    // Called when a client returns to the foreground and binds once again with this service.
    // The service should cease to be a foreground service when that happens.
    stopForeground(true);
    mChangingConfiguration = false;
    super.onRebind(intent);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    // Only the notification's stop action sets this extra. It stops updates and then the service.
    boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
        false);

    // We got here because the user decided to remove location updates from the notification.
    if (startedFromNotification) {
      removeLocationUpdates();
      stopSelf();
    }
    // Tells the system to not try to recreate the service after it has been killed.
    return START_NOT_STICKY;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // This is a real unbind. Without an active curbside session, updates stop. With one, the
    // service goes foreground so updates keep coming while no client is bound.
    if (!mChangingConfiguration) {
      if (!curbsideState.isActive()) {
        stopForeground(true);
        removeLocationUpdates();
        mChangingConfiguration = false;
      } else {
        startForeground(NOTIFICATION_ID, getNotification());
      }
    }
    // Returning true makes the system call onRebind, not onBind, when a client binds again.
    return true;
  }

  /**
   * Removes location updates and stops the service.
   */
  public void removeLocationUpdates() {
    try {
      // stopSelf ends the started state. A service with bound clients stays alive until they
      // unbind.
      mFusedLocationClient.removeLocationUpdates(mLocationCallback);
      stopSelf();
    } catch (SecurityException unlikely) {
      // location permission was lost; updates could not be removed
    }
  }

  /**
   * Starts the service, requests location updates and registers the known geofences.
   */
  public void requestLocationUpdates() {
    // Started as well as bound, so the service can outlive its clients and be moved to the
    // foreground in onUnbind.
    startService(new Intent(getApplicationContext(), LocationUpdateService.class));
    try {
      // Callbacks arrive on the looper of the thread that calls this method.
      mFusedLocationClient.requestLocationUpdates(mLocationRequest,
          mLocationCallback, Looper.myLooper());
      // Every geofence currently in GeofenceState is added again on each request.
      for (Geofence geofence: geofenceState.getGeofences()) {
        curbsideGeofenceService.addGeofence(geofence);
      }
    } catch (SecurityException unlikely) {
      // location permission was lost; updates could not be requested
    }
  }

  /**
   * Reports whether an instance of this class is running as a foreground service.
   */
  public boolean serviceIsRunningInForeground(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (getClass().getName().equals(service.service.getClassName())) {
        if (service.foreground) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Same teardown as a real unbind, but only when no curbside session is active. With one, nothing
   * changes.
   */
  public void stopServiceLocationUpdates() {
    try {
      if (!curbsideState.isActive()) {
        stopForeground(true);
        removeLocationUpdates();
        mChangingConfiguration = false;
      }
    } catch (SecurityException unlikely) {
      // the service could not be stopped
    }
  }

  /**
   * Stores the last known location of the device, if there is one.
   */
  private void getLastLocation() {
    try {
      mFusedLocationClient.getLastLocation()
          .addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
              // A failed task or a null result, which means no location is known yet, leaves
              // mLocation unchanged.
              if (task.isSuccessful() && task.getResult() != null) {
                mLocation = task.getResult();
              }
            }
          });
    } catch (SecurityException unlikely) {
      // location permission was lost
    }
  }

  /**
   * Sets the location request parameters.
   */
  private void createLocationRequest() {
    mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
    mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  /**
   * Returns the {@link Notification} used as part of the foreground service.
   */
  private Notification getNotification() {
    Intent intent = new Intent(this, LocationUpdateService.class);

    intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

    PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
        PendingIntent.FLAG_IMMUTABLE);

    // Opens ChilisMainActivity.
    PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
        new Intent(this, ChilisMainActivity.class), PendingIntent.FLAG_IMMUTABLE);

    // Both actions share one icon and label. The first opens the app, the second stops location
    // updates.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
        .addAction(R.drawable.ic_notification, getString(R.string.app_launcher_name),
            activityPendingIntent)
        .addAction(R.drawable.ic_notification, getString(R.string.app_launcher_name),
            servicePendingIntent)
        .setOngoing(true)
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setWhen(System.currentTimeMillis())
        .setAutoCancel(true);

    // Set the Channel ID for Android O.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId(CHANNEL_ID); // Channel ID
    }

    return builder.build();
  }

  /**
   * Each fix goes to UserLocationState, to the event bus, and out as a local broadcast on
   * ACTION_BROADCAST carrying the location in EXTRA_LOCATION.
   */
  private void onNewLocation(Location location) {
    mLocation = location;
    userLocationState.setLocation(location);
    BusProvider.post(new LocationStateUpdatedEvent(location));
    // Notify anyone listening for broadcasts about the new location.
    Intent intent = new Intent(ACTION_BROADCAST);
    intent.putExtra(EXTRA_LOCATION, location);
    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    serviceIsRunningInForeground(this);
  }

  /**
   * Class used for the client Binder.  Since this service runs in the same process as its
   * clients, we don't need to deal with IPC.
   */
  public class LocalBinder extends Binder {
    public LocationUpdateService getService() {
      return LocationUpdateService.this;
    }
  }
}
