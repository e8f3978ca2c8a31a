/*
 * Holds one More menu entry as an id plus string and drawable resource ids, and groups the id
 * constants for the signed-in and signed-out menus.
 */
package com.solvatra.chilis.features.more;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * An entry of the More menu.
 */
public class MoreMenuItem {

    private final int id;
    @StringRes
    private final int titleResourceId;
    @DrawableRes
    private final int icon;

    /**
     * Creates a new MoreMenuItem Instance.
     *
     * @param id    the item id
     * @param title the title string resource
     * @param icon  the icon drawable resource
     */
    public MoreMenuItem(int id,
                        @StringRes int title,
                        @DrawableRes int icon) {
        this.id = id;
        this.titleResourceId = title;
        this.icon = icon;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Resolves the title through the given context on each call, so it follows that context's
     * current resources.
     */
    public String getTitle(Context context) {
        return context.getString(titleResourceId);
    }

    @StringRes
    public int getTitleResourceId() {
        return titleResourceId;
    }

    /**
     * Signed-in ids run from 11 to 20 and signed-out ids from 1 to 6, so the two sets never share
     * a value.
     */
    public static class LoggedInID {
        public static final int Menu = 11;
        public static final int MyAccount = 12;
        public static final int OrderHistory = 13;
        public static final int GiftCards = 15;
        public static final int FAQs = 16;
        /**
         * SignOut is 14 although it is declared after FAQs at 16, so the numbers do not follow
         * declaration order.
         */
        public static final int SignOut = 14;
        public static final int TermsAndConditions = 17;
        public static final int PrivacyPolicy = 18;
        public static final int RewardsTermsAndConditions = 19;
        public static final int deleteAccount = 20;
    }

    public static class LoggedOutID {
        public static final int Menu = 1;
        public static final int GiftCards = 2;
        public static final int FAQs = 3;
        public static final int TermsAndConditions = 4;
        public static final int PrivacyPolicy = 5;
        public static final int RewardsTermsAndConditions = 6;
    }
}
