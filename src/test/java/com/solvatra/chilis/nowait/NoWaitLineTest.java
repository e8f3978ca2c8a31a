/*
 * Each test starts the app as a guest with no saved restaurant and picks the first restaurant
 * found for a ZIP code. It then works the dashboard's No-Wait card: joining the line, finding a
 * place by phone, or joining with a number already in line. Screens started for a result are built
 * from the intent the main screen launched, and their result is passed back with receiveResult. A
 * helper puts a party in line through the No-Wait interactor, so that place exists on the server
 * without the app having created it.
 */
package com.solvatra.chilis.nowait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.nowait.NoWaitJoinLineActivity;
import com.solvatra.chilis.features.nowait.NoWaitThankYouActivity;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractorImpl;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** The No-Wait line from the home card, as a guest (no account). */
@RunWith(RobolectricTestRunner.class)
public class NoWaitLineTest {

    private ActivityController<ChilisMainActivity> app;
    private ChilisMainActivity main;

    @Before
    public void startAtUptown() throws Exception {
        // Restarting the server reloads its data, so a party joined by an earlier test is not
        // still in line.
        StandInServer.stop();
        StandInServer.start();
        // A fresh install: the data service outlives the app between tests in this JVM.
        DataService.getInstance().setCurrentRestaurant(null);
        app = Robolectric.buildActivity(ChilisMainActivity.class).setup();
        main = app.get();
        // The user picks the restaurant on the search screen that the dashboard's card opens.
        view(R.id.card_home_restaurant_not_selected_find).performClick();
        // This intent is the one the dashboard started for a result. receiveResult below needs it
        // to match the answer to that request.
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<RestaurantSearchActivity> searchScreen = Robolectric.buildActivity(RestaurantSearchActivity.class, search).setup();
        RestaurantSearchActivity searchActivity = searchScreen.get();
        EditText address = searchActivity.findViewById(R.id.address_text_field);
        address.setText("75201");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        RecyclerView list = searchActivity.findViewById(R.id.restaurant_list);
        // The list fills only after the server answers. The first row's select button must also be
        // shown before it can be clicked.
        assertTrue(Waits.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.restaurant_select_btn).isShown()));
        list.getChildAt(0).findViewById(R.id.restaurant_select_btn).performClick();
        assertTrue(searchActivity.isFinishing());
        searchScreen.pause().stop().destroy();
        // The search screen is torn down as it would be on leaving it. The main screen then gets
        // RESULT_OK with no data for the search request.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, null);
    }

    @After
    public void closeTheApp() {
        app.pause().stop().destroy();
    }

    @Test
    public void joiningAsAGuestShowsThankYouThenThePlaceInLineUntilTheGuestLeaves() {
        view(R.id.card_home_nowait_join_btn).performClick();
        Intent join = shadowOf(main).getNextStartedActivityForResult().intent;
        // As on a device, the main screen is stopped while the join and thank-you screens are in front.
        app.pause().stop();
        ActivityController<NoWaitJoinLineActivity> joinScreen = Robolectric.buildActivity(NoWaitJoinLineActivity.class, join).setup();
        NoWaitJoinLineActivity joinActivity = joinScreen.get();
        joinActivity.findViewById(R.id.select_party_size_2).performClick();
        ((EditText) joinActivity.findViewById(R.id.name_field)).setText("Robin");
        ((EditText) joinActivity.findViewById(R.id.phone_field)).setText("(469) 555-0142");
        joinActivity.findViewById(R.id.join_line_btn).performClick();

        // The join screen finishes after the party is accepted and starts the thank-you screen.
        // That screen is checked by its class name only.
        assertTrue(Waits.until(joinActivity::isFinishing));
        assertEquals(NoWaitThankYouActivity.class.getName(), shadowOf(joinActivity).getNextStartedActivity().getComponent().getClassName());
        joinScreen.pause().stop().destroy();
        // restart, then receiveResult, then resume follows the device's order. A stopped activity
        // gets its result after restarting and before resuming, so the card updates once it is
        // back in front.
        app.restart();
        shadowOf(main).receiveResult(join, Activity.RESULT_OK, null);
        app.resume();
        TextView contact = (TextView) view(R.id.card_home_nowait_inline_contact_label);
        assertTrue(contact.getText().toString().contains("(469) 555-0142"));
        assertEquals(main.getString(R.string.card_home_nowait_inline_parties_ahead, 0),
                ((TextView) view(R.id.card_home_nowait_inline_parties_ahead)).getText().toString());

        view(R.id.card_home_nowait_inline_leave_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(view(R.id.card_home_nowait_join_btn).isShown());
    }

    @Test
    public void alreadyInLineFindsTheLineByPhoneAndSaysWhenAPhoneIsInNone() {
        samJoinedFromAnotherPhone();

        view(R.id.card_home_nowait_already_btn).performClick();
        EditText phone = (EditText) view(R.id.check_wait_phone_field);
        // This number is in no line. The dialog's message starts with the ten typed digits,
        // formatted with parentheses and a dash.
        phone.setText("4695550199");
        view(R.id.check_wait_btn).performClick();
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("The phone number (469) 555-0199 is not in any"));
        // The number that joined earlier is found this time. The card switches to its in-line
        // view.
        phone.setText("9725550200");
        view(R.id.check_wait_btn).performClick();

        assertTrue(((TextView) view(R.id.card_home_nowait_inline_contact_label)).getText().toString().contains("(972) 555-0200"));
        // findViewById returning null means the check-wait form was removed from the screen, not
        // just hidden.
        assertNull(main.findViewById(R.id.check_wait_phone_field));
    }

    @Test
    public void joiningWithAPhoneAlreadyInLineShowsThatPlaceInstead() {
        samJoinedFromAnotherPhone();
        view(R.id.card_home_nowait_join_btn).performClick();
        Intent join = shadowOf(main).getNextStartedActivityForResult().intent;
        NoWaitJoinLineActivity joinActivity = Robolectric.buildActivity(NoWaitJoinLineActivity.class, join).setup().get();
        joinActivity.findViewById(R.id.select_party_size_3).performClick();
        ((EditText) joinActivity.findViewById(R.id.name_field)).setText("Sam");
        ((EditText) joinActivity.findViewById(R.id.phone_field)).setText("9725550200");
        joinActivity.findViewById(R.id.join_line_btn).performClick();

        // Joining with a number that is already in line raises a dialog. Its negative button
        // finishes the join screen with RESULT_ALREADY_IN_LINE, and the main screen receives that
        // result and its intent, so the card shows the existing place.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Waits.until(joinActivity::isFinishing));
        assertEquals(NoWaitJoinLineActivity.RESULT_ALREADY_IN_LINE, shadowOf(joinActivity).getResultCode());
        shadowOf(main).receiveResult(join, NoWaitJoinLineActivity.RESULT_ALREADY_IN_LINE, shadowOf(joinActivity).getResultIntent());
        assertTrue(((TextView) view(R.id.card_home_nowait_inline_contact_label)).getText().toString().contains("(972) 555-0200"));
    }

    /** Sam's party joined Uptown's line from another phone. */
    private static void samJoinedFromAnotherPhone() {
        AtomicBoolean joined = new AtomicBoolean();
        // The interactor's call is subscribed directly and the flag is waited on, so the party is
        // in line before the test touches the screen.
        new NoWaitInteractorImpl().joinWaitQueue("101", 2, "Sam", "9725550200").subscribe(status -> joined.set(true));
        assertTrue(Waits.until(joined::get));
    }

    /** Waits for a view of a dashboard card (or of the main screen) to show, scrolling the cards to it. */
    private View view(int id) {
        RecyclerView cards = main.findViewById(R.id.card_list_view);
        int[] next = {0};
        // RecyclerView lays out only cards near the visible area. So each failed poll scrolls the
        // list one position further, wrapping around.
        assertTrue(Waits.until(() -> {
            View found = main.findViewById(id);
            if (found != null && found.isShown()) {
                return true;
            }
            // Math.max(1, ...) keeps the modulo from dividing by zero while the adapter has no
            // cards. With three cards, the positions go 0, 1, 2, 0.
            cards.scrollToPosition(next[0]++ % Math.max(1, cards.getAdapter().getItemCount()));
            return false;
        }));
        return main.findViewById(id);
    }
}
