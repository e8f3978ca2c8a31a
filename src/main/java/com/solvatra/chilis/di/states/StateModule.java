/*
 * Declares how each app-wide state object is created: fifteen @Provides methods, all marked
 * singleton, each building its state with new. Only AppFeedbackState and CurbsideFeedbackState
 * need a dependency, a Context that the caller supplies; the other methods take no arguments.
 * StateModule$$ModuleAdapter calls these methods from inside its providers.
 */
package com.solvatra.chilis.di.states;

import android.content.Context;

import com.solvatra.chilis.features.dinein.state.DineInGeofenceState;
import com.solvatra.chilis.features.dinein.state.DineInState;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.AppFeedbackState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.FavoriteState;
import com.solvatra.chilis.states.GeofenceState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.PickupState;
import com.solvatra.chilis.states.PromoState;
import com.solvatra.chilis.states.RecentOrderState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

/**
 * Keeps no fields, so calling a method twice returns two separate objects. Any reuse of a single
 * instance has to come from outside this class.
 */
@Module
public class StateModule {

    @Provides(singleton = true)
    public CurbsideState provideCurbsideState() {
        return new CurbsideState();
    }

    @Provides(singleton = true)
    public AppFeedbackState provideAppFeedbackState(Context context) {
        return new AppFeedbackState(context);
    }

    @Provides(singleton = true)
    public DeliveryState provideDeliveryState() {
        return new DeliveryState();
    }

    @Provides(singleton = true)
    public PickupState providePickupState() {
        return new PickupState();
    }

    @Provides(singleton = true)
    public PromoState providePromoState() {
        return new PromoState();
    }

    @Provides(singleton = true)
    public FavoriteState provideFavoriteState() {
        return new FavoriteState();
    }

    @Provides(singleton = true)
    public AccountState provideAccountState() {
        return new AccountState();
    }

    @Provides(singleton = true)
    public RecentOrderState provideRecentOrderState() {
        return new RecentOrderState();
    }

    @Provides(singleton = true)
    public RestaurantState provideRestaurantState() {
        return new RestaurantState();
    }

    @Provides(singleton = true)
    public GeofenceState provideGeofenceState() {
        return new GeofenceState();
    }

    @Provides(singleton = true)
    public UserLocationState provideUserLocationState() {
        return new UserLocationState();
    }

    /**
     * This is the second and last method that needs a Context; it mirrors provideAppFeedbackState.
     */
    @Provides(singleton = true)
    public CurbsideFeedbackState provideCurbsideFeedbackState(Context context) {
        return new CurbsideFeedbackState(context);
    }

    /**
     * Named provideNoWaitState although it returns NoWaitInLineState; the adapter calls it by this
     * exact name.
     */
    @Provides(singleton = true)
    public NoWaitInLineState provideNoWaitState() {
        return new NoWaitInLineState();
    }

    @Provides(singleton = true)
    public DineInGeofenceState provideDineInGeofenceState() {
        return new DineInGeofenceState();
    }

    @Provides(singleton = true)
    public DineInState provideDineInState() {
        return new DineInState();
    }

}
