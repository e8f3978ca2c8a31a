/*
 * Checks the update prompt that the main activity shows at start. The installed version is the
 * versionName set on the package manager's shadow. The served version is appVersion.android in the
 * StandInServer's live data, which the tests change and restore in finally blocks, because the
 * server keeps running across the class. openAppForPrompt builds a main activity and waits for a
 * dialog that has the update button.
 */
package com.solvatra.chilis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** At start the app compares its version with the server's and prompts for an update. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private static Dialog openAppForPrompt() {
        Robolectric.buildActivity(ChilisMainActivity.class).setup();
        // The dialog must contain dialog_update_btn, so other dialogs shown at start do not count
        // as the prompt.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_btn) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOlderInstalledVersionMustUpdate() {
        // The server's version 1.0.0 ends in 0, which makes its update a forced one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";

        Dialog prompt = openAppForPrompt();

        assertTrue(prompt.isShowing());
        // A forced prompt shows only the update button, hides the two-button layout, and cannot be
        // cancelled.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.dialog_update_btn).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_Layout).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
    }

    @Test
    public void aTwoDigitVersionPartIsNewerThanAOneDigitOne() {
        // Installed 1.9.0 against served 1.10.0 checks that the parts are compared as numbers: 10
        // is greater than 9, while a text comparison would put 1.10.0 before 1.9.0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        JsonObject version = StandInData.get().getAsJsonObject("appVersion");
        String served = version.get("android").getAsString();
        // The JSON object is changed in place, so the running server serves the new value straight
        // away. The finally block puts back the old one for the other tests.
        version.addProperty("android", "1.10.0");
        try {
            assertTrue(openAppForPrompt().isShowing());
        } finally {
            version.addProperty("android", served);
        }
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceInThirtyDays() {
        JsonObject version = StandInData.get().getAsJsonObject("appVersion");
        String served = version.get("android").getAsString();
        // With 1.1.2 served, the prompt shows the two-button layout in place of the single update
        // button.
        version.addProperty("android", "1.1.2");
        try {
            Dialog prompt = openAppForPrompt();
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.btn_Layout).getVisibility());
            assertEquals(View.GONE, prompt.findViewById(R.id.dialog_update_btn).getVisibility());
            // The negative button dismisses the prompt and records the refusal that holds back the
            // next prompt.
            prompt.findViewById(R.id.dialog_negative_btn).performClick();
            assertFalse(prompt.isShowing());

            // Opened again the same day, the app does not ask again.
            Robolectric.buildActivity(ChilisMainActivity.class).setup();
            // This assertion passes only after the full wait, 500 rounds of 20 ms, with no second
            // dialog shown. Those rounds move the looper clock on by just 50 seconds, far short of
            // thirty days.
            assertFalse(Waits.until(() -> ShadowDialog.getShownDialogs().size() > 1));
        } finally {
            version.addProperty("android", served);
        }
    }
}
