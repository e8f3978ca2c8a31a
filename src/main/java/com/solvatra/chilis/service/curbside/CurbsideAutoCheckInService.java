/*
 * Decides whether the active curbside order qualifies for automatic check-in, reading the order
 * and the user's proximity from one shared static card model. hasActiveCurbsideOrder gates both
 * public checks. isTimeForCurbsideAutoCheckIn tests only a window around the order's ready time,
 * and canCurbsideAutoCheckIn also requires the user to be close to the restaurant.
 */
package com.solvatra.chilis.service.curbside;

import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModelImpl;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.utilities.Utils;

import java.util.Calendar;

public class CurbsideAutoCheckInService {

    /**
     * Shared by every method here, so replacing this static instance changes what all three checks
     * read.
     */
    public static CurbsideNotArrivedCardModel curbsideNotArrivedCardModel = new CurbsideNotArrivedCardModelImpl();

    public static boolean canCurbsideAutoCheckIn(){

        // The window runs from 15 minutes before to 15 minutes after the ready time; for a ready
        // time of 18:00 it spans 17:45 to 18:15. hasActiveCurbsideOrder is evaluated first, so the
        // ready date is known to be non-null before it is shifted.
        if(hasActiveCurbsideOrder() && curbsideNotArrivedCardModel.isUserCloseToRestaurant() && Utils.isDateTimeInBetween(Utils.addMinutesToDate(-15,curbsideNotArrivedCardModel.getActiveCurbsideOrder().getReadyTimeAsDate()),Utils.addMinutesToDate(15,curbsideNotArrivedCardModel.getActiveCurbsideOrder().getReadyTimeAsDate()),Calendar.getInstance().getTime())){
            return true;
        }

        return false;
    }

    public static boolean hasActiveCurbsideOrder() {
        // Needs an order with status ORDERPLACED, a non-empty id and oloId, and a ready time. The
        // getter is called again for each test, and the first null check short-circuits the later
        // calls.
        return (curbsideNotArrivedCardModel.getActiveCurbsideOrder() != null) &&
                (curbsideNotArrivedCardModel.getActiveCurbsideOrder().getCheckInStatus() == CurbsideCheckInStatus.ORDERPLACED) &&
                (curbsideNotArrivedCardModel.getActiveCurbsideOrder().getId() != null && !curbsideNotArrivedCardModel.getActiveCurbsideOrder().getId().isEmpty()) &&
                (curbsideNotArrivedCardModel.getActiveCurbsideOrder().getOloId() != null && !curbsideNotArrivedCardModel.getActiveCurbsideOrder().getOloId().isEmpty()) &&
                (curbsideNotArrivedCardModel.getActiveCurbsideOrder().getReadyTimeAsDate() != null);

    }

    public static boolean isTimeForCurbsideAutoCheckIn(){

        // Same ready-time window as canCurbsideAutoCheckIn, without the proximity requirement.
        if(hasActiveCurbsideOrder() && Utils.isDateTimeInBetween(Utils.addMinutesToDate(-15,curbsideNotArrivedCardModel.getActiveCurbsideOrder().getReadyTimeAsDate()),Utils.addMinutesToDate(15,curbsideNotArrivedCardModel.getActiveCurbsideOrder().getReadyTimeAsDate()),Calendar.getInstance().getTime())){
            return true;
        }

        return false;
    }


}
