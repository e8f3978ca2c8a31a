/*
 * Callbacks through which the registration presenter reports phone-availability checks and
 * restaurant-search outcomes to the screen, adding to the base registration view.
 */
package com.solvatra.chilis.features.register.registration;

import com.solvatra.chilis.features.register.RegistrationBaseView;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.restaurant.Restaurant;

import java.util.List;

public interface RegistrationView extends RegistrationBaseView {

    void proceedMCAPhoneAvailabilityError(String message);
    /**
     * RegisterFragment treats 0 as an existing account and 1 as an available number.
     */
    void proceedMCAPhoneAvailable(int result);

    void proceedRestaurantsSerchResult(List<Restaurant> dataList);
    void restaurantsSearchError(ApiError apiError);

    void noRestaurntSearchFound(List<Restaurant> dataList);

}
