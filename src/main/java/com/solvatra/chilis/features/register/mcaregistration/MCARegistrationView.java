/*
 * Callbacks through which the registration presenter reports the phone and email availability
 * check to its screen.
 */
package com.solvatra.chilis.features.register.mcaregistration;

import com.solvatra.chilis.features.register.RegistrationBaseView;

public interface MCARegistrationView extends RegistrationBaseView {

    void continueRegistration();

    void errorContinueRegistration();

    void errorFromProcess(String message);
}
