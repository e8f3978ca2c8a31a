/*
 * Event carrying a snackbar's message, duration and background color resource, posted on the bus
 * for a subscriber to show.
 */
package com.solvatra.chilis.utilities;

import androidx.annotation.NonNull;

import com.solvatra.chilis.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarEvent {

    private String message;
    /**
     * Green unless the three-argument constructor supplies another color.
     */
    private int colorResourceId = R.color.chilis_green;
    private int length;

    public SnackbarEvent(@NonNull String message) {
        // Defaults the duration to Snackbar.LENGTH_LONG.
        this(message, Snackbar.LENGTH_LONG);
    }

    public int getColorResource() {
        return colorResourceId;
    }

    public int getLength() {
        return length;
    }

    public String getMessage() {
        return message;
    }

    public SnackbarEvent(@NonNull String message, int length) {
        this.message = message;
        this.length = length;
    }

    public SnackbarEvent(@NonNull String message, int length, int colorResourceId) {
        this.message = message;
        this.length = length;
        this.colorResourceId = colorResourceId;
    }

}
