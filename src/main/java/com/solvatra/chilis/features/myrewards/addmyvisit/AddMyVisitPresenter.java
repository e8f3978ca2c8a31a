/*
 * Presenter contract for the add-my-visit screens: one restaurant search taking an address string.
 */
package com.solvatra.chilis.features.myrewards.addmyvisit;

import com.solvatra.chilis.mvp.Presenter;

public interface AddMyVisitPresenter extends Presenter<AddMyVisitBaseView> {

    public void searchForRestaurantByAddress(String address);

}
