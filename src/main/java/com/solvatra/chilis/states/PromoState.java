/*
 * Holds the current promotion and a loading flag, and is active while a promotion is set. Both
 * setters post a StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.utilities.BusProvider;

public class PromoState implements AppState
{

    private Promotion promotion;

    /**
     * Public, so assigning it directly bypasses the event that setIsLoading posts.
     */
    public boolean isLoading;

    public Promotion getPromotion()
    {
        return promotion;
    }

    @Override
    public boolean isActive()
    {
        return promotion != null;
    }

    public boolean isLoading()
    {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading)
    {
        this.isLoading = isLoading;
        BusProvider.post(new StateUpdatedEvent());
    }

    public void setPromotion(Promotion promotion)
    {
        this.promotion = promotion;
        BusProvider.post(new StateUpdatedEvent());
    }
}
