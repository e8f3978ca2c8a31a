/*
 * Stateless dine-in helpers: permission and location-service checks against ChilisApp's
 * application context, an event-bus request for location permissions, a route launcher, and
 * conversion of drawable resources into map marker icons. Each permission check goes through
 * isPermissionGranted.
 */
package com.solvatra.chilis.features.dinein.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.event.RequestPermissionsEvent
import com.solvatra.chilis.utilities.BusProvider
import com.solvatra.chilis.utilities.Utils
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

/**
 * Uses the application context, so callers need no activity and the answer does not depend on
 * which screen asks.
 */
private fun isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(ChilisApp.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED

/**
 * Only fine location counts as foreground access, so a coarse-only grant returns false.
 */
fun isForegroundLocationPermissionGranted() = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

/** Before Android 10 the foreground permission also covers the background. */
fun isBackgroundLocationPermissionGranted() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    else isForegroundLocationPermissionGranted()

fun isCameraPermissionGranted() = isPermissionGranted(Manifest.permission.CAMERA)

fun isLocationEnabled() = LocationManagerCompat.isLocationEnabled(
    ChilisApp.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
)

/** The hosting activity asks for the location permissions the geofence needs. */
fun sendEventForAskingLocationAccess() {
    // Both permissions go out in a single request with request code 1001.
    BusProvider.post(RequestPermissionsEvent(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION), 1001))
}

/** Opens the driving route to the given point in the maps app or the browser. */
fun showRouteOnGoogleMap(activity: Activity?, destination: LatLng) {
    // With a null activity the call does nothing.
    activity?.let {
        Utils.onOpenMapEvent(it, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${destination.latitude},${destination.longitude}"))
    }
}

/** Draws this drawable resource into a bitmap for a map marker icon. */
fun Int.convertVectorToBitmap(): BitmapDescriptor {
    // The !! throws if the resource yields no drawable.
    val drawable = ContextCompat.getDrawable(ChilisApp.getAppContext(), this)!!
    // Drawables without an intrinsic size report -1, so coerceAtLeast(1) keeps the bitmap at least
    // 1x1 pixel, because createBitmap rejects zero or negative sizes.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    // A drawable's default bounds are empty, so without this draw() would paint nothing.
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
