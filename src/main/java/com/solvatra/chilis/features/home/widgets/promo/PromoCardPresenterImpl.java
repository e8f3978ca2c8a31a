/*
 * Turns the promotion model into view updates. setModel first sets the image. With a promotion, it
 * then fills the header, the call-to-action and the login button; with no promotion, it falls back
 * to a welcome message. Taps become navigation events posted on the bus. attachView must come
 * before setModel, because every step writes to the view.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.utilities.BusProvider;

public class PromoCardPresenterImpl implements PromoCardPresenter {

    private PromoCardModel model;
    private PromoCardView view;


    /**
     * With a profile, the view greets the user by first name and hides the login button. Otherwise
     * an empty name is passed with the flag set to true, so the view shows its curbside-arrival
     * text and the login button appears.
     */
    private void showLogin() {

        LoyaltyAccount account = model.getAccount();

        if (account != null && account.getMcaProfile() != null) {

            McaProfile profile = account.getMcaProfile();

            view.setWelcomeMessage(profile.getFirstName(), false);
            view.showLoginButton(false);

        } else {
            view.setWelcomeMessage("", true);
            view.showLoginButton(true);
        }
    }

    @Override
    public void attachView(PromoCardView view) {
        this.view = view;
    }

    @Override
    public void onActionClicked() {
        BusProvider.post(new NavOrderTypeEvent());
    }

    @Override
    public void onLoginButtonClicked() {
        BusProvider.post(new NavMcrLoginEvent());
    }

    @Override
    public void setModel(PromoCardModel model) {

        this.model = model;
        // The promotion is read once, so the image call and the branch below see the same value.
        Promotion promotion = model.getPromotion();

        // set image
        view.setImage(model.isLoading(), promotion);

        if(promotion != null) {
            view.setHeaderMessage(promotion.getPreheader(), promotion.getHeader(), promotion.getPostheader());
            view.setCta(promotion.getCallToActionText(), promotion.getCallToActionUrl());

            LoyaltyAccount account = model.getAccount();

            // The login button stays hidden only when an account with a profile exists; a null
            // account or a null profile shows it.
            if (account != null && account.getMcaProfile() != null) {
                view.showLoginButton(false);

            } else {
                view.showLoginButton(true);
            }
        } else {

            // No promotion to show, fall back to the welcome message.
            showLogin();
        }
    }
}
