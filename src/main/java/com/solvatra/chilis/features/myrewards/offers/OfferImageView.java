package com.solvatra.chilis.features.myrewards.offers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A fixed aspect ratio view for offer images.
 */

public class OfferImageView extends AppCompatImageView {

    /**
     * Target width-to-height ratio. For example, a width of 300 px gives a height of 200 px.
     */
    private static final double RATIO = 1.5;
    private static final double DELTA = 0.02;

    public OfferImageView(Context context) {
        super(context);
    }

    public OfferImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Allow a ratio within DELTA of RATIO.
        double imageAspectRatio = (double)width / (double)height;
        // Ratios strictly within 1.48 to 1.52 are kept, so 301x200 (1.505) stays as is. A zero
        // height gives Infinity or NaN, which fails the test, so the height is recomputed and
        // truncated to an int.
        if (imageAspectRatio > RATIO - DELTA && imageAspectRatio < RATIO + DELTA) {
            // keep the original dimensions
            setMeasuredDimension(width, height);
        } else {
            // change height to force aspect ratio
            setMeasuredDimension(width, (int) (width / RATIO));
        }
    }
}
