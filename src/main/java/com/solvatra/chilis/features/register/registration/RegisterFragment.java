/*
 * Registration screen that takes a phone number and a ZIP code, looks up nearby restaurants, and
 * passes a chosen location and phone number on for account creation. ZIP input, the search button
 * or the keyboard Go action call the presenter's restaurant search, and the results return through
 * the RegistrationView callbacks, which fill the location spinner. Choosing a spinner entry sets
 * favRestaurant, favStoreCode and favStoreZip. The continue button validates the form before
 * asking the presenter to check the phone number. A positive answer builds an McaProfile from that
 * shared state, hands it to the presenter and posts it on the event bus. The presenter arrives
 * through setPresenter, so it must be set before any search or check.
 */
package com.solvatra.chilis.features.register.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentRegisterBinding;
import com.solvatra.chilis.event.MCARegisterEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.register.MCARegistrationPresenter;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.McaAddress;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ChilisPhoneNumberTextWatcher;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.solvatra.chilis.utilities.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class RegisterFragment extends BaseFragment implements RegistrationView {

    public static final String TAG = RegisterFragment.class.getCanonicalName();
    private static final String COUNTRY_NAME = "US";
    private MCARegistrationPresenter mPresenter;
    private List<Restaurant> defaultRestaurantList = new ArrayList<Restaurant>();
    /**
     * Rebuilt on each search result; position 0 always holds the placeholder prompt row.
     */
    private ArrayAdapter<Restaurant> restaurantAdapter;
    /**
     * Latest search results with the placeholder at index 0, so its indexes match spinner
     * positions.
     */
    private List<Restaurant> dataList;
    /**
     * Last non-placeholder spinner choice, accepted even when the location is not enabled.
     */
    private Restaurant favRestaurant;
    private String favStoreCode;
    private String favStoreZip;
    private FragmentRegisterBinding viewBinding;
    /**
     * Runs the checks in order and stops at the first failure: phone present, phone valid, ZIP
     * present, a real location selected, location enabled, then all form fields valid. Only when
     * every check passes is the availability request sent.
     */
    private final View.OnClickListener continueButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftKeyboard();

            // Keeps only digits and dots, so "(555) 123-4567" becomes "5551234567" before it is
            // validated.
            String mobileNumber = viewBinding.mobilePhoneEdittext.getText().toString().replaceAll("[^\\d.]", "");
            String zipCode = viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString();

            if(Utils.isNullOrEmpty(mobileNumber)) {
                BusProvider.post(new SnackbarEvent(getString(R.string.error_phone_needed_for_availability)));
            } else if (!ValidationUtils.validatePhoneNumber(mobileNumber)) {
                viewBinding.mobilePhoneEdittext.setError(getResources().getString(R.string.nowait_error_invalid_phone));
                BusProvider.post(new SnackbarEvent(getResources().getString(R.string.nowait_error_invalid_phone)));
            } else if (Utils.isNullOrEmpty(zipCode)) {
                BusProvider.post(new SnackbarEvent("Zip code is required to find a location."));
            } else if (viewBinding.includedLocationsearch.favoriteChilisSpinner.getSelectedItemPosition() == 0) {
                BusProvider.post(new SnackbarEvent("You must select a location to continue."));
            } else if (verifySelectedRestaurant(favRestaurant)) {
                if (!ValidationUtils.validateFormFields(getAllChildren(viewBinding.registerLayout))) {
                    BusProvider.post(new SnackbarEvent(getString(R.string.error_invalid_input)));
                }
                else {
                    verifyPhoneAvailability(mobileNumber, favRestaurant);
                }
            }
        }
    };

    /**
     * Reacts to every edit of the ZIP field: empty text gets an inline error, and a length of
     * exactly 5 starts a search. Typing "75201" searches on the fifth digit, a sixth digit does
     * not, and deleting back to five digits searches again.
     */
    private TextWatcher zipCodeTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(Utils.isNullOrEmpty(s.toString())) {
                viewBinding.includedLocationsearch.favoriteChilisEdittext.setError(getString(R.string.error_zip_code_required));
            }
            if(s.toString().length() == 5) {
                hideSoftKeyboard();
                String zipCode = viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString();
                if(zipCode != null) {
                    mPresenter.searchForRestaurantByAddress(zipCode);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void afterTextChanged(Editable s) { }
    };
    /**
     * Ignores the event when no results exist, the index is past the list, or the ZIP field is
     * empty. For a real row it stores the restaurant but updates the store code and ZIP only when
     * the location is enabled, so a rejected choice leaves the earlier code and ZIP in place.
     */
    private AdapterView.OnItemSelectedListener favoriteChilisOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if(dataList != null && !dataList.isEmpty() && dataList.size() > i) {

                Restaurant currentRestaurant = dataList.get(i);
                if(StringUtils.isEmpty(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString())) {
                    return; // Don't do anything if there is not a search yet
                }
                if(i > 0) {
                    favRestaurant = currentRestaurant;
                    if(verifySelectedRestaurant(favRestaurant)) {
                        favStoreCode = favRestaurant.getId();
                        favStoreZip = favRestaurant.getAddress().getZipCode();
                    }
                }
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Search button; an empty ZIP field only posts a message.
     */
    private final View.OnClickListener favoriteChilisButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftKeyboard();
            if(Utils.isNullOrEmpty(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString())) {
                BusProvider.post(new SnackbarEvent("ZIP code is required to find a location."));
            } else {
                searchForRestaurantsByAddress();
            }
        }
    };
    /**
     * Route the keyboard's editor action to onEditorAction below.
     */
    private final TextView.OnEditorActionListener favoriteChilisOnEditorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);

    private void joinChilisEmailClub() {
        Intent intent = new Intent(getContext(), ChilisWebActivity.class);
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.URL", "http://www.emailclub.example/signup");
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.TITLE", "JOIN OUR EMAIL CLUB");
        startActivity(intent);
    }

    /**
     * Only the Go action starts a search and is consumed; any other action returns false so
     * default handling continues.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            searchForRestaurantsByAddress();
            return true;
        }
        return false;
    }
    /**
     * Positive button of the franchise dialog opens the email club sign-up page.
     */
    private void onSignUpClicked(DialogInterface dialog, int id){
        joinChilisEmailClub();
    }
    private static void onNotNowClicked(DialogInterface dialog, int id){
        dialog.dismiss();
    }

    public static Fragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Left empty; the presenter is injected through setPresenter instead.
     */
    @Override
    public void initializePresenter() {
    }

    /**
     * Searches with whatever the field holds, with no five-character check, unlike the text
     * watcher.
     */
    private void searchForRestaurantsByAddress(){
        if(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().length() == 0) {
            BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_address)));
        } else {
            hideSoftKeyboard();
            String zipCode = viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString();
            if(zipCode != null) {
                mPresenter.searchForRestaurantByAddress(zipCode);
            }
        }
    }

    /**
     * Any exception while building or showing the dialog, including requireActivity failing when
     * the fragment is detached, is caught and printed so the screen keeps running.
     */
    private void showFranchiseError(){

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(getString(R.string.registration_title))
                    .setMessage(getString(R.string.registration_message))
                    .setPositiveButton("Sign Up", (dialog, id) -> onSignUpClicked(dialog, id))
                    .setNegativeButton("Not Now", RegisterFragment::onNotNowClicked);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no presenter set, the request is silently dropped.
     */
    private void verifyPhoneAvailability(String phoneNumber, Restaurant restaurant){
        if(mPresenter != null){
            mPresenter.verifyPhoneAvailability(phoneNumber, restaurant);
        }
    }


    private boolean verifySelectedRestaurant(Restaurant restaurant) {
        if (restaurant == null) return false;
        if(!restaurant.isLoyaltyMcaEnabled()) {
            showFranchiseError();
            return false;//this restaurant is not yet mca enabled
        }
        return true;
    }

    ///////////////      MVP methods       ///////////////

    @Override
    public void noRestaurntSearchFound(List<Restaurant> dataList) {

        this.dataList = dataList;

        // Stores the empty-search list but shows only the placeholder list, then disables and
        // greys out the spinner.
        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, defaultRestaurantList);

        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_textfield_disabled));

        BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen adds no items to the options menu.
        this.setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Data-binding inflate; the binding is kept so the listeners can reach every view.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        ChilisApp.trackScreenName(Objects.requireNonNull(getActivity()), R.string.ga_screen_home_login_register);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewBinding.mobilePhoneEdittext.addTextChangedListener(new ChilisPhoneNumberTextWatcher(viewBinding.mobilePhoneEdittext));
        viewBinding.includedLocationsearch.favoriteChilisEdittext.addTextChangedListener(zipCodeTextWatcher);
        viewBinding.includedLocationsearch.favoriteChilisEdittext.setOnEditorActionListener(favoriteChilisOnEditorActionListener);
        viewBinding.includedLocationsearch.favoriteChilisSearchBtn.setOnClickListener(favoriteChilisButtonClickListener);

        // The placeholder list is cleared before the prompt is added, so a recreated view does not
        // end up with two prompt rows.
        Restaurant defaultRestaurant = new Restaurant();
        defaultRestaurant.setName(getString(R.string.location_dropdown_initial_option));
        defaultRestaurantList.clear();
        defaultRestaurantList.add(0, defaultRestaurant);

        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, defaultRestaurantList);

        viewBinding.includedLocationsearch.favoriteChilisSpinner.setOnItemSelectedListener(favoriteChilisOnItemSelectedListener);
        // Locked until a search succeeds and proceedRestaurantsSerchResult enables it.
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);

        viewBinding.continueRegisterButton.setOnClickListener(continueButtonClickListener);
        viewBinding.includedProgress.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void proceedMCAPhoneAvailabilityError(String message) {
        BusProvider.getInstance().post(new SnackbarEvent(message));
    }

    @Override
    public void proceedMCAPhoneAvailable(int result) {
        // Result 0 means an account already exists for the number and 1 means it is free; other
        // values do nothing.
        if(result == 0) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(getResources().getString(R.string.existing_mca_account_alert_title))
                        .setMessage(getResources().getString(R.string.existing_mca_account_message))
                        .setPositiveButton(android.R.string.ok, null);
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(result == 1) {
            // Uses the field text as displayed, with any formatting the phone watcher added, not
            // the digits-only string used for validation.
            String cleanPhoneNumber = viewBinding.mobilePhoneEdittext.getText().toString();

            McaAddress address = new McaAddress();
            address.setZipCode(favStoreZip);
            address.setCountry(COUNTRY_NAME);

            // Expects an enabled location to have set favStoreCode; dots are removed, so "12.34"
            // is stored as "1234".
            favStoreCode = favStoreCode.replace(".", "");
            McaProfile profile = new McaProfile();
            profile.setPhone(cleanPhoneNumber);
            profile.setAddress(address);
            profile.setStoreCode(favStoreCode);

            mPresenter.setMCARegistrationProfile(profile);

            // Posting the profile hands control to whichever bus subscriber continues the
            // registration flow.
            BusProvider.getInstance().post(new MCARegisterEvent(profile));
        }
    }


    @Override
    public void proceedRestaurantsSerchResult(List<Restaurant> dataList) {

        this.dataList = dataList;
        Restaurant defaultRestaurant = new Restaurant();
        defaultRestaurant.setName(getString(R.string.location_dropdown_initial_option));
        // Changes the caller's list in place, so it must be mutable; the inserted prompt shifts
        // each result up one position.
        this.dataList.add(0, defaultRestaurant);

        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, this.dataList);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(true);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(true);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_textfield_border));

        // For a signed-in user, any result whose id minus its dots equals the current restaurant's
        // id is selected and locked. For example, "1.234" matches "1234". Index 0 is skipped, and
        // indexOf returns the first equal element.
        if (DataService.getInstance().isLoggedIn()) {
            for (Restaurant restaurant : this.dataList) {
                int id = this.dataList.indexOf(restaurant);
                if (id == 0) continue;
                if (StringUtils.remove(restaurant.getId(), '.').equals(DataService.getInstance().getCurrentRestaurant().getId())) {
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setSelection(id);
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_textfield_disabled));
                }
            }
        }
    }

    @Override
    public void restaurantsSearchError(ApiError error) {
        // Picks the message by case: no error object gives a generic text, an error without a code
        // shows its own message, code "610" gives the no-location-found text, and any other code
        // gives the not-found text.
        if (error == null) {
            BusProvider.post(new SnackbarEvent("Unable to reach Example Grill at this time. Please try again later.", Toast.LENGTH_SHORT, R.color.chilis_red));
        } else if (error.getCode() == null) {
            BusProvider.post(new SnackbarEvent(error.getMessage(), Toast.LENGTH_SHORT, R.color.chilis_red));
        } else {
            switch (error.getCode()) {
                case "610":
                    BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
                    break;
                default:
                    BusProvider.post(new SnackbarEvent(getString(R.string.error_restaurants_not_found)));
            }
        }
    }

    @Override
    public void setPresenter(MCARegistrationPresenter presenter) {
        // Must be called before any search or availability check, since those calls go through
        // this field.
        this.mPresenter = presenter;
    }

}
