/*
 * Runs the login screen: it collects a phone number and password, passes them to the presenter,
 * and reacts to the view callbacks the presenter makes. On success it records the account in
 * DataService, saves the member id, and saves the credentials to the app's secure preferences. It
 * then fetches a push token and registers it for the member. Finally it either finishes with
 * RESULT_OK and posts a LoginEvent, or, on the first login on a device with fingerprint hardware
 * and enrolled prints, first asks whether to use the fingerprint. Flags in the default preferences
 * (initial login, fingerprint opt-in, credentials stored) carry over between launches, so a later
 * launch with the opt-in set opens the fingerprint dialog from onCreate. Messages travel over the
 * bus as SnackbarEvents and come back through onSnackbarEvent.
 */
package com.solvatra.chilis.features.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.auth.FingerprintHandler;
import com.solvatra.chilis.databinding.ActivityLoginBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.event.FingerprintDialogEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.register.RegistrationActivity;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.RegistrationData;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.RegistrationRequestBody;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.solvatra.chilis.utilities.Stage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.crypto.Cipher;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends BaseActivity implements LoginView, Dependency, FingerprintHandler.OnAuthSetupCompletionListener {
    /**
     * Key in the default preferences. It is set true once AUTH_USER and AUTH_PASS have been
     * written to the secure preferences after a successful login.
     */
    private static final String AUTH_IS_STORED = "auth_is_stored";
    private static final String AUTH_PASS = "auth_pass";
    private static final String AUTH_USER = "auth_user";
    /**
     * Default-preference keys for the push token, a sent-to-server flag reset to false on every
     * login, and the logged-in member id.
     */
    private static final String PREFS_REGISTRATION_ID = "RegistrationID";
    private static final String PREFS_SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    private static final String PROPERTY_SOLVATRA_MEMBER_ID = "SolvatraMemberID";
    public static final String TAG = LoginActivity.class.getSimpleName();
    private SharedPreferences defaultSharedPreferences;
    private FingerprintManagerCompat fingerprintManagerCompat;
    private GSApiInteractor gsApiInteractor;
    /**
     * Read in onCreate and true when the preference is absent; while true, a successful login on
     * fingerprint-capable hardware offers fingerprint login instead of finishing at once.
     */
    private boolean initialLogin;
    private ActivityLoginBinding loginBinding;
    private LoginPresenter loginPresenter;
    /**
     * Digits-only number from the last typed attempt or from stored credentials; onLoginSuccess
     * compares it with the stored user. It stays null until one of those has run.
     */
    private String phone;

    // Fetches the push token, stores it and registers it for the member.
    private void generateDeviceToken(final String memberId) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // On failure no token is saved and no registration call is made.
                if (!task.isSuccessful()) {
                    String str = LoginActivity.TAG;
                    task.getException();
                    return;
                }
                String token = task.getResult().getToken();
                // The token is saved before the registration call, so it is kept whatever that
                // call's outcome.
                LoginActivity.this.defaultSharedPreferences.edit().putString(LoginActivity.PREFS_REGISTRATION_ID, token).apply();
                LoginActivity.this.sendRegistrationToServer(memberId, token);
            }
        });
    }

    /**
     * Needs both a sensor and at least one enrolled fingerprint; hardware alone returns false.
     */
    private Boolean isFingerPrintAvailable() {
        return this.fingerprintManagerCompat.isHardwareDetected() && this.fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    private void onRememberMeClicked(View view) {
        TealiumManager.trackButton(this.loginBinding.rememberMeCheckbox.getContentDescription());
        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.login_remember_me_nr), null, null, null, null);
    }

    private void onLoginClicked(View view) {
        hideSoftKeyboard(this);
        TealiumManager.trackButton(this.loginBinding.loginBtn.getContentDescription());
        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.login), null, null, null, null);
        // Strip the phone number formatting before logging in.
        this.phone = this.loginBinding.loginUsernameField.getText().toString().replaceAll("[^\\d.]", "");
        // The cleaned number is kept in phone so onLoginSuccess can compare it with the stored
        // user. For example, "(555) 123-4567" becomes "5551234567"; dots survive the regex.
        this.loginPresenter.login(this.phone, this.loginBinding.loginPasswordField.getText().toString());
    }

    private void onForgotPasswordClicked(View view) {
        TealiumManager.trackButton(view.getContentDescription());
        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.login_forgot_password), null, null, null, null);
        goToForgotPasswordPage();
    }

    private void onJoinNowClicked(View view) {
        TealiumManager.trackButton(view.getContentDescription());
        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.login_join_now), null, null, null, null);
        Intent intent = new Intent(this, RegistrationActivity.class);
        // The request code tells onActivityResult what to do: 9999 when opened from checkout, 2000
        // for any other action, 2001 when there is no action. Only 2000 is in its keep-open list,
        // so 9999 and 2001 close this screen whatever the result.
        if ("from_checkout".equals(getIntent().getAction())) {
            startActivityForResult(intent, 9999);
        } else if (getIntent().getAction() != null) {
            startActivityForResult(intent, 2000);
        } else {
            startActivityForResult(intent, 2001);
        }
    }

    private void showSnackbarEvent(SnackbarEvent snackbarEvent) {
        // Nothing is shown when the root view is missing or the message is null or empty.
        if (getRootView() != null && !TextUtils.isEmpty(snackbarEvent.getMessage())) {
            SnackbarUtility.showSnackbar(getRootView(), snackbarEvent.getMessage(), snackbarEvent.getLength());
        }
    }

    /**
     * z false means a login is running: the button is disabled, shows the waiting text and reveals
     * the progress bar (0 is VISIBLE). z true restores the normal text and hides the bar (8 is
     * GONE).
     */
    private void applyLoginButtonEnabled(boolean z) {
        this.loginBinding.loginBtn.setEnabled(z);
        if (!z) {
            this.loginBinding.loginBtn.setText(R.string.login_action_disabled);
            this.loginBinding.appbar.appbarProgress.setVisibility(0);
            return;
        }
        this.loginBinding.loginBtn.setText(R.string.login_action);
        this.loginBinding.appbar.appbarProgress.setVisibility(8);
    }

    /**
     * Stores the opt-in so later launches open the fingerprint dialog in onCreate. It starts setup
     * only if the hardware is still usable, then finishes with RESULT_OK either way.
     */
    private void handleFingerprintAccepted(DialogInterface dialogInterface, int i) {
        defaultSharedPreferences.edit().putBoolean(getString(R.string.use_fingerprint_to_authenticate_key), true).apply();
        dialogInterface.dismiss();
        if (isFingerPrintAvailable()) {
            setupFingerprintAuth();
        }
        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
        BusProvider.post(new LoginEvent());
    }

    /**
     * Storing false keeps the fingerprint dialog from opening on later launches; the screen still
     * finishes as a successful login.
     */
    private void handleFingerprintDeclined(DialogInterface dialogInterface, int i) {
        defaultSharedPreferences.edit().putBoolean(getString(R.string.use_fingerprint_to_authenticate_key), false).apply();
        dialogInterface.dismiss();
        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
        BusProvider.post(new LoginEvent());
    }

    /**
     * Only checks that neither value is empty before handing them to the presenter; an empty value
     * produces a snackbar and no login call.
     */
    private void loginAndEncrypt(String str, String str2) {
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            BusProvider.post(new SnackbarEvent("There was an error retrieving your credentials. Could not login."));
            return;
        }
        this.loginPresenter.login(str, str2);
    }

    /**
     * Puts the stored values into the fields as well as phone. That way onLoginSuccess sees the
     * same user and password and does not rewrite them.
     */
    private void loginWithStoredCredentials() {
        SharedPreferences securePrefs = ChilisApp.getInstance().getSecurePrefs();
        this.phone = securePrefs.getString(AUTH_USER, "");
        String string = securePrefs.getString(AUTH_PASS, "");
        this.loginBinding.loginUsernameField.setText(this.phone);
        this.loginBinding.loginPasswordField.setText(string);
        if (StringUtils.isEmpty(this.phone) || StringUtils.isEmpty(string)) {
            BusProvider.post(new SnackbarEvent("There was an error retrieving your credentials. Could not login."));
            return;
        }
        this.loginPresenter.login(this.phone, string);
    }

    private void sendRegistrationToServer(String str, String str2) {
        // The body carries the token, the platform name, a "true" flag and the member id. Neither
        // success nor error changes any state here.
        this.gsApiInteractor.sendRegistrationToServer(new RegistrationRequestBody(str2, "Android", "true", str)).subscribe(new MaybeObserver<RegistrationData>() {
            @Override
            public void onError(Throwable th) {
                String str = LoginActivity.TAG;
                th.toString();
            }

            @Override
            public void onSuccess(RegistrationData registrationData) {
                String str = LoginActivity.TAG;
                registrationData.toString();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    private void setVersionInfoForDebugBuild() {
    }

    /**
     * This activity is passed as the setup listener, so the outcome arrives in onAuthSetupSuccess
     * or onAuthSetupError.
     */
    private void setupFingerprintAuth() {
        new FingerprintHandler.FingerprintHandlerBuilder(this.fingerprintManagerCompat).build(this, this);
    }

    /**
     * Not cancelable, so the user must pick Yes or No; both handlers store the choice and finish
     * the screen.
     */
    private void showUseFingerprintAuthDialog() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("alert_dialog", getResources().getString(R.string.use_fingerprint_alert));
        NewRelicUtils.sendNewRelicEvent("event_alert_dialog", hashMap, null, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Use your fingerprint?").setMessage("Would you like to use your fingerprint to login in the future?").setCancelable(false).setPositiveButton("Yes", this::handleFingerprintAccepted).setNegativeButton("No", this::handleFingerprintDeclined);
        builder.create().show();
    }

    @Override
    public void goToForgotPasswordPage() {
        // Opens the forgot-password web page with its title; this screen stays on the back stack.
        Intent intent = new Intent(this, ChilisWebActivity.class);
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.URL", "https://www.restaurant.example/login/forgot-password");
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.TITLE", getString(R.string.title_forgot_password));
        startActivity(intent);
    }

    @Override
    public void injectDependencies() {
        // Must run before setView and before any click handler, because loginPresenter and
        // gsApiInteractor stay null until it has.
        Kinject instantiate = Kinject.instantiate(LoginModuleMapper.from(new LoginModule()));
        this.loginPresenter = instantiate.get(LoginPresenter.class);
        this.gsApiInteractor = instantiate.get(GSApiInteractor.class);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Codes 2000, 3000, 4000 and 5000 keep the screen open unless the child returned
        // RESULT_OK. Any other code finishes this screen at once without setting a result. For
        // example, Join Now opened without an action uses 2001, so this screen closes even if
        // registration was cancelled.
        if (!(i == 2000 || i == 3000 || i == 4000 || i == 5000)) {
            finish();
            super.onActivityResult(i, i2, intent);
            return;
        }
        // A cancelled child for one of the listed codes leaves the user on the login screen.
        if (i2 != RESULT_OK) {
            super.onActivityResult(i, i2, intent);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAuthSetupError(String str) {
        // Posts the message with length 0 so the snackbar path shows it.
        BusProvider.post(new SnackbarEvent(str, 0));
    }

    @Override
    public void onAuthSetupSuccess(Cipher cipher) {
        FingerprintAuthDialogFragment fragment = new FingerprintAuthDialogFragment();
        fragment.setCryptoObject(new FingerprintManagerCompat.CryptoObject(cipher));
        fragment.setStage(Stage.FINGERPRINT);
        defaultSharedPreferences.edit().putBoolean(getString(R.string.initial_login_pref), false).apply();
        BusProvider.post(new FingerprintDialogEvent(fragment));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.loginBinding = (ActivityLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        setRootViewForKeyboard(this.loginBinding.rootview);
        setupActionBar(this.loginBinding.appbar.toolbar);
        setTitle(R.string.title_login);
        this.viewIdentifier = "Login Screen";
        // Dependencies are injected before setView so the presenter exists when the view is
        // attached.
        injectDependencies();
        this.loginPresenter.setView(this);
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.login_screen));
        // Formats the number as the user types, which is why onLoginClicked strips everything but
        // digits and dots.
        this.loginBinding.loginUsernameField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        if (DataService.getInstance().getPhone() != null) {
            this.loginBinding.loginUsernameField.setText(DataService.getInstance().getPhone());
            // Moves the cursor to the end of the prefilled number.
            this.loginBinding.loginUsernameField.setSelection(this.loginBinding.loginUsernameField.getText().length());
        }
        this.loginBinding.rememberMeCheckbox.setOnClickListener(this::onRememberMeClicked);
        this.loginBinding.loginBtn.setOnClickListener(this::onLoginClicked);
        this.loginBinding.forgotPasswordLink.setOnClickListener(this::onForgotPasswordClicked);
        this.loginBinding.registerBtn.setOnClickListener(this::onJoinNowClicked);
        setVersionInfoForDebugBuild();
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        initialLogin = defaultSharedPreferences.getBoolean(getString(R.string.initial_login_pref), true);
        boolean z = defaultSharedPreferences.getBoolean(getString(R.string.use_fingerprint_to_authenticate_key), false);
        // Must be assigned before isFingerPrintAvailable is called on the next line.
        this.fingerprintManagerCompat = FingerprintManagerCompat.from(this);
        // The dialog opens only after a first login has happened, the user opted in, and the
        // fingerprint hardware is still usable.
        if (!initialLogin && z && isFingerPrintAvailable()) {
            showFingerprintAuthDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loginPresenter.onDestroy();
    }

    /**
     * z true takes the stored credentials when AUTH_IS_STORED is set, otherwise phone and the
     * password field with an empty check. z false sends them straight to the presenter with no
     * check.
     */
    public void onLogin(boolean z) {
        if (z) {
            if (defaultSharedPreferences.getBoolean(AUTH_IS_STORED, false)) {
                loginWithStoredCredentials();
            } else {
                loginAndEncrypt(this.phone, this.loginBinding.loginPasswordField.getText().toString());
            }
        } else {
            this.loginPresenter.login(this.phone, this.loginBinding.loginPasswordField.getText().toString());
        }
    }

    @Override
    public void onLoginSuccess(LoyaltyAccount loyaltyAccount) {
        try {
            ChilisApp.trackButtonPress("Login");
            TealiumManager.trackEvent("event_login_app", null);
            NewRelicUtils.sendNewRelicEvent("event_login_app", null, null, null);
            DataService.getInstance().logIn(this.loginBinding.rememberMeCheckbox.isChecked(), loyaltyAccount);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putString(PROPERTY_SOLVATRA_MEMBER_ID, loyaltyAccount.getMcaProfile().getMemberId());
            // Reset on each login so the sent-to-server state starts as false for this member.
            edit.putBoolean(PREFS_SENT_TOKEN_TO_SERVER, false);
            edit.apply();
            SharedPreferences securePrefs = ChilisApp.getInstance().getSecurePrefs();
            // Credentials are rewritten only when none are stored, or when the phone or password
            // differs from the stored pair. For example, the same user logging in with a new
            // password overwrites AUTH_PASS.
            if (!defaultSharedPreferences.getBoolean(AUTH_IS_STORED, false) || !TextUtils.equals(this.phone, securePrefs.getString(AUTH_USER, "")) || !TextUtils.equals(this.loginBinding.loginPasswordField.getText().toString(), securePrefs.getString(AUTH_PASS, ""))) {
                SharedPreferences.Editor edit2 = securePrefs.edit();
                edit2.putString(AUTH_USER, this.phone);
                edit2.putString(AUTH_PASS, this.loginBinding.loginPasswordField.getText().toString());
                edit2.apply();
                defaultSharedPreferences.edit().putBoolean(AUTH_IS_STORED, true).apply();
            }
            generateDeviceToken(loyaltyAccount.getMcaProfile().getMemberId());
            // Outside the first login, or without usable fingerprint hardware, the screen finishes
            // now. Otherwise the dialog's buttons finish it, and the flag is cleared so the
            // question is asked only once.
            if (!this.initialLogin || !isFingerPrintAvailable()) {
                setResult(RESULT_OK);
                ActivityCompat.finishAfterTransition(this);
                BusProvider.post(new LoginEvent());
            } else {
                showUseFingerprintAuthDialog();
                defaultSharedPreferences.edit().putBoolean(getString(R.string.initial_login_pref), false).apply();
            }
        } catch (Exception e) {
            e.getMessage();
            BusProvider.post(new SnackbarEvent(getString(R.string.error_Login_Attempt_Message)));
        } finally {
            setLoginButtonEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChilisApp.trackScreenName(this, R.string.ga_screen_home_login);
        TealiumManager.trackView("Login Screen", null);
    }

    @Subscribe
    public void onSnackbarEvent(final SnackbarEvent snackbarEvent) {
        // Otto delivers on the posting thread, so the snackbar work is moved to the UI thread.
        runOnUiThread(() -> showSnackbarEvent(snackbarEvent));
    }

    @Override
    public void setLoginButtonEnabled(final boolean z) {
        // Posts to the UI thread so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.applyLoginButtonEnabled(z);
            }
        });
    }

    @Override
    public void showFingerprintAuthDialog() {
        DialogFragment newInstance = FingerprintAuthDialogFragment.newInstance();
        // Not cancelable, so back or an outside tap cannot dismiss it.
        newInstance.setCancelable(false);
        newInstance.show(getSupportFragmentManager(), FingerprintAuthDialogFragment.TAG);
    }

    public void showHidePassword(View view) {
        if (view.getId() == R.id.show_pass_btn) {
            // A masked field switches to plain text with the visibility-off icon; any other state
            // switches back to masked.
            if (this.loginBinding.loginPasswordField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) view).setImageResource(R.drawable.ic_visibility_off_black);
                this.loginBinding.loginPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) view).setImageResource(R.drawable.ic_visibility_black);
                this.loginBinding.loginPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the transformation changes.
            this.loginBinding.loginPasswordField.setSelection(this.loginBinding.loginPasswordField.length());
        }
    }

    @Override
    public void showInvalidUserPassword() {
        // Short snackbar (length 0) for a rejected phone and password pair.
        BusProvider.post(new SnackbarEvent(getString(R.string.error_incorrect_username_password), 0));
    }

    @Override
    public void showLoginError(String str) {
        // Uses the SnackbarEvent's default length.
        BusProvider.post(new SnackbarEvent(str));
    }

    @Override
    public void showPasswordError() {
        BusProvider.post(new SnackbarEvent(getString(R.string.error_InvalidInput_Password_Message), 0));
    }

    @Override
    public void showPhoneNumberError() {
        BusProvider.post(new SnackbarEvent(getString(R.string.error_InvalidInput_Phone_Message), 0));
    }

    @Override
    public void showZioskError(String str) {
        // Shown as a dialog with a single OK button instead of a snackbar; tapping outside also
        // closes it.
        new AlertDialog.Builder(this).setMessage(str).setNegativeButton("OK", null).setCancelable(true).create().show();
    }
}
