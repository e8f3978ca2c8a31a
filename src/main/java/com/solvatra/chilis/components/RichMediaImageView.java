/*
 * Sizes an image view so its height is its measured width divided by 16/9. The width comes from
 * the normal image-view measure pass, and only the height is replaced.
 */
package com.solvatra.chilis.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for promotion and challenge art: its height follows its width at 16:9.
 */
public class RichMediaImageView extends AppCompatImageView {

    /**
     * Kept as a float so that the division in onMeasure keeps its fraction until Math.round runs.
     */
    private static final float RATIO = 16f / 9f;

    public RichMediaImageView(Context context) {
        super(context);
    }

    public RichMediaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RichMediaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For a width of 320 px, 320 / (16/9) gives 180 px. For 100 px, 100 / 1.777… gives 56.25,
        // which rounds to 56. The height spec passed in does not affect the result.
        setMeasuredDimension(width, Math.round(width / RATIO));
    }
}
