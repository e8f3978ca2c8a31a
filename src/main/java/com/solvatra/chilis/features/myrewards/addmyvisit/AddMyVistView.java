/*
 * Callbacks for the three outcomes of a restaurant search: an ApiError, an empty result, or a
 * usable list.
 */
package com.solvatra.chilis.features.myrewards.addmyvisit;

import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.restaurant.Restaurant;

import java.util.List;

public interface AddMyVistView extends AddMyVisitBaseView {
    void restaurantsSearchError(ApiError apiError);

    /**
     * Receives the result list when the search found no restaurant.
     */
    void noRestaurntSearchFound(List<Restaurant> response);

    void proceedRestaurantsSearchResult(List<Restaurant> response);
}
