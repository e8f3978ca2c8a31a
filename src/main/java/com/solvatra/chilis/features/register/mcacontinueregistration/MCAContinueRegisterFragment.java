/*
 * Second step of a loyalty sign-up screen, where the user picks and confirms a password, ticks
 * consent boxes and taps submit. Tappable links in the consent text are also handled here. On
 * submit the form is checked locally. If a presenter has been set through setPresenter, the
 * password and marketing-consent choice go to MCARegistrationPresenter.proceedForRegistration
 * while a progress overlay covers the screen. Results come back through the
 * MCAContinueRegistrationView callbacks: errors hide the overlay and mostly post snackbar events
 * on the bus, while a shadow-login success stores IDs in default shared preferences and posts a
 * RewardDashboardEvent. The profile used for a join request comes either from the presenter or
 * from an MCAProfileArgEvent.
 */
package com.solvatra.chilis.features.register.mcacontinueregistration;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentContinueMcaRegisterBinding;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.MCAProfileArgEvent;
import com.solvatra.chilis.event.RewardDashboardEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.register.MCARegistrationPresenter;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.JoinMcaRequestBody;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.ValidationUtils;
import com.squareup.otto.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MCAContinueRegisterFragment extends BaseFragment implements MCAContinueRegistrationView {
    public static final String TAG = MCAContinueRegisterFragment.class.getCanonicalName();

    /**
     * Error codes compared with ApiError.getCode() in onLoginError. Each selects its own message,
     * and STATUS_ZIOSK_USER shows the server's message in a dialog instead of a snackbar.
     */
    private static final String STATUS_UNKNOWN_USER = "00000100";
    private static final String STATUS_INCORRECT_PASSWORD = "00000220";
    private static final String STATUS_ZIOSK_USER = "00000221";
    /**
     * Keys written into the default shared preferences by ShadowLoginSuccess.
     */
    private static final String PROPERTY_REGISTRATION_ID = "RegistrationID";
    private static final String PROPERTY_SOLVATRA_MEMBER_ID = "SolvatraMemberID";

    /**
     * Null until setPresenter is called; the submit listener checks for null before using it.
     */
    public MCARegistrationPresenter mPresenter;
    private static final String PASSWORD_REGEX = "^(?=.*\\d)(?=.*[a-zA-Z\\@\\#\\$\\%\\(\\)])[\\da-zA-Z\\@\\#\\$\\%\\(\\)]{6,15}$";
    private static final String PREFS_SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    /**
     * Set in onCreateView; every method that touches views goes through it, so they may only run
     * after the view is inflated.
     */
    private FragmentContinueMcaRegisterBinding viewBinding;
    /**
     * Filled by setPresenter or by an MCAProfileArgEvent, whichever comes last. It must be set
     * before createJoinMcaRequest runs.
     */
    private McaProfile mcaProfile;

    public MCAContinueRegisterFragment() {
        // Required empty public constructor
    }

    public static MCAContinueRegisterFragment newInstance() {
        return new MCAContinueRegisterFragment();
    }

    /**
     * Puts the profile into the fragment arguments under the key McaProfile.
     */
    public static Fragment newInstance(final McaProfile mcaProfile) {
        final Fragment fragment = new MCAContinueRegisterFragment();
        final Bundle args = new Bundle();
        args.putSerializable("McaProfile", mcaProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_continue_mca_register, container, false);
        return viewBinding.getRoot();
    }

    /**
     * Combines the stored profile with two on-screen inputs, the password text and the marketing
     * consent checkbox. over18 is always true, channel type and source are fixed strings, and
     * enrollment channel, enrollment date, terminal ID and store GUID are left null. Needs both
     * mcaProfile and viewBinding set, or it throws NullPointerException.
     */
    public JoinMcaRequestBody createJoinMcaRequest() {
        final JoinMcaRequestBody joinMcaRequestBody = new JoinMcaRequestBody();
        joinMcaRequestBody.setUserState(0);
        joinMcaRequestBody.setFirstName(mcaProfile.getFirstName());
        joinMcaRequestBody.setLastName(mcaProfile.getLastName());
        joinMcaRequestBody.setDateOfBirth(mcaProfile.getDob());
        joinMcaRequestBody.setPhoneNumber(mcaProfile.getPhone());
        joinMcaRequestBody.setEmailAddress(mcaProfile.getEmailAddress());
        joinMcaRequestBody.setPassword(viewBinding.passwordEdittext.getText().toString());
        joinMcaRequestBody.setAddress(mcaProfile.getAddress());
        joinMcaRequestBody.setOver18(true);
        joinMcaRequestBody.setMobileOptIn(viewBinding.marketingConsentCheckbox.isChecked());
        joinMcaRequestBody.setStoreCode(mcaProfile.getStoreCode());
        joinMcaRequestBody.setChannelType("2");
        joinMcaRequestBody.setEnrollmentChannel(null);
        joinMcaRequestBody.setEnrollmentDate(null);
        joinMcaRequestBody.setTerminalID(null);
        joinMcaRequestBody.setStoreGUID(null);
        joinMcaRequestBody.setSource("ChilisApp");
        return joinMcaRequestBody;
    }

    /**
     * Otto calls this for each posted MCAProfileArgEvent while the fragment is registered on the
     * bus; it overwrites whatever profile setPresenter stored.
     */
    @Subscribe
    public void getMCAProfile(MCAProfileArgEvent mcaProfileArgEvent) {
        mcaProfile = mcaProfileArgEvent.getMcaProfile();

    }

    /**
     * Logs the login to both tracking helpers, then writes the member ID, the registration ID when
     * present, and a reset sentTokenToServer flag in one apply(), which writes asynchronously. It
     * then notifies RewardDashboardEvent subscribers; the progress overlay is not hidden here.
     */
    @Override
    public void ShadowLoginSuccess(String memberId, String registrationId) {
        TealiumManager.trackEvent("event_login_app", null);
        NewRelicUtils.sendNewRelicEvent("event_login_app", null, null, null);
        final SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        sp.putString(PROPERTY_SOLVATRA_MEMBER_ID, memberId);
        // registrationId is written only when non-empty, so an empty value keeps any earlier stored
        // entry. A null registrationId throws here.
        if (!registrationId.isEmpty()) {
            sp.putString(PROPERTY_REGISTRATION_ID, registrationId);
        }
        // Reset to false on every successful shadow login, whatever its earlier value.
        sp.putBoolean(PREFS_SENT_TOKEN_TO_SERVER, false);
        sp.apply();
        BusProvider.getInstance().post(new RewardDashboardEvent());

    }

    @Override
    public void shadowLoginError(String errorMessage) {
        // The errorMessage argument is not shown; the user sees the generic login-failed string.
        hideProgress();
        BusProvider.post(new SnackbarEvent(getString(R.string.error_login_failed)));

    }

    /**
     * INVISIBLE rather than GONE, so the overlay keeps its layout space while hidden.
     */
    public void hideProgress() {
        viewBinding.includedProgress.progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void loadTnCUrl(final String title, final String url) {
        // A URL containing .pdf anywhere, query string included, goes to an external viewer
        // through ACTION_VIEW. If no app can open it, a snackbar is posted instead of the app
        // crashing. Every other URL opens in the in-app web activity with URL and title as extras.
        // None of the three span URLs in this fragment contain .pdf, so all of them take the
        // in-app path.
        if (url.contains(".pdf")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                BusProvider.post(new SnackbarEvent(getString(R.string.error_no_app_to_view_pdf)));
            }
        } else {
            final Intent intent = new Intent(getContext(), ChilisWebActivity.class);
            intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.URL", url);
            intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.TITLE", title);
            startActivity(intent);
        }
    }

    /**
     * Left empty; the presenter arrives through setPresenter.
     */
    @Override
    public void initializePresenter() {
    }

    @Override
    public void onLoginError(final ApiError apiError) {
        // Unlike onRegistrationError, this leaves the submit button as it is.
        hideProgress();
        try {
            if (apiError != null) {
                // A null code makes the String switch throw NullPointerException, which lands in
                // the empty catch below and posts no message.
                switch (apiError.getCode()) {
                    case STATUS_UNKNOWN_USER:
                        BusProvider.post(new SnackbarEvent(getString(R.string.error_unknown_chilis_rewards_phone_number)));
                        break;
                    case STATUS_INCORRECT_PASSWORD:
                        BusProvider.post(new SnackbarEvent(getString(R.string.error_incorrect_password)));
                        break;
                    case STATUS_ZIOSK_USER:
                        new AlertDialog.Builder(getActivity())
                                .setMessage(apiError.getMessage())
                                .setNegativeButton(android.R.string.ok, null)
                                .setCancelable(true)
                                .create()
                                .show();
                        break;
                    case "LOY-01100":
                        BusProvider.post(new SnackbarEvent(getString(R.string.error_user_not_found)));
                        break;
                    default:
                        BusProvider.post(new SnackbarEvent(apiError.getMessage()));
                }
            } else {
                BusProvider.post(new SnackbarEvent("Login failed. Please try again soon.", 0));
            }
        } catch (NullPointerException npe) {

        }
    }


    @Override
    public void onRegistrationError(ApiError apiError) {
        // Turns the submit button back on and red, undoing the submit listener, so the user can
        // try again. A null apiError restores the button but shows no message.
        hideProgress();
        viewBinding.agreeSubmitButton.setEnabled(true);
        viewBinding.agreeSubmitButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.chilis_red));
        if (apiError != null) {
            switch (apiError.getCode()) {
                case "LOY-01020":
                    BusProvider.post(new SnackbarEvent(getString(R.string.error_email_exists)));
                    break;
                default:
                    BusProvider.post(new SnackbarEvent(apiError.getMessage()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChilisApp.trackScreenName(MCAContinueRegisterFragment.TAG);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers only set an error when a field becomes empty; they never clear it.
        viewBinding.passwordEdittext.addTextChangedListener(passwordTextWatcher);
        viewBinding.confirmPasswordEdittext.addTextChangedListener(confirmPasswordTextWatcher);

        final SpannableString privacyPolicyText = new SpannableString(getString(R.string.sms_policy_text));
        // Spans use fixed character offsets in the sms_policy_text resource, so editing or
        // translating that string moves the links. If it is shorter than 420 characters, setSpan
        // throws IndexOutOfBoundsException. Characters 418 and 419 are linked by neither span, and
        // the second span runs to the end.
        privacyPolicyText.setSpan(privacyNoticeClickableSpan, 403, 418, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyText.setSpan(smsCheckboxClickableSpan, 420, privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.marketingConsentTextview.setText(privacyPolicyText, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the ClickableSpans react to taps; without it they only
        // draw in colour.
        viewBinding.marketingConsentTextview.setMovementMethod(LinkMovementMethod.getInstance());

        // Offsets are counted on the uppercased text. The span starts at 56 and stops one
        // character short of the end, so the last character stays unlinked. The resource needs at
        // least 57 characters or setSpan throws.
        final SpannableString ageConsentText = new SpannableString(getString(R.string.age_consent_text).toUpperCase());
        ageConsentText.setSpan(chilisTermsAndConditionsClickableSpan, 56, ageConsentText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.agreeSubmitTextview.setText(ageConsentText, TextView.BufferType.SPANNABLE);
        viewBinding.agreeSubmitTextview.setMovementMethod(LinkMovementMethod.getInstance());

        viewBinding.agreeSubmitButton.setOnClickListener(agreeAndSubmitButtonOnClickListener);

        // Starts hidden; showProgress makes it visible on submit.
        viewBinding.includedProgress.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(final MCARegistrationPresenter presenter) {
        mPresenter = presenter;
        // Copies the presenter's current profile, replacing any profile an earlier
        // MCAProfileArgEvent stored.
        mcaProfile = presenter.getMCARegistrationProfile();
    }

    public void showProgress() {
        // Resets the circle to 0 and makes it indeterminate, so it spins without a set value.
        viewBinding.includedProgress.progressCircle.setProgress(0);
        viewBinding.includedProgress.progressCircle.setIndeterminate(true);
        viewBinding.includedProgress.progressOverlay.setVisibility(View.VISIBLE);
    }


    private final View.OnClickListener agreeAndSubmitButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Checks run in a fixed order and stop at the first failure: all form fields, both
            // passwords present, each matching PASSWORD_REGEX, then equality. Each failure except
            // a mismatch also sets an error on the field and scrolls to it. Example: abc123 with
            // confirmation abc124 passes every check until the equality test.
            if (ValidationUtils.validateFormFields(getAllChildren(viewBinding.continueRegisterLayout))) {
                // Now Validate password
                if (TextUtils.isEmpty(viewBinding.passwordEdittext.getText().toString())) {
                    viewBinding.passwordEdittext.setError(getString(R.string.error_password_required));
                    BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_password_required)));
                    focusOnView(viewBinding.continueRegisterScrollview, viewBinding.passwordEdittext);
                    return;
                }

                if (TextUtils.isEmpty(viewBinding.confirmPasswordEdittext.getText().toString())) {
                    viewBinding.confirmPasswordEdittext.setError(getString(R.string.error_password_required));
                    BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.error_password_required)));
                    focusOnView(viewBinding.continueRegisterScrollview, viewBinding.confirmPasswordEdittext);
                    return;
                }

                // make sure password regex is true
                if (!isPatternMatched(viewBinding.passwordEdittext.getText().toString())) {
                    viewBinding.passwordEdittext.setError(getString(R.string.register_valid_password_message));
                    BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.register_valid_password_message)));
                    focusOnView(viewBinding.continueRegisterScrollview, viewBinding.passwordEdittext);
                    return;
                }

                if (!isPatternMatched(viewBinding.confirmPasswordEdittext.getText().toString())) {
                    viewBinding.confirmPasswordEdittext.setError(getString(R.string.register_valid_password_message));
                    BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.register_valid_password_message)));
                    focusOnView(viewBinding.continueRegisterScrollview, viewBinding.confirmPasswordEdittext);

                    return;
                }

                // now match equality of the given passwords
                if (!viewBinding.passwordEdittext.getText().toString().equals(viewBinding.confirmPasswordEdittext.getText().toString())) {
                    BusProvider.post(new SnackbarEvent(getString(R.string.error_passwords_must_match)));
                    return;
                }

                // Disabled and greyed before the request so another tap cannot submit again;
                // onRegistrationError enables it again.
                viewBinding.agreeSubmitButton.setEnabled(false);
                viewBinding.agreeSubmitButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.chilis_gray_light));

                if (mPresenter != null) {
                    showProgress();
                    // The presenter gets the raw password text and the consent flag.
                    mPresenter.proceedForRegistration(viewBinding.passwordEdittext.getText().toString(), viewBinding.marketingConsentCheckbox.isChecked());
                }
            } else {
                BusProvider.post(new SnackbarEvent(getString(R.string.error_must_fill_all_form_fields)));
            }

        }
    };

    /**
     * Click listener for Privacy Policy.
     */
    private final ClickableSpan privacyNoticeClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            loadTnCUrl(getString(R.string.title_privacy_policy), "https://company.example/privacy");
        }

        // Sets only the green colour and skips super, so the link is drawn without the default
        // ClickableSpan underline. The other two spans do the same.
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.chilis_green));
        }
    };

    /**
     * Click listener for SMS Checkbox
     */
    private final ClickableSpan smsCheckboxClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(final View widget) {
            loadTnCUrl(getString(R.string.title_default_tnc),
                    "https://docs.google.com/viewer?url=https://www.restaurant.example/media/docs/SmsTerms");

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.chilis_green));
        }
    };

    /**
     * Click listener for Terms + Cons.
     */
    private final ClickableSpan chilisTermsAndConditionsClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            loadTnCUrl(getString(R.string.title_chilis_tnc), "https://www.restaurant.example/register/termsandconditions");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.chilis_green));
        }
    };

    /**
     * Watcher for password input field.
     */
    private final TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
            // Fires on every edit, so deleting the last character flags the field at once.
            if (sequence.length() == 0) {
                viewBinding.passwordEdittext.setError("Password is required.");
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
        }

        @Override
        public void afterTextChanged(final Editable sequence) {
        }
    };

    /**
     * Watcher for password confirmation input field.
     */
    private final TextWatcher confirmPasswordTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
            if (sequence.length() == 0) {
                viewBinding.confirmPasswordEdittext.setError("Confirm Password is required.");
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
        }

        @Override
        public void afterTextChanged(final Editable sequence) {
        }
    };

    /**
     * Tests whether or not a given password string matches this Regex string.
     * Should not be null, 6-15 characters in length, contain at least one letter or one of @#$%(), contain at least one number.
     *
     * @param password The string of the password you're testing.
     * @return True if the given password meets the rules described above.
     */
    private boolean isPatternMatched(final String password) {
        // The pattern is compiled on every call. matches() requires the whole string to fit, so a
        // leading or trailing space fails.
        final Pattern pattern = Pattern.compile(PASSWORD_REGEX);
        final Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }


}
