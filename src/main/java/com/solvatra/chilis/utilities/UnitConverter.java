package com.solvatra.chilis.utilities;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels, e.g. 2 dp gives 6 px at density 3.0.
 */
public class UnitConverter {

    public static float dpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the system display metrics, for callers without a Context.
     */
    public static float dpToPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
