package com.solvatra.chilis.features.base;

import android.app.Activity;

import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;

/**
 * Shows a SnackbarEvent over the activity's content view; meant for runOnUiThread. Events with
 * no message are dropped.
 */
public class ActivitySnackbarRunnable implements Runnable {

    private final Activity activity;
    private final SnackbarEvent event;

    public ActivitySnackbarRunnable(Activity activity, SnackbarEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.getMessage() == null || activity.isFinishing()) {
            return;
        }
        SnackbarUtility.showSnackbar(activity.findViewById(android.R.id.content),
                event.getMessage(), event.getLength(), event.getColorResource());
    }
}
