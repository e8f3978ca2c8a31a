/*
 * Wraps another OnMapsSdkInitializedCallback and forwards the renderer reported by MapsInitializer
 * to it unchanged, adding no logic of its own.
 */
package com.solvatra.chilis.features.chilismain;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

/**
 * Passed to MapsInitializer.initialize: hands the chosen renderer on to the screen that asked.
 */
public class LastLocationSuccessListener implements OnMapsSdkInitializedCallback {

    private final OnMapsSdkInitializedCallback callback;

    public LastLocationSuccessListener(OnMapsSdkInitializedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {
        // The wrapped callback is stored without a null check, so a null one fails only here, once
        // the SDK reports.
        callback.onMapsSdkInitialized(renderer);
    }
}
