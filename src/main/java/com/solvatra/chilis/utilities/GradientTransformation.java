/*
 * Picasso transformation that darkens an image with a vertical gradient. It copies the source into
 * a mutable ARGB_8888 bitmap, recycles the source, and paints a top-to-bottom linear gradient over
 * the copy. By default the top 78% stays unchanged and the rest fades toward a translucent black.
 */
package com.solvatra.chilis.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

public class GradientTransformation implements Transformation {
    /**
     * 0x0000000 is fully transparent, and positions are fractions of the height. LinearGradient
     * needs the colors and positions arrays to have the same length.
     */
    private int[] mColors = new int[]{0x0000000, Color.parseColor("#88000000")};
    private float[] mPositions = new float[]{0.78f, 1};

    public GradientTransformation() {
    }

    public GradientTransformation(final float gradientPosition) {
        // Changes only the start of the fade; the array is created anew for each instance.
        mPositions[0] = gradientPosition;
    }

    public GradientTransformation(final int[] colors,
                                              final float[] positions) {
        mColors = colors;
        mPositions = positions;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        int height = source.getHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap transformBitmap = source.copy(config, true);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();

        // Make sure the ARGB_8888 copy has an alpha channel
        transformBitmap.setHasAlpha(true);

        // Example: for a 1000 px tall image the default gradient is clear down to y=780 and
        // reaches #88000000 at y=1000; CLAMP holds the end colors beyond those points.
        final Shader mShader = new LinearGradient(0.f, 0.f, 0.f, height, mColors, mPositions, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(mShader);
        // SRC_ATOP paints only where the image already has pixels and keeps their alpha, so
        // transparent areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        final Canvas canvas = new Canvas(transformBitmap);
        canvas.drawPaint(paint);

        return transformBitmap;
    }

    @Override
    public String key() {
        // Picasso tells cached results apart by this key. It includes the colors and positions.
        return "imageWithTitle()" + Arrays.toString(mColors) + Arrays.toString(mPositions);
    }
}
