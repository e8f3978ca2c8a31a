/*
 * Measures the status bar height, action bar height and display size in pixels, once, in the
 * constructor, using an activity's resources, theme and window manager. The getters only return
 * these stored values, so they do not follow later display changes unless a new instance is built.
 */
package com.solvatra.chilis.model;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseActivity;

public class ScreenDimensions {

    private int statusBarHeight = 0;
    private int actionBarHeight;
    private int deviceHeight;
    private int deviceWidth;

    public ScreenDimensions(BaseActivity baseActivity) {
        // getIdentifier returns 0 when no such dimen exists, and that leaves statusBarHeight at
        // its initial 0.
        int resourceId = baseActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = baseActivity.getResources().getDimensionPixelSize(resourceId);
        }

        actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme lacks actionBarSize, which keeps the
        // height at 0. Otherwise the complex dimension is converted to pixels with the display
        // metrics.
        if (baseActivity.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, baseActivity.getResources().getDisplayMetrics());
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the passed metrics object in place, and the two sizes are then copied
        // out of it.
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
