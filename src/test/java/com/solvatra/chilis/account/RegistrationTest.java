/*
 * Walks the multi-step join flow from the login screen's join button. Before every test the
 * StandInServer is restarted and the screens are opened in order: main, then the recorded login
 * intent, then the recorded registration intent. step() returns whichever fragment currently fills
 * R.id.container, and view and type work on that fragment, so a test must wait for the next
 * fragment to be resumed before typing. The tests cover a full join, an already registered phone,
 * and recreating the activity.
 */
package com.solvatra.chilis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.register.RegistrationActivity;
import com.solvatra.chilis.features.register.mcacontinueregistration.MCAContinueRegisterFragment;
import com.solvatra.chilis.features.register.mcaregistration.MCARegistrationFragment;
import com.solvatra.chilis.features.register.registration.RegisterFragment;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Joining rewards from the login screen's "join now" (phone, ZIP, restaurant; details; password). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The controller is kept so a test can recreate the activity and later close it.
     */
    private ActivityController<RegistrationActivity> screen;
    private RegistrationActivity registration;

    @Before
    public void openRegistration() throws Exception {
        // Each test begins from the data file, without the accounts an earlier test made.
        StandInServer.stop();
        // Because the server is restarted, a phone registered by the join test is not yet known
        // when the next test runs.
        StandInServer.start();
        // The main activity is used only to get to the login card; Robolectric does not start the
        // activities it asks for.
        ChilisMainActivity main = Robolectric.buildActivity(ChilisMainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.card_list_view);
        assertTrue(Waits.until(() -> cards.findViewById(R.id.card_home_logged_out_login) != null));
        cards.findViewById(R.id.card_home_logged_out_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        // The registration screen is built from the intent the login screen recorded, and is then
        // owned by this test class.
        screen = Robolectric.buildActivity(RegistrationActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup();
        registration = screen.get();
    }

    private Fragment step() {
        // The answer changes as the flow advances, so callers must not cache the returned
        // fragment.
        return registration.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        // requireView throws while the fragment has no view, which is why the tests wait for
        // isResumed before using a new step.
        return step().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** The first step: mobile phone, a ZIP code that finds restaurants, and the first of them. */
    private void enterPhoneAndRestaurant(String phone) {
        type(R.id.mobile_phone_edittext, phone);
        // ZIP 75201 starts a restaurant search that fills the spinner asynchronously.
        type(R.id.favorite_chilis_edittext, "75201");
        Spinner restaurants = (Spinner) view(R.id.favorite_chilis_spinner);
        assertTrue(Waits.until(() -> restaurants.getCount() > 1));
        // Waiting for more than one entry and then selecting index 1 chooses the first entry after
        // position 0.
        restaurants.setSelection(1);
        // Idling runs the work posted to the main looper, so the selection is handled before
        // Continue is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.continue_register_button).performClick();
    }

    @Test
    public void joiningRewardsCreatesTheAccountAndLogsIn() {
        enterPhoneAndRestaurant("(469) 555-0177");
        // Both the fragment type and isResumed are checked, so the new step's view exists before
        // fields are filled.
        assertTrue(Waits.until(() -> step() instanceof MCARegistrationFragment && step().isResumed()));
        type(R.id.firstname_edittext, "Robin");
        type(R.id.lastname_edittext, "Diaz");
        type(R.id.email_edittext, "robin.diaz@mail.example");
        view(R.id.birthdate_edittext).performClick();
        // Clicking the birthdate field opens a DatePickerDialog through the looper, so it is idled
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The positive button accepts whatever date the picker opened with. Idling lets the field
        // take that date.
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.continue_register_button).performClick();
        assertTrue(Waits.until(() -> step() instanceof MCAContinueRegisterFragment && step().isResumed()));
        type(R.id.password_edittext, "Salsa2026");
        type(R.id.confirm_password_edittext, "Salsa2026");
        view(R.id.agree_submit_button).performClick();

        assertTrue(Waits.until(registration::isFinishing));
        // RESULT_OK is the code the registration screen returns to the login screen that started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        assertEquals("Robin", DataService.getInstance().getFirstName());
        // The stored phone is compared by its digits only, so (469) 555-0177 must come back as
        // 4695550177.
        assertEquals("4695550177", DataService.getInstance().getPhone().replaceAll("\\D", ""));
    }

    @Test
    public void aPhoneThatAlreadyHasAnAccountIsToldToLogIn() {
        // This phone already belongs to an account in the server data, the same one LoginTest uses
        // for its wrong-password check.
        enterPhoneAndRestaurant("(214) 555-0100");

        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(registration.getString(R.string.existing_mca_account_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The flow stays on its first step, RegisterFragment, rather than moving to the details
        // step.
        assertTrue(step() instanceof RegisterFragment);
    }

    @Test
    public void afterTurningTheScreenTheFirstStepStillSearchesAndBackLeaves() {
        // recreate() builds a new activity instance, as a configuration change does, so the field
        // must be read again.
        screen.recreate();
        registration = screen.get();
        try {
            type(R.id.favorite_chilis_edittext, "75201");
            Spinner restaurants = (Spinner) view(R.id.favorite_chilis_spinner);
            assertTrue(Waits.until(() -> restaurants.getCount() > 1));

            registration.onBackPressed();
            // Back on the first step finishes the screen at once; no confirmation is shown.
            assertTrue(registration.isFinishing());
        } finally {
            // Closed as the system closes it, so it no longer hears the next test's events.
            screen.pause().stop().destroy();
        }
    }
}
