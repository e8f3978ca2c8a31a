/*
 * Turns a reward's Base64 barcode into a cached PNG file and composes preview images, working
 * through files in the app cache directory. decodeBarcodePreviewImageToFile calls the barcode
 * decoder, then draws that barcode onto the asset image and writes the result. All file-producing
 * methods are static synchronized, so they run one at a time across the class. Errors are
 * swallowed and the File is returned regardless.
 */
package com.solvatra.chilis.features.myrewards.active;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;

import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Instrumented
final class RedeemRewardUtility {

    private static final String TAG = RedeemRewardUtility.class.getName();

    public RedeemRewardUtility() {
    }

    /**
     * Files the barcode under the reward's fullCode, so rewards with the same fullCode share one
     * cached file.
     */
    public synchronized static File decodeBarcodeImageToFile(Context context, LoyaltyActiveReward activeReward) {
        return decodeBarcodeImageToFile(context, activeReward.fullCode, activeReward.barcodeImage);
    }

    public synchronized static File decodeBarcodePreviewImageToFile(Context context, LoyaltyActiveReward activeReward) {
        // Named from couponId and offerId; unlike the barcode file, it is rewritten on every call.
        File barcodePreviewImageFile = new File(context.getCacheDir(), activeReward.couponId + "_" + activeReward.offerId + "_barcode.png");

        Bitmap assetImage = null;
        FileOutputStream fos = null;

        try {
            // The downloaded bitmap is copied as mutable ARGB_8888 because a Canvas can only draw
            // into a mutable bitmap.
            assetImage = Picasso.with(context).load(activeReward.assetUrl).get().copy(Bitmap.Config.ARGB_8888, true);

            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setFilterBitmap(false);

            Canvas canvas = new Canvas(assetImage);

            File barcodeImageFile = decodeBarcodeImageToFile(context, activeReward);
            Bitmap barcodeImage = Picasso.with(context).load(barcodeImageFile).get();

            float assetImageWidth = assetImage.getWidth();
            float assetImageHeight = assetImage.getHeight();

            float barcodeImageWidth = barcodeImage.getWidth();
            float barcodeImageHeight = barcodeImage.getHeight();

            /* Scale the barcode image on the asset image to be 40% of the asset width/height */
            float scaledWidth = (assetImageWidth * 0.40f);
            // Scales width and height separately, so the barcode stretches if its aspect differs
            // from the asset's.
            float scaledHeight = (assetImageHeight * 0.40f);

            // The margins are 6% of the asset's size. The barcode sits in the top-right corner:
            // right edge inset by horizontalMargin, top edge by topMargin.
            float horizontalMargin = (assetImageWidth * 0.06f);
            float topMargin = (assetImageHeight * 0.06f);

            Matrix matrix = new Matrix();
            // Example: a 500x500 asset with a 144x144 barcode scales by 200/144 to 200x200, then
            // moves to x = 500 - 200 - 30 = 270, y = 30.
            matrix.postScale(scaledWidth / barcodeImageWidth, scaledHeight / barcodeImageHeight);
            matrix.postTranslate(assetImageWidth - scaledWidth - horizontalMargin, topMargin);

            canvas.drawBitmap(barcodeImage, matrix, paint);

            fos = new FileOutputStream(barcodePreviewImageFile);
            assetImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            assetImage.recycle();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }

        return barcodePreviewImageFile;
    }

    /**
     * Returns an existing file without decoding, so once fullCode has a file, a changed barcode
     * string is not picked up.
     */
    private synchronized static File decodeBarcodeImageToFile(final Context context, final String filename, final String imageString) {
        File barcodeImageFile = new File(context.getCacheDir(), filename + ".png");
        if (barcodeImageFile.exists())
            return barcodeImageFile;

        FileOutputStream fos = null;

        try {
            // Throws IllegalArgumentException on bad Base64, and decodeByteArray returns null on
            // unreadable image bytes; both end in the catch below.
            final byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inScaled = false;

            final Bitmap tmp = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length, options);
            // Forced to 144x144 with filtering off so barcode modules stay hard-edged instead of
            // blurred.
            Bitmap barcodeImage = Bitmap.createScaledBitmap(tmp, 144, 144, false);
            tmp.recycle();

            fos = new FileOutputStream(barcodeImageFile);
            barcodeImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }

        return barcodeImageFile;
    }

    /**
     * Splits the code into groups from the right, with insertions made right to left so earlier
     * offsets stay valid. Example: "ABCDEFGHIJKL" becomes "A-BCDE-FGHI-JKL". Codes shorter than 11
     * characters give a negative offset and throw StringIndexOutOfBoundsException.
     */
    public static String formatShortCode(final String shortCode) {
        StringBuilder formatted = new StringBuilder(shortCode);

        int shortCodeLength = formatted.length();
        formatted.insert(shortCodeLength - 3, "-");
        formatted.insert(shortCodeLength - 3 - 4, "-");
        formatted.insert(shortCodeLength - 3 - 4 - 4, "-");

        return formatted.toString();
    }
}
