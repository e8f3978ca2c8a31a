/*
 * Home-screen presenter bound to a HomeView, with lifecycle hooks and nearest-restaurant
 * selection.
 */
package com.solvatra.chilis.features.home;

import com.solvatra.chilis.mvp.Presenter;

public interface HomePresenter
        extends Presenter<HomeView>, Presenter.WithLifecycle
{
    void chooseNearestRestaurant();
}
