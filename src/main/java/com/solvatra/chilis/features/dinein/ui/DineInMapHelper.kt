/*
 * Draws a user position, a start point, a restaurant and a driving route on a MapView, and fits
 * the camera around the user and restaurant points. The host forwards its lifecycle calls to the
 * MapView through the matching methods here. showDetailsOnMap stores the coordinates and asks for
 * the map asynchronously. onMapReady then waits for the map to load before drawing markers,
 * fitting the camera and wiring the click callback. showRouteOnMap adds the first route's polyline
 * and redraws the markers, and updateUserLocation moves only the car marker. resetMap wipes the
 * map and all state, so showDetailsOnMap must run again before anything reappears.
 */
package com.solvatra.chilis.features.dinein.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.location.Location
import android.view.animation.LinearInterpolator
import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.R
import com.solvatra.chilis.features.dinein.utils.convertVectorToBitmap
import com.solvatra.chilis.model.google.DirectionsResponse
import com.solvatra.chilis.model.google.RoutePolyline
import com.solvatra.chilis.utilities.UnitConverter
import com.solvatra.chilis.utilities.extensions.color
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class DineInMapHelper(
    private val instructionsMapView: MapView,
    private val mapClickListener: () -> Unit
) : OnMapReadyCallback {

    /**
     * Null until onMapReady runs and again after resetMap, so every drawing path goes through a
     * null check.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Set by showDetailsOnMap and replaced by updateUserLocation; if it is null, both user markers
     * and its bounds point are skipped.
     */
    private var userLatLng: LatLng? = null
    private var restaurantLatLng: LatLng? = null

    /**
     * References are kept so the next redraw can remove the old markers instead of stacking
     * duplicates.
     */
    private var userCurrentLocationMarker: Marker? = null
    private var userStartLocationMarker: Marker? = null
    private var restaurantLocationMarker: Marker? = null

    /**
     * Removed before each new route is drawn, so at most one route line tracked here is on the
     * map.
     */
    private var userRoute: Polyline? = null

    private var startRotation = 0f

    /**
     * Becomes true once showRouteOnMap receives at least one route, and false again only in
     * resetMap; only this class writes it.
     */
    var isRouteFetched = false
        private set

    /**
     * Clears the previous markers first because both onMapLoaded and showRouteOnMap call this,
     * possibly more than once.
     */
    private fun addUserAndRestaurantMarker(googleMap: GoogleMap) {
        userCurrentLocationMarker?.remove()
        userStartLocationMarker?.remove()
        restaurantLocationMarker?.remove()

        userLatLng?.let {
            userStartLocationMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(it)
                    .title("Start location")
                    .zIndex(Float.MIN_VALUE)
            )

            // Placed at the same point as the start marker; the extreme zIndex values keep the car
            // icon drawn above it while they overlap.
            userCurrentLocationMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(it)
                    .title("My location")
                    .icon(R.drawable.ic_car_icon.convertVectorToBitmap())
                    .zIndex(Float.MAX_VALUE)
            )
        }
        restaurantLatLng?.let {
            restaurantLocationMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(it)
                    .title("Chilis Restaurant")
                    .icon(R.drawable.ic_chilis_icon_route.convertVectorToBitmap())
            )
        }
    }

    private fun moveMarkerSmoothly(marker: Marker?, toPosition: LatLng) {
        if (marker == null) return

        val valueAnimator = ValueAnimator.ofFloat(0f, 100f)

        var previousStep = 0f
        val deltaLatitude = toPosition.latitude - marker.position.latitude
        val deltaLongitude = toPosition.longitude - marker.position.longitude

        valueAnimator.duration = 1500

        valueAnimator.addUpdateListener { updatedAnimation ->
            marker.position = LatLng(
                marker.position.latitude +
                        deltaLatitude * ((updatedAnimation.animatedValue as Float - previousStep).toDouble()) * 1.0 / 100.0,
                marker.position.longitude +
                        deltaLongitude * ((updatedAnimation.animatedValue as Float - previousStep).toDouble()) * 1.0 / 100.0
            )

            previousStep = updatedAnimation.animatedValue as Float
        }
        valueAnimator.start()
    }

    private fun rotateMarker(marker: Marker?, newStartRotation: Float, currentRotation: Float) {
        if (marker == null) return

        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val startRotation = marker.rotation
        val duration = 1555L

        val interpolator = LinearInterpolator()

        handler.post(object : Runnable {
            override fun run() {

                val t = interpolator.getInterpolation((SystemClock.uptimeMillis() - start).toFloat() / duration)

                val rot = t * newStartRotation + (1 - t) * startRotation

                marker.rotation = if (-rot > 180) rot / 2 else rot

                this@DineInMapHelper.startRotation = if (-rot > 180) rot / 2 else rot

                if (t < 1.0) {
                    handler.postDelayed(this, 16)
                }

            }
        })
    }

    /**
     * At least one of the two coordinates must be set, because LatLngBounds.Builder.build() throws
     * on an empty builder.
     */
    private fun setMapBoundsAndZoom() {
        val builder = LatLngBounds.Builder()
        userLatLng?.let { builder.include(it) }
        restaurantLatLng?.let { builder.include(it) }

        val bounds = builder.build()

        val horizontalMargin = UnitConverter.dpToPixels(50f).toInt()
        val verticalMargin = UnitConverter.dpToPixels(10f).toInt()

        // setPadding takes left, top, right, bottom, so the bottom inset uses the smaller
        // converted value of 10 and the other three sides use 50.
        googleMap?.setPadding(horizontalMargin, horizontalMargin, horizontalMargin, verticalMargin)
        // The padding argument is 0 because setPadding above already insets the area the bounds
        // are fitted into.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }

    /**
     * A MapView only works if its host forwards these lifecycle calls, starting with onCreate.
     */
    fun onCreate(
        savedInstanceState: Bundle?
    ) {
        instructionsMapView.onCreate(savedInstanceState)
    }

    fun onDestroy() {
        instructionsMapView?.onDestroy()
    }

    fun onLowMemory() {
        instructionsMapView.onLowMemory()
    }

    /**
     * Drawing is deferred to the loaded callback so that the newLatLngBounds camera update runs
     * after the map has a size.
     */
    override fun onMapReady(gMap: GoogleMap) {
        this.googleMap = gMap

        this.googleMap?.let {
            it.setOnMapLoadedCallback {
                // Re-reads the field because resetMap may have nulled it before loading finished,
                // in which case nothing is drawn.
                googleMap?.let { map ->
                    map.uiSettings.isMyLocationButtonEnabled = true
                    addUserAndRestaurantMarker(map)
                    setMapBoundsAndZoom()

                    map.setOnMapClickListener {
                        mapClickListener.invoke()
                    }
                }
            }
        }
    }

    fun onPause() {
        instructionsMapView.onPause()
    }

    fun onResume() {
        instructionsMapView.onResume()
    }

    fun onStart() {
        instructionsMapView.onStart()
    }

    fun onStop() {
        instructionsMapView.onStop()
    }

    /**
     * Only clear() takes the markers and route off the map; the fields are nulled afterwards so no
     * later remove() touches those objects.
     */
    fun resetMap() {
        userCurrentLocationMarker = null
        userStartLocationMarker = null
        restaurantLocationMarker = null

        userLatLng = null
        restaurantLatLng = null

        googleMap?.clear()
        googleMap = null

        userRoute = null
        isRouteFetched = false
    }

    fun showDetailsOnMap(userLatLng: LatLng?, restaurantLatLng: LatLng?) {
        this.userLatLng = userLatLng
        this.restaurantLatLng = restaurantLatLng

        // Each call triggers onMapReady again, which draws the coordinates stored just above.
        instructionsMapView.getMapAsync(this)
    }

    fun showRouteOnMap(response: DirectionsResponse?) {
        // A null response or an empty route list leaves both the map and isRouteFetched unchanged.
        if (response == null || response.routes.isNullOrEmpty()) {
            return
        }

        // The flag is set before the map check, so it is true even when no map is ready yet to
        // draw on.
        isRouteFetched = true

        userRoute?.remove()

        // Only the first returned route is drawn.
        val route = response.routes[0]

        googleMap?.let {

            val polyline: RoutePolyline = route.overviewPolyline

            val lineOptions = PolylineOptions()
            val routePoints = polyline.pointList
            lineOptions.addAll(routePoints)

            val resources = ChilisApp.getAppContext().resources
            val routeColorInt = resources.color(R.color.chilis_red)

            lineOptions.color(routeColorInt)
            lineOptions.width(12f)

            // The reference is kept so the next call can remove this line.
            userRoute = it.addPolyline(lineOptions)

            // Markers are re-added and the camera refitted along with the new route.
            addUserAndRestaurantMarker(it)
            setMapBoundsAndZoom()
        }
    }

    /**
     * Exact LatLng equality skips repeated fixes. Only the car marker moves; the start marker and
     * the camera stay put. If the marker does not exist yet, the new point is still stored and
     * used at the next redraw.
     */
    fun updateUserLocation(location: Location) {
        val userLatLngUpdated = LatLng(location.latitude, location.longitude)
        if (userLatLngUpdated == userLatLng) return

        userLatLng = userLatLngUpdated
        userCurrentLocationMarker?.position = userLatLngUpdated
    }
}
