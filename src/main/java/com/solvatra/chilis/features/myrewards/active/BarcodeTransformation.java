/*
 * Picasso Transformation that swaps the loaded bitmap for a preview built by RedeemRewardUtility:
 * the reward's asset image with its barcode drawn on top. The application context is kept so the
 * transformation does not hold an activity.
 */
package com.solvatra.chilis.features.myrewards.active;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;

public class BarcodeTransformation implements Transformation {
    private LoyaltyActiveReward activeReward;
    private Context context;

    public BarcodeTransformation(final Context context, final LoyaltyActiveReward activeReward) {
        this.context = context.getApplicationContext();
        this.activeReward = activeReward;
    }

    @Override
    public Bitmap transform(final Bitmap bitmap) {
        // Builds or rebuilds the preview file on every call, ignoring the pixels of the incoming
        // bitmap.
        File barcodeImageFile = RedeemRewardUtility.decodeBarcodePreviewImageToFile(context, activeReward);

        try {
            Bitmap barcodePreview = Picasso.with(context).load(barcodeImageFile).get();
            // Picasso requires the input to be recycled when a different bitmap is returned.
            bitmap.recycle();
            return barcodePreview;
        } catch (IOException e) {
            // If loading the preview fails, the untouched input is returned, which Picasso permits
            // without recycling.
            return bitmap;
        }
    }

    @Override
    public String key() {
        // Picasso caches transformed results by this key, so two reward objects with equal hash
        // codes share one cached preview.
        return "barcodeImage(" + activeReward.hashCode() + ")";
    }
}
