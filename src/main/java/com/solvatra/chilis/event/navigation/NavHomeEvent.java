/*
 * Carries a request to return to the home screen, with optional dashboard refresh flags and a
 * cart-reset switch. resetCart starts as false, so only the two-argument constructor can change
 * it; refreshFlags stays null unless a constructor supplies it.
 */
package com.solvatra.chilis.event.navigation;

import com.solvatra.chilis.event.BusEvent;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;

import java.util.EnumSet;

public class NavHomeEvent implements BusEvent {

    private Boolean resetCart = false;
    private EnumSet<HomeDashboardRefreshFlag> refreshFlags;

    public EnumSet<HomeDashboardRefreshFlag> getRefreshFlags() {
        return refreshFlags;
    }

    public Boolean getResetCart() {
        return resetCart;
    }

    public NavHomeEvent() {}

    public NavHomeEvent(EnumSet<HomeDashboardRefreshFlag> refreshFlags) {
        this.refreshFlags = refreshFlags;
    }

    public NavHomeEvent(EnumSet<HomeDashboardRefreshFlag> refreshFlags, Boolean resetCart) {
        this.refreshFlags = refreshFlags;
        this.resetCart = resetCart;
    }

}
