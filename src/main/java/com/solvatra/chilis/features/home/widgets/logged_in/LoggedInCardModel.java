/*
 * Declares the data side of the signed-in home card: a stream of loyalty offers to fetch and the
 * current loyalty account, plus the view-type code that identifies this card.
 */
package com.solvatra.chilis.features.home.widgets.logged_in;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.LoyaltyOffer;

import io.reactivex.Observable;

import java.util.List;

public interface LoggedInCardModel extends DashboardCardModel {

    /* The view-type code */
    int VIEW_TYPE = 11;

    //---------------------------------------------------------------------------------------------
    // Public API
    //---------------------------------------------------------------------------------------------

    Observable<List<LoyaltyOffer>> fetchOffers();

    LoyaltyAccount getAccount();

}
