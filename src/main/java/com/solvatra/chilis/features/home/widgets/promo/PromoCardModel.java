/*
 * Declares the promotion card model, which exposes the signed-in loyalty account, the current
 * promotion and whether the promotion is still loading.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.home.Promotion;

public interface PromoCardModel extends DashboardCardModel {

    int VIEW_TYPE = 80;

    LoyaltyAccount getAccount();
    Promotion getPromotion();
    boolean isLoading();
}
