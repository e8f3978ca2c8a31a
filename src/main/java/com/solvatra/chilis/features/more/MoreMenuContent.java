/*
 * Builds, once when the class loads, the fixed More menu entries for signed-in and signed-out
 * users. Each entry goes into an ordered list, which sets its display position, and into a map
 * keyed by its id. One helper per audience adds to both, so the list and the map stay in step.
 */
package com.solvatra.chilis.features.more;

import android.util.SparseArray;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.more.MoreMenuItem.LoggedInID;
import com.solvatra.chilis.features.more.MoreMenuItem.LoggedOutID;

import java.util.ArrayList;

/**
 * The entries of the More menu for logged-in and logged-out users.
 */
public final class MoreMenuContent {

    /**
     * A list of menu items, depending upon whether or not the user is logged in.
     */
    public static ArrayList<MoreMenuItem> LOGGED_IN_ITEMS = new ArrayList<>();
    public static ArrayList<MoreMenuItem> LOGGED_OUT_ITEMS = new ArrayList<>();

    /**
     * Menu items keyed by id, for logged-in and logged-out users.
     */
    private static SparseArray<MoreMenuItem> LOGGED_IN_ITEM_MAP = new SparseArray<MoreMenuItem>();
    private static SparseArray<MoreMenuItem> LOGGED_OUT_ITEM_MAP = new SparseArray<MoreMenuItem>();

    static {
        addLoggedInItem(new MoreMenuItem(LoggedInID.MyAccount, R.string.more_my_account, R.drawable.ic_account));
        addLoggedInItem(new MoreMenuItem(LoggedInID.OrderHistory, R.string.more_order_history, R.drawable.ic_reorder));
        addLoggedInItem(new MoreMenuItem(LoggedInID.GiftCards, R.string.more_gift_cards, R.drawable.ic_gift_card));
        addLoggedInItem(new MoreMenuItem(LoggedInID.FAQs, R.string.more_faqs, R.drawable.ic_faqs));
        addLoggedInItem(new MoreMenuItem(LoggedInID.TermsAndConditions, R.string.more_terms_conditions, R.drawable.ic_terms));
        addLoggedInItem(new MoreMenuItem(LoggedInID.PrivacyPolicy, R.string.more_privacy_policy, R.drawable.ic_terms));
        addLoggedInItem(new MoreMenuItem(LoggedInID.RewardsTermsAndConditions, R.string.more_rewards_terms_conditions, R.drawable.ic_terms));
        addLoggedInItem(new MoreMenuItem(LoggedInID.SignOut, R.string.more_sign_out, R.drawable.ic_account));
        addLoggedInItem(new MoreMenuItem(LoggedInID.deleteAccount, R.string.more_delete_account_title, R.drawable.ic_account));

        // The signed-out menu holds only the five general entries, using ids 2 to 6 from the
        // LoggedOutID range.
        addLoggedOutItem(new MoreMenuItem(LoggedOutID.GiftCards, R.string.more_gift_cards, R.drawable.ic_gift_card));
        addLoggedOutItem(new MoreMenuItem(LoggedOutID.FAQs, R.string.more_faqs, R.drawable.ic_faqs));
        addLoggedOutItem(new MoreMenuItem(LoggedOutID.TermsAndConditions, R.string.more_terms_conditions, R.drawable.ic_terms));
        addLoggedOutItem(new MoreMenuItem(LoggedOutID.PrivacyPolicy, R.string.more_privacy_policy, R.drawable.ic_terms));
        addLoggedOutItem(new MoreMenuItem(LoggedOutID.RewardsTermsAndConditions, R.string.more_rewards_terms_conditions, R.drawable.ic_terms));
    }

    /**
     * Private so the class is used only through its static members.
     */
    private MoreMenuContent() {
    }

    private static void addLoggedInItem(MoreMenuItem item) {
        LOGGED_IN_ITEMS.add(item);
        // SparseArray.put replaces an earlier entry with the same id, so a repeated id would leave
        // one map entry but two list entries.
        LOGGED_IN_ITEM_MAP.put(item.getId(), item);
    }

    private static void addLoggedOutItem(MoreMenuItem item) {
        LOGGED_OUT_ITEMS.add(item);
        LOGGED_OUT_ITEM_MAP.put(item.getId(), item);
    }

}
