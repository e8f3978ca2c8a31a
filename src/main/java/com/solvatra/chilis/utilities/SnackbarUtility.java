/*
 * Builds and shows snackbars styled with a color background, white text and the Montserrat font.
 * Each public showSnackbar overload takes a string resource or a literal message. The overloads
 * without a color use green. generateSnackbar creates and themes the snackbar. Failures are
 * printed or dropped, never thrown, so a caller may see no snackbar at all.
 */
package com.solvatra.chilis.utilities;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtility {

    private static final String TAG = SnackbarUtility.class.getCanonicalName();

    private static Snackbar generateSnackbar(@NonNull View coordinatorLayout, int message, int length, int colorResourceId) {
        Snackbar snackbar = null;

        try {
            // Snackbar.make throws when it finds no suitable parent for the view; the catch turns
            // that into a null return, which the callers skip.
            snackbar = Snackbar.make(coordinatorLayout, message, length);

            themeSnackbar(snackbar, colorResourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return snackbar;
    }

    private static Snackbar generateSnackbar(@NonNull View coordinatorLayout, @NonNull String message, int length, int colorResourceId) {
        Snackbar snackbar = null;

        try {
            snackbar = Snackbar.make(coordinatorLayout, message, length);

            themeSnackbar(snackbar, colorResourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return snackbar;
    }

    /**
     * Same as the four-argument overload, but with the green background.
     */
    public static void showSnackbar(@NonNull View coordinatorLayout, int message, int length) {
        try {
            Snackbar snackbar = generateSnackbar(coordinatorLayout, message, length, R.color.chilis_green);

            if (snackbar != null) {
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackbar(@NonNull View coordinatorLayout, int message, int length, int colorResourceId) {
        try {
            Snackbar snackbar = generateSnackbar(coordinatorLayout, message, length, colorResourceId);

            if (snackbar != null) {
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackbar(@NonNull View coordinatorLayout, @NonNull String message, int length) {
        try {
            Snackbar snackbar = generateSnackbar(coordinatorLayout, message, length, R.color.chilis_green);

            if (snackbar != null) {
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackbar(@NonNull View coordinatorLayout, @NonNull String message, int length, int colorResourceId) {
        try {
            Snackbar snackbar = generateSnackbar(coordinatorLayout, message, length, colorResourceId);

            if (snackbar != null) {
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void themeSnackbar(@NonNull Snackbar snackbar, int colorResourceId) {
        try {
            View view = snackbar.getView();
            // The resource replaces the snackbar's whole background.
            view.setBackgroundResource(colorResourceId);
            // snackbar_text is the Material library's id for the message TextView.
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(ResourcesCompat.getFont(ChilisApp.getInstance(), R.font.montserrat));
        } catch (Exception e) {
            // Any failure here is dropped, so the snackbar shows with whatever styling was applied
            // before it.
            e.getMessage();
        }
    }
}
