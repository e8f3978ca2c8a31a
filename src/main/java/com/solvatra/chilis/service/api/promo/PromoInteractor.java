/*
 * Exposes the current promotion as a Maybe to its callers.
 */
package com.solvatra.chilis.service.api.promo;

import com.solvatra.chilis.model.home.Promotion;

import io.reactivex.Maybe;

public interface PromoInteractor {

    Maybe<Promotion> getCurrentPromotion();
}
