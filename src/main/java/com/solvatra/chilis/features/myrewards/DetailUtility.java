/*
 * Sets a collapsing toolbar's title and styles it. The expanded text shrinks in two steps for
 * longer titles, and both states then get white text with the app's fonts: semi-bold when
 * collapsed, regular when expanded.
 */
package com.solvatra.chilis.features.myrewards;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DetailUtility {

    /**
     * title must not be null, since its length is read; a 25-character title gets the small
     * appearance.
     */
    public static void setCollapsingToolbarTitle(String title, CollapsingToolbarLayout detailCollaps) {
        detailCollaps.setTitle(title);
        // Longer titles get a smaller expanded text appearance.
        if (title.length() >= 20) {
            detailCollaps.setExpandedTitleTextAppearance(R.style.TextAppearance_ExpandedSmall);
        } else if (title.length() >= 14) {
            // Titles of 14 to 19 characters; shorter ones keep the appearance set by the layout.
            detailCollaps.setExpandedTitleTextAppearance(R.style.TextAppearance_ExpandedMedium);
        }

        // Runs for every title, whatever its length.
        updateToolbarTypefaces(detailCollaps);
    }

    /**
     * Update collapsing toolbar's typefaces and title colors.
     */
    private static void updateToolbarTypefaces(CollapsingToolbarLayout toolbar) {

        // The default collapsed state.
        toolbar.setCollapsedTitleTextColor(Color.WHITE);

        // The default expanded state.
        toolbar.setExpandedTitleColor(Color.WHITE);

        // Custom Font.
        Typeface semiBold = ResourcesCompat.getFont(ChilisApp.getInstance(), R.font.montserrat_semibold);
        toolbar.setCollapsedTitleTypeface(semiBold);

        // Custom Font
        Typeface regular = ResourcesCompat.getFont(ChilisApp.getInstance(), R.font.montserrat);
        toolbar.setExpandedTitleTypeface(regular);
    }

}
