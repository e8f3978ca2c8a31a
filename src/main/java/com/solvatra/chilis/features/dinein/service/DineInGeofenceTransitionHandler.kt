package com.solvatra.chilis.features.dinein.service

import android.os.Handler
import android.os.Looper
import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.features.dinein.DineInDependencyProvider
import com.solvatra.chilis.features.dinein.event.DineInUserArrivedEvent
import com.solvatra.chilis.features.dinein.state.DineInGeofenceState
import com.solvatra.chilis.features.dinein.utils.DineInStep
import com.solvatra.chilis.service.api.gsapi.UpdateMobileOrderFlowStatusRequestBody
import com.solvatra.chilis.utilities.BusProvider
import com.google.android.gms.location.Geofence

/**
 * This class is responsible for handling geofence transitions.
 */
class DineInGeofenceTransitionHandler {

   companion object {

       private val TAG = javaClass.canonicalName

       /**
        * Manages geofence transitions.
        * @param triggeringGeofences transitioned geofences that we want to manage.
        */
       @JvmStatic
       fun handleGeofenceTransition(triggeringGeofences: List<Geofence>) {
           // Only geofences this state tracks are acted on; any other triggering geofence is
           // ignored.
           val geofenceState = ChilisApp.getAppInjector()
               .get(DineInGeofenceState::class.java)
           val geofenceService = DineInDependencyProvider().provideDineInGeofenceService()
           triggeringGeofences.forEach { geofence ->
               if (geofenceState.hasGeofenceById(geofence.requestId)) {
                   // Since we got a transition from a tracked geofence, lets remove
                   // this from the geofence client so we don't get notifications for it anymore.
                   geofenceService.removeGeofenceById(geofence.requestId)
                   // The geofence request id is sent as the order id. The bus event below is
                   // posted without waiting for this call's result.
                   updateOrderFlowStatusToServer(
                       DineInStep.ENTER_INSIDE_RESTAURANT.toString(),
                       geofence.requestId
                   )
                   // Posts an event that the user has arrived, on the main thread
                   Handler(Looper.getMainLooper()).post {
                       BusProvider.post(DineInUserArrivedEvent(geofence.requestId))
                   }
               }
           }
       }

       /**
        * Fire-and-forget status update for one order.
        */
       private fun updateOrderFlowStatusToServer(
           flowStatus: String,
           orderId: String
       ) {
           val apiService = DineInDependencyProvider().provideDineInGsApiService()
           apiService.updateDineInOrderFlowStatus(orderId, UpdateMobileOrderFlowStatusRequestBody(flowStatus))
               .subscribe({ }, { })
       }
   }
}
