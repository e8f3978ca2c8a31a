/*
 * Makes an image view square by measuring it as usual and then setting its height to the measured
 * width. The height constraint from the parent has no effect on the final size.
 */
package com.solvatra.chilis.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // This runs after super.onMeasure, so it overrides the height the superclass chose. A
        // measured width of 0 gives a 0 by 0 view.
        setMeasuredDimension(width, width);
    }
}
