/*
 * Drives log-in, sign-out and session expiry through the real screens, with StandInServer started
 * once for the class. Each test gets a fresh main activity in @Before, and @After destroys it.
 * DataService is a singleton, so a profile stored by one test is still there for the next.
 * openLogin taps the logged-out log-in card on the home list and builds LoginActivity from the
 * intent main recorded. logIn and signOut build on openLogin, so they need the main activity from
 * @Before.
 */
package com.solvatra.chilis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.more.MoreMenuContent;
import com.solvatra.chilis.features.more.MoreMenuItem;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Log in from the dashboard, remember me, fingerprint log-in, sign out, forced log-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<ChilisMainActivity> app;
    private ChilisMainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openApp() {
        app = Robolectric.buildActivity(ChilisMainActivity.class).setup();
        main = app.get();
    }

    /** The app's screens leave the bus, which the next test's app shares. */
    @After
    public void closeApp() {
        app.pause().stop().destroy();
    }

    /** The promo card's log-in button on the home tab opens the login screen. */
    private LoginActivity openLogin() {
        RecyclerView cards = main.findViewById(R.id.card_list_view);
        // The cards load asynchronously. The assertion fails only if the log-in button never shows
        // up during the 500 polling rounds of Waits.until.
        assertTrue(Waits.until(() -> cards.findViewById(R.id.card_home_logged_out_login) != null));
        cards.findViewById(R.id.card_home_logged_out_login).performClick();
        // Robolectric only records activity starts. The LoginActivity is built from the recorded
        // intent so that it gets the same action and extras main sent.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void enter(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_username_field)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        // Text is set straight into the fields and the button is clicked, so no keyboard or focus
        // events are involved.
        login.findViewById(R.id.login_btn).performClick();
    }

    /**
     * A successful log-in is judged by the login screen finishing, which the wait polls for.
     */
    private LoginActivity logIn(boolean rememberMe) {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.remember_me_checkbox)).setChecked(rememberMe);
        // The phone is typed with punctuation. The sign-out test later expects the remembered
        // value to reduce to the digits 9725550200.
        enter(login, "(972) 555-0200", "Queso2026");
        assertTrue(Waits.until(login::isFinishing));
        return login;
    }

    /**
     * Selects bottom navigation item 4 and returns the list found by R.id.more_list.
     */
    private ListView moreTab() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(4);
        return main.findViewById(R.id.more_list);
    }

    private void signOut() {
        ListView more = moreTab();
        for (int i = 0; i < more.getCount(); i++) {
            // Items are matched by their MoreMenuItem id rather than by position, because the list
            // changes between logged-in and logged-out content.
            if (((MoreMenuItem) more.getItemAtPosition(i)).getId() == MoreMenuItem.LoggedInID.SignOut) {
                // The row view comes fresh from the adapter rather than from the list's children,
                // so the click does not depend on the row having been laid out.
                more.performItemClick(more.getAdapter().getView(i, null, more), i, i);
            }
        }
    }

    @Test
    public void loggingInWithPhoneAndPasswordStoresTheProfile() {
        logIn(true);

        // These values come from the server's data for this phone and password.
        assertEquals("500000002", DataService.getInstance().getLoyaltyId());
        assertEquals("Sam", DataService.getInstance().getFirstName());
        assertTrue(DataService.getInstance().getProfile().isRememberMe());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysLoggedOut() {
        LoginActivity login = openLogin();
        // This phone is typed without punctuation. The password does not match, so the request
        // fails.
        enter(login, "2145550100", "WrongPass1");

        // The error appears as a Snackbar, and its text view has the material library's
        // snackbar_text id.
        assertTrue(Waits.until(() -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null));
        assertEquals(login.getString(R.string.error_incorrect_username_password),
                ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The screen staying open and DataService reporting logged out together show that no
        // profile was stored.
        assertFalse(login.isFinishing());
        assertFalse(DataService.getInstance().isLoggedIn());
    }

    @Test
    public void leavingTheJoinScreenWithoutJoiningComesBackToTheLoginScreen() {
        // As the order web page opens it when the cart asks for a log-in.
        Intent fromCart = new Intent(main, LoginActivity.class).setAction("from_cart");
        // The activity is built directly from this intent rather than through openLogin, so it
        // runs with the from_cart action.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromCart).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        // The join screen is never run. The recorded request is answered with RESULT_CANCELED, as
        // when the user backs out of it.
        ShadowActivity.IntentForResult join = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(join.intent, Activity.RESULT_CANCELED, null);

        assertFalse(login.isFinishing());
    }

    @Test
    public void signingOutEndsTheSessionAndTheLoginScreenKeepsTheRememberedPhone() {
        logIn(true);
        signOut();

        assertFalse(DataService.getInstance().isLoggedIn());
        // Once signed out, the more list holds exactly the logged-out items, so its count must
        // equal MoreMenuContent.LOGGED_OUT_ITEMS.size().
        assertEquals(MoreMenuContent.LOGGED_OUT_ITEMS.size(), moreTab().getAdapter().getCount());
        // This LoginActivity is built without an intent. Its phone field is filled only from what
        // the remembered log-in left behind.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Stripping non-digits makes a formatted value such as (972) 555-0200 compare as
        // 9725550200.
        assertEquals("9725550200", ((EditText) again.findViewById(R.id.login_username_field)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void anExpiredSessionLogsOutWithTheSignedOutMessage() throws Exception {
        // Remember me is off here, so the forced log-out starts from a session-only log-in.
        logIn(false);
        // The server forgets its sessions, as when the account token expires.
        StandInServer.stop();
        StandInServer.start();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(3);

        // The test waits for the latest dialog to be a showing AlertDialog. Checking both
        // conditions means an older or already dismissed dialog does not pass the wait.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the text view that holds an AlertDialog's message.
        assertEquals("Your session has expired. Please log in again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(DataService.getInstance().isLoggedIn());
    }

    @Test
    public void afterAStoredLogInAFingerprintLogsInAgain() {
        // The system feature, detected hardware and one enrolled fingerprint together let the app
        // offer fingerprint log-in on this Robolectric device.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager sensor = main.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager device = Shadow.extract(sensor);
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        LoginActivity login = openLogin();
        enter(login, "(972) 555-0200", "Queso2026");
        // The first log-in offers fingerprint log-in from then on.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The offer dialog's positive button is pressed before this wait, so the finish comes
        // after fingerprint log-in has been accepted.
        assertTrue(Waits.until(login::isFinishing));
        signOut();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(1);

        // The new login screen is opened after sign-out, so the logged-out card is back on the
        // list.
        LoginActivity next = openLogin();
        // authenticationSucceeds makes the shadow manager report success to the authentication the
        // new login screen started. No phone or password is typed this time.
        device.authenticationSucceeds();

        assertTrue(Waits.until(next::isFinishing));
        // Seeing the same loyalty id as the password log-in shows that the stored account was
        // used.
        assertEquals("500000002", DataService.getInstance().getLoyaltyId());
    }
}
