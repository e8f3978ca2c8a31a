/*
 * Defines the promotion card view: the header texts, the call-to-action wiring, image loading, the
 * welcome message, login button visibility and access to its presenter.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.home.Promotion;

public interface PromoCardView extends DashboardCardView {

    PromoCardPresenter getPresenter();

    void setCta(String actionButtonText, String actionUrl);
    void setHeader(String header);
    void setHeaderMessage(String preheader, String header, String postheader);
    void setImage(String url, String base64ImageData);
    void setImage(boolean isLoading, Promotion promotion);
    /**
     * The boolean chooses between a curbside-arrival greeting and a templated greeting that uses
     * the given name.
     */
    void setWelcomeMessage(String welcomeMessage, boolean hasActiveCurbside);
    void showLoginButton(boolean show);
}
