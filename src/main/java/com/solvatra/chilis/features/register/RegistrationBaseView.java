package com.solvatra.chilis.features.register;

import com.solvatra.chilis.mvp.View;

/**
 * View that is given an MCARegistrationPresenter.
 */
public interface RegistrationBaseView extends View {
    /**
     * Gives the implementing view the shared MCARegistrationPresenter.
     */
    void setPresenter(MCARegistrationPresenter presenter);
}
