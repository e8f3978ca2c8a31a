/*
 * Takes geofence transition broadcasts, redirects the intent to GeofenceJobIntentService and
 * queues it there, so onReceive itself does no processing.
 */
package com.solvatra.chilis.service.curbside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, GeofenceJobIntentService.class);
        GeofenceJobIntentService.enqueueWork(context, intent);
    }
}
