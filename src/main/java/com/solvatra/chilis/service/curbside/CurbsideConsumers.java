/*
 * Builds RxJava consumers for the results of curbside order requests. The error consumer sends
 * throwables through ErrorUtils and shows alert messages. The success consumer reconciles each
 * fetched order with CurbsideState, CurbsideFeedbackState and the geofence service. A missing
 * order, or one whose feedback was already given, clears the stored order and all geofences. A
 * completed, cancelled or errored order may be recorded for feedback, and a restaurant geofence is
 * kept only while the order's status is ORDERPLACED.
 */
package com.solvatra.chilis.service.curbside;

import androidx.annotation.NonNull;

import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.ErrorUtils;

import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.time.DateUtils;

import java.util.Date;

public final class CurbsideConsumers {

    private static final String TAG = CurbsideConsumers.class.getCanonicalName();


    /**
     * HTTP errors reach the inner handler, which shows the API message except for the one error
     * code compared below. If handling itself throws, the alert shows that throwable's own message
     * instead.
     */
    public static Consumer<Throwable> curbsideErrorConsumer(final ErrorUtils errorUtils) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               try {
                   errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                       @Override
                       public void handle(@NonNull ApiError apiError) throws Exception {
                           // Putting the literal first means a null error code still reaches the
                           // alert instead of throwing.
                           if(!"CUR-00054".equals(apiError.getCode())) {
                               errorUtils.showAlertMessage(apiError.getMessage());
                           }

                       }
                   });
               }
               catch (Throwable t){
                   errorUtils.showAlertMessage(t.getMessage());
               }
            }
        };
    }

    public static Consumer<CurbsideOrder> curbsideSuccessConsumer(final AccountState accountState, final CurbsideState curbsideState, final CurbsideFeedbackState curbsideFeedbackState, final CurbsideGeofenceService curbsideGeofenceService) {
        return new Consumer<CurbsideOrder>() {
            @Override
            public void accept(CurbsideOrder curbsideOrder) throws Exception {
                // No order means nothing is active, so the stored order and every geofence are
                // cleared before returning.
                if (curbsideOrder == null) {
                    curbsideState.setCurbsideOrder(null);
                    curbsideGeofenceService.removeGeofences();
                    return;
                }

                // Finished orders, meaning completed, cancelled or errored, are candidates for the
                // feedback prompt.
                if (curbsideOrder.getCheckInStatus() == CurbsideCheckInStatus.COMPLETED || CurbsideState.isOrderCancelledOrError(curbsideOrder)) {
                    boolean noExistingFeedbackOrder = curbsideFeedbackState.getCurbsideOrderForFeedback() == null;

                    // A stored feedback order is replaced only by a later one. For example, a
                    // stored ready time of 1000 ms and an incoming ready time of 2000 ms makes
                    // this true.
                    boolean isNewOrder = curbsideFeedbackState.isActive() &&
                            curbsideFeedbackState.getCurbsideOrderForFeedback().getOrderReadyTimeInMs() < curbsideOrder.getReadyTimeAsDate().getTime();

                    // The feedback record stores the profile phone, so it is written only for an
                    // active account that has a profile.
                    if ((noExistingFeedbackOrder || isNewOrder) && accountState.isActive() && accountState.getAccount().getMcaProfile() != null) {
                        curbsideFeedbackState.setCurbsideOrderForFeedback(accountState.getAccount().getMcaProfile().getPhone(),
                                                                          curbsideOrder.getId(),
                                                                          curbsideOrder.getReadyTimeAsDate().getTime());
                    }
                }

                // If this order is the one already used for feedback and feedback was given, the
                // order is dropped rather than kept. Its id is dereferenced here, so a non-null id
                // is expected.
                if (curbsideFeedbackState.isActive() && curbsideOrder.getId().equals(curbsideFeedbackState.getCurbsideFeedbackOrderId()) &&
                        curbsideFeedbackState.getCurbsideOrderForFeedback().wasFeedbackGiven()) {
                    curbsideState.setCurbsideOrder(null);
                    curbsideGeofenceService.removeGeofences();
                } else {
                    curbsideState.setCurbsideOrder(curbsideOrder);

                    if (curbsideOrder.getCheckInStatus() == CurbsideCheckInStatus.ORDERPLACED) {
                        // The geofence lives until 12 hours after the ready time, and the timeout
                        // is the milliseconds left from now. A ready time 2 hours ago gives 10 h,
                        // which is 36,000,000 ms. A ready time more than 12 hours ago gives a
                        // negative value.
                        Date expirationDate = DateUtils.addHours(curbsideOrder.getReadyTimeAsDate(), 12);
                        long timeToExpiration = expirationDate.getTime() - System.currentTimeMillis();

                        // With CurbsideGeofenceServiceImpl, a repeat call for the same order id
                        // returns early, so repeated successes do not register the geofence again.
                        curbsideGeofenceService.addGeofenceFromLatLng(curbsideOrder.getId(),
                                                                      curbsideOrder.getRestaurantLatitude(),
                                                                      curbsideOrder.getRestaurantLongitude(),
                                                                      timeToExpiration);
                    } else {
                        // Any status other than ORDERPLACED no longer needs arrival detection, so
                        // all geofences are removed.
                        curbsideGeofenceService.removeGeofences();
                    }
                }
            }
        };
    }
}
