/*
 * Lists the operations a login screen exposes: input, credential and server errors, login success,
 * the login button state, and the forgot-password and fingerprint prompts.
 */
package com.solvatra.chilis.features.login;

import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.model.LoyaltyAccount;

public interface LoginView extends BaseView {
    void showInvalidUserPassword();

    void showPhoneNumberError();

    void showPasswordError();

    void showLoginError(String error);

    void goToForgotPasswordPage();

    void onLoginSuccess(LoyaltyAccount loginAccount);

    void setLoginButtonEnabled(boolean loginButtonEnabled);

    void showZioskError(String error);

    void showFingerprintAuthDialog();
}
