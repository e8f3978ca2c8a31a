/*
 * Picasso transformation that center-crops an image to a 16:9 aspect ratio. Images already within
 * 0.02 of that ratio are returned unchanged. Taller images lose rows evenly from top and bottom,
 * and wider images lose columns evenly from both sides.
 */
package com.solvatra.chilis.utilities;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

class SixteenNineCropTransformation implements Transformation {

    private static final double RATIO = (double)16/9;
    private static final double DELTA = 0.02;

    public SixteenNineCropTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {

        double aspectRatio = (double)source.getWidth()/source.getHeight();

        // The accepted band is roughly 1.7578 to 1.7978; a 1920x1080 image (1.7778) is returned as
        // is.
        if ((aspectRatio < (RATIO + DELTA) && (aspectRatio > (RATIO - DELTA)))){
            return source;
        }

        int x;
        int y;
        int finalWidth;
        int finalHeight;

        if (aspectRatio < RATIO){
            x = 0;
            finalWidth = source.getWidth();
            // Example: 1000x1000 keeps the full width, height (int)(1000/1.7778)=562, and starts
            // at y=(1000-562)/2=219.
            finalHeight = (int)(source.getWidth()/RATIO);
            y = (source.getHeight()-finalHeight)/2;
        } else {
            y = 0;
            finalHeight = source.getHeight();
            // Example: 2000x900 keeps the full height, width (int)(900*1.7778)=1600, and starts at
            // x=200.
            finalWidth = (int) (source.getHeight() * RATIO);
            x = (source.getWidth()-finalWidth)/2;
        }

        Bitmap result = Bitmap.createBitmap(source, x, y, finalWidth, finalHeight);
        // createBitmap can return the source itself, which must not be recycled; a new bitmap
        // means the source is recycled as Picasso expects.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override public String key() {
        return "sixteenNine()";
    }
}
