/*
 * Holds the signed-in loyalty account in memory. The state is active whenever an account is set,
 * and each assignment, including null, posts a StateUpdatedEvent on the bus.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.utilities.BusProvider;

public final class AccountState implements AppState
{

    private LoyaltyAccount account;

    public LoyaltyAccount getAccount()
    {
        return account;
    }

    @Override
    public boolean isActive()
    {
        return account != null;
    }

    public void setAccount(LoyaltyAccount account)
    {
        this.account = account;
        BusProvider.post(new StateUpdatedEvent());
    }

}
