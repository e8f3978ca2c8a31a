/*
 * Holds the user's favorites both as a FavoriteList and as a plain list, plus a loading flag.
 * Every setter posts a StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FavoriteState implements AppState
{

    private FavoriteList favoriteList;

    private List<Favorite> favorites;

    /**
     * Public as well as exposed through isLoading(), so writing the field directly skips the bus
     * event that setIsLoading posts.
     */
    public boolean isLoading;

    public FavoriteList getFavoriteList()
    {
        return favoriteList;
    }

    public List<Favorite> getFavorites()
    {
        return favorites;
    }

    @Override
    public boolean isActive()
    {

        // CollectionUtils.isEmpty treats null as empty, so an unset list is inactive; favoriteList
        // plays no part here.
        return !CollectionUtils.isEmpty(favorites);
    }

    public boolean isLoading()
    {
        return isLoading;
    }

    public void setFavoriteList(FavoriteList favoriteList)
    {
        this.favoriteList = favoriteList;
        BusProvider.post(new StateUpdatedEvent());
    }

    public void setFavorites(List<Favorite> favorites)
    {
        this.favorites = favorites;
        BusProvider.post(new StateUpdatedEvent());
    }

    public void setIsLoading(boolean isLoading)
    {
        this.isLoading = isLoading;
        BusProvider.post(new StateUpdatedEvent());
    }
}
