/*
 * Draws a divider drawable between RecyclerView rows. getItemOffsets reserves a gap the height of
 * the drawable above every row after the first. onDraw paints the drawable under each visible
 * child except the last, across the list's padded width.
 */
package com.solvatra.chilis.utilities;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //We can supply forced insets for each item view here in the Rect
        int childPosition = parent.getChildAdapterPosition(view);

        // Adapter position 0 gets no gap; a view with no adapter position (-1) still gets one.
        if (childPosition == 0) {
            return;
        }

        outRect.top = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        //We get the childCount, but we do not need to draw a divider after the last item
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child bottom of 100 with a bottom margin of 0 and a 2 px drawable gives
            // bounds from 100 to 102, which fills the 2 px top gap reserved for the next row.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            mDivider.draw(c);
        }
    }
}
