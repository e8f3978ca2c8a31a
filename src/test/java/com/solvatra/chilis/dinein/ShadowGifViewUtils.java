package com.solvatra.chilis.dinein;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native library cannot load under Robolectric. On a device the decoder turns
 * down a resource that is no GIF (the step pictures are PNG placeholders) and GifImageView shows
 * it as a plain image: this shadow answers the same, without the native call.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean source, int resId) {
        return false;
    }
}
