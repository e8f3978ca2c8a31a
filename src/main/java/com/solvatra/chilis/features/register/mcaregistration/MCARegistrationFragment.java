/*
 * Collects a member's first name, last name, email, mobile phone and birth month and day, and
 * writes them into the McaProfile shared with the registration presenter. setPresenter must run
 * first: it stores the presenter, takes its profile and prefills the phone field, which needs the
 * views to exist. The continue button validates the form, copies the values into the profile and
 * asks the presenter to check whether the phone and email are available. The presenter answers
 * through continueRegistration, errorContinueRegistration or errorFromProcess. The birthday comes
 * only from a date picker, which updates the month and day fields that the stored date is later
 * built from.
 */
package com.solvatra.chilis.features.register.mcaregistration;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentMcaRegistrationBinding;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.HomeEvent;
import com.solvatra.chilis.event.MCAContinueRegistrationEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.register.MCARegistrationPresenter;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ChilisDatePicker;
import com.solvatra.chilis.utilities.ChilisPhoneNumberTextWatcher;
import com.solvatra.chilis.utilities.DatePickerFragment;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class MCARegistrationFragment extends BaseFragment implements MCARegistrationView {

    public static final String TAG = MCARegistrationFragment.class.getCanonicalName();

    private FragmentMcaRegistrationBinding databinding;
    private MCARegistrationPresenter mPresenter;
    /**
     * Chosen birthday day and 1-based month (1 is January); both stay 0 until a date is picked or
     * the picker is opened on an empty field.
     */
    private int day;
    private int month;
    /**
     * Indexed by the picker's 0-based month to build the field text, e.g. index 2 with day 5 gives
     * "March 5".
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    public static final String ARG_MCA_PROFILE = "McaProfile";

    /**
     * Fixed year used both to open the picker and as the year of the stored date, so only month
     * and day come from the user.
     */
    public static final int LOYALTY_DEFAULT_BIRTHYEAR = 1904;

    private android.widget.AdapterView.OnItemSelectedListener mSalutationOnItemSelectedListener =
            new android.widget.AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(android.widget.AdapterView<?> adapterView, View view,
                        int i, long l) {

                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

                }
            };

    private McaProfile mcaProfile;

    /**
     * Checks run in a fixed order and stop at the first failure, marking the field, posting a
     * snackbar and scrolling to it; the email format check comes after all emptiness checks, so an
     * empty email reports "required" rather than "invalid".
     */
    private View.OnClickListener continueRegistrationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(databinding.firstnameEdittext.getText().toString())) {
                databinding.firstnameEdittext.setError(getString(R.string.error_first_name_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_first_name_required)));
                focusOnView(databinding.registerScrollview, databinding.firstnameEdittext);
                return;
            }

            if (TextUtils.isEmpty(databinding.lastnameEdittext.getText().toString())) {
                databinding.lastnameEdittext.setError(getString(R.string.error_last_name_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_last_name_required)));
                focusOnView(databinding.registerScrollview, databinding.lastnameEdittext);
                return;
            }

            if (TextUtils.isEmpty(databinding.emailEdittext.getText().toString())) {
                databinding.emailEdittext.setError(getString(R.string.error_email_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_email_required)));
                focusOnView(databinding.registerScrollview, databinding.emailEdittext);
                return;
            }

            // Every character except digits and dots is removed before the emptiness test, so a
            // field holding only formatting characters such as "( ) -" counts as empty.
            if (TextUtils.isEmpty(databinding.mobilePhoneEdittext.getText().toString().replaceAll("[^\\d.]", ""))) {
                databinding.mobilePhoneEdittext.setError(getString(R.string.error_mobile_phone_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_mobile_phone_required)));
                focusOnView(databinding.registerScrollview, databinding.mobilePhoneEdittext);
                return;
            }

            if (TextUtils.isEmpty(databinding.birthdateEdittext.getText().toString())) {
                databinding.birthdateEdittext.setError(getString(R.string.error_birthday_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_birthday_required)));
                focusOnView(databinding.registerScrollview, databinding.birthdateEdittext);
                return;
            }

            if (!(Patterns.EMAIL_ADDRESS.matcher(databinding.emailEdittext.getText().toString()))
                    .matches()) {
                databinding.emailEdittext.setError(getString(R.string.error_valid_email));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_valid_email)));
                focusOnView(databinding.registerScrollview, databinding.emailEdittext);
                return;
            }

            // The profile must be filled first, because the availability check reads phone and
            // email back out of it.
            updateMcaProfile();
            verifyPhoneEmailAvailability();
        }
    };
    private TextWatcher firstNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only sets the error when the field has become empty.
            if (TextUtils.isEmpty(charSequence)) {
                databinding.firstnameEdittext.setError(getString(R.string.error_first_name_required));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher mLastNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                databinding.lastnameEdittext.setError(getString(R.string.error_last_name_required));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher emailAddressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                databinding.emailEdittext.setError(getString(R.string.error_email_required));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher birthdateTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clearing before each change means the error shows again only if the new text is
            // empty.
            databinding.birthdateEdittext.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (Utils.isNullOrEmpty(s.toString())) {
                databinding.birthdateEdittext.setError(getString(R.string.error_birthday_required));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private android.widget.AdapterView.OnItemSelectedListener mFavoriteChilisOnItemSelectedListener =
            new android.widget.AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(android.widget.AdapterView<?> adapterView, View view,
                        int i, long l) {
                    // The selected item is cast to Restaurant; its id with every '.' removed
                    // becomes the store code, e.g. "12.34" becomes "1234".
                    Restaurant mFavoriteChilis = (Restaurant) adapterView.getItemAtPosition(i);
                    mcaProfile.setStoreCode(StringUtils.remove(mFavoriteChilis.getId(), '.'));
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

                }
            };

    private View.OnClickListener birthdateEditTextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Converts the stored 1-based month to the picker's 0-based month; when the field is
            // still empty, today's month and day are used instead and written back, so month and
            // day are no longer 0.
            int monthOfYear = month - 1;
            if (databinding.birthdateEdittext.getText().toString().isEmpty()) {
                Calendar c = Calendar.getInstance();
                monthOfYear = c.get(Calendar.MONTH);
                month = monthOfYear + 1;
                day = c.get(Calendar.DAY_OF_MONTH);
            }

            // These arguments reach only DatePickerFragment; the API 24 branch passes the same
            // year, month and day to the ChilisDatePicker constructor.
            Bundle bundle = new Bundle();
            bundle.putInt("date_picker_year", LOYALTY_DEFAULT_BIRTHYEAR);
            bundle.putInt("date_picker_month", monthOfYear);
            bundle.putInt("date_picker_day", day);
            bundle.putBoolean("is_birthdate_picker", true);
            // API 24 uses the custom picker instead of DatePickerFragment
            if (Build.VERSION.SDK_INT == 24) {
                ChilisDatePicker.OnDateSetListener datePickerCallBack = new ChilisDatePicker
                        .OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int o) {
                        // The picker's month is 0-based, so it is stored plus one while the label
                        // indexes months with it directly.
                        month = i1 + 1;
                        day = o;
                        databinding.birthdateEdittext.setText(String.format("%s %s",
                                months[i1], day));
                    }
                };
                final ChilisDatePicker dialog = new ChilisDatePicker(getActivity(), datePickerCallBack,
                        LOYALTY_DEFAULT_BIRTHYEAR, monthOfYear, day);
                dialog.show();
            } else {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setArguments(bundle);
                DatePickerDialog.OnDateSetListener datePickerCallBack = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int o) {
                        // Same handling as the API 24 callback, so both pickers leave month, day
                        // and the field text in the same form.
                        month = i1 + 1;
                        day = o;
                        databinding.birthdateEdittext.setText(String.format("%s %s",
                                months[i1], day));
                    }
                };
                datePickerFragment.setCallBack(datePickerCallBack);
                datePickerFragment.show((getFragmentManager()), DatePickerFragment.TAG);
            }
        }
    };

    public static Fragment newInstance() {
        return new MCARegistrationFragment();
    }

    private void autoPopulateViews() {
        // Only the phone number is prefilled from the profile; the other fields start as the
        // layout defines them.
        String mobilePhone = mcaProfile.getPhone();
        databinding.mobilePhoneEdittext.setText(mobilePhone);

    }

    private void updateMcaProfile() {
        // Keeps only digits and dots, e.g. "(555) 123-4567" is stored as "5551234567".
        String phoneNumber = databinding.mobilePhoneEdittext.getText().toString().replaceAll
                ("[^\\d.]", "");
        mcaProfile.setPhone(phoneNumber);

        // Month 3 and day 5 give "1904-03-05"; Locale.US keeps the digits ASCII whatever the
        // device locale is.
        String dob = String.format(Locale.US, "%d-%02d-%02d", LOYALTY_DEFAULT_BIRTHYEAR, month, day);
        mcaProfile.setDob(dob);

        mcaProfile.setEmailAddress(databinding.emailEdittext.getText().toString());

        mcaProfile.setFirstName(databinding.firstnameEdittext.getText().toString());
        mcaProfile.setLastName(databinding.lastnameEdittext.getText().toString());
        // The member id comes from DataService's loyalty id, not from the form.
        mcaProfile.setMemberId(DataService.getInstance().getLoyaltyId());
    }

    private void verifyPhoneEmailAvailability() {
        // The presenter reports the outcome through continueRegistration,
        // errorContinueRegistration or errorFromProcess.
        mPresenter.verifyPhoneEmailAvailablity(mcaProfile.getPhone(), mcaProfile.getEmailAddress());
    }

    /**
     * Reached after the availability check passes; the email recheck only marks the field and does
     * not stop the flow, which saves the profile on the presenter and posts an event carrying it.
     */
    @Override
    public void continueRegistration() {

        if (!(Patterns.EMAIL_ADDRESS.matcher(databinding.emailEdittext.getText().toString()))
                .matches()) {
            databinding.emailEdittext.setError(getString(R.string.error_valid_email));
        }

        mPresenter.setMCARegistrationProfile(mcaProfile);
        BusProvider.getInstance().post(new MCAContinueRegistrationEvent(mcaProfile));
    }

    @Override
    public void errorContinueRegistration() {

        // Logs a NewRelic event carrying the account-exists string, then shows a dialog whose
        // Login button posts HomeEvent and whose Cancel button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        HashMap<String, String> testMap = new HashMap<String, String>();
        testMap.put("alert_dialog", getResources().getString(R.string.mca_account_exists));
        NewRelicUtils.sendNewRelicEvent("event_alert_dialog", testMap, null, null);
        builder.setMessage("An MCA account already exists with this email or phone number. Please log in.")
                .setPositiveButton(R.string.title_login, MCARegistrationFragment::onHomeDialogClick)
                .setNegativeButton(android.R.string.cancel, MCARegistrationFragment::onDismissDialogClick);

        builder.create().show();
    }

    @Override
    public void errorFromProcess(String message) {
        // The message argument is not shown; the user always sees the same generic
        // verification-failed snackbar.
        BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_phone_email_verify_failed)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept in a field because the listeners, watchers and autoPopulateViews all
        // reach the views through it.
        databinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mca_registration,
                container, false);
        return databinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChilisApp.trackScreenName(TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First and last names are capped at 36 characters.
        databinding.firstnameEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36)});
        databinding.firstnameEdittext.addTextChangedListener(firstNameTextWatcher);
        databinding.lastnameEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36)});
        databinding.lastnameEdittext.addTextChangedListener(mLastNameTextWatcher);
        databinding.emailEdittext.addTextChangedListener(emailAddressTextWatcher);

        databinding.continueRegisterButton.setOnClickListener(continueRegistrationClickListener);

        // The phone watcher formats the field as the user types, which is why digits are extracted
        // again on validation and when saving.
        databinding.mobilePhoneEdittext.addTextChangedListener(new ChilisPhoneNumberTextWatcher
                (databinding.mobilePhoneEdittext));

        // No input type and no focus keep the keyboard away, so the birthday text changes only
        // through a picker callback.
        databinding.birthdateEdittext.setInputType(InputType.TYPE_NULL);
        databinding.birthdateEdittext.setFocusable(false);
        databinding.birthdateEdittext.setOnClickListener(birthdateEditTextOnClickListener);
        databinding.birthdateEdittext.addTextChangedListener(birthdateTextWatcher);

        // The progress overlay starts hidden.
        databinding.includedProgess.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(MCARegistrationPresenter presenter) {
        // This sets both mPresenter and mcaProfile, which the continue button and the
        // favorite-restaurant listener dereference, so it must run before either is used.
        mPresenter = presenter;
        this.mcaProfile = presenter.getMCARegistrationProfile();
        autoPopulateViews();
    }

    @Override
    public void initializePresenter() {

    }

    /**
     * Static with the DialogInterface.OnClickListener signature so it can serve as a method
     * reference for a dialog button.
     */
    public static void onHomeDialogClick(DialogInterface dialog, final int id) {
        BusProvider.post(new HomeEvent());
    }

    /**
     * Used as the negative button's method reference; it only closes the dialog.
     */
    public static void onDismissDialogClick(DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
