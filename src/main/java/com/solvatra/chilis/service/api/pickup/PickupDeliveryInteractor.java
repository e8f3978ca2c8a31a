/*
 * Exposes pickup-time and delivery-estimate lookups that take plain strings, hiding the request
 * body.
 */
package com.solvatra.chilis.service.api.pickup;

import com.solvatra.chilis.model.DeliveryEstimateResponse;
import com.solvatra.chilis.model.PickupResponse;

import io.reactivex.Observable;

public interface PickupDeliveryInteractor {
    Observable<PickupResponse> getRestaurantPickupTime(String restId, String orderType);

    Observable<DeliveryEstimateResponse> queryDeliveryEstimate(String deliveryAddress, String restaurantId);
}
