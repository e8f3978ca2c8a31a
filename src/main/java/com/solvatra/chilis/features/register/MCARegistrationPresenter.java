/*
 * Contract between the registration views and their presenter: storing the sign-up profile,
 * checking phone and email availability, searching restaurants, and submitting the registration
 * with a password and a mobile opt-in flag.
 */
package com.solvatra.chilis.features.register;

import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.mvp.Presenter;

public interface MCARegistrationPresenter extends Presenter<RegistrationBaseView> {



  void proceedForRegistration(String password, boolean mobileOptin);
  void searchForRestaurantByAddress(String searchAddress);
  void setMCARegistrationProfile(McaProfile profile);
  McaProfile getMCARegistrationProfile();
  void verifyPhoneAvailability(String textInputEditText, Restaurant restaurant);
  void verifyPhoneEmailAvailablity(String textInputEditText,String emailAddress);
}
