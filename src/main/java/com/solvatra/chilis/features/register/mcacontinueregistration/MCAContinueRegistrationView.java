/*
 * Callbacks that bring results back to the continue-registration screen: registration or login
 * failures as an ApiError, and shadow-login success or failure.
 */
package com.solvatra.chilis.features.register.mcacontinueregistration;

import com.solvatra.chilis.features.register.RegistrationBaseView;
import com.solvatra.chilis.model.ApiError;

public interface MCAContinueRegistrationView extends RegistrationBaseView {
     void onRegistrationError(final ApiError apiError);
    void ShadowLoginSuccess(String memberId, String registrationId);
    void shadowLoginError(String errorMessage);
    void onLoginError(final ApiError apiError);

}
