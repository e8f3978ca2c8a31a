/*
 * Drives the rewards screens through RewardsFlow, which starts the main screen, taps its tabs,
 * hands screens to one another and is closed after every test. Lists, forms and dialogs are looked
 * up in the rewards tab fragment's child fragment manager, where its pages are added, rather than
 * in the activity's manager. Claims are made on detail screens that return through
 * RewardsFlow.leave, after which the first row's button text is polled for its new state. Claims
 * and the points test change server data, so what one test spends can show in another.
 */
package com.solvatra.chilis.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.myrewards.MyRewardsLandingActivity;
import com.solvatra.chilis.features.myrewards.MyRewardsLandingFragment;
import com.solvatra.chilis.features.myrewards.MyRewardsTabFragment;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardDetailsActivity;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardListFragment;
import com.solvatra.chilis.features.myrewards.addmyvisit.AddMyVisitFragment;
import com.solvatra.chilis.features.myrewards.offers.OfferDetailsActivity;
import com.solvatra.chilis.features.myrewards.offers.OfferListFragment;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.utilities.DatePickerFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Rewards from the app's start: the logged-out landing screen and log-in, the dashboard, claiming
 * a challenge and a reward, the reward's barcode and Add My Visit, against the stand-in server.
 * Native graphics, so that the barcode file is a real picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRewardsTest {

    /**
     * Runs once before the class's tests, so every test and every claim uses the same server and
     * its data.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so screens opened by one test do not
        // carry into the next.
        RewardsFlow.close();
    }

    @Test
    public void loggedOutTheRewardsTabLeadsThroughItsLandingScreenAndLogInToTheDashboard() {
        ChilisMainActivity main = RewardsFlow.rewardsTab();
        // The main container must hold MyRewardsTabFragment, and its dashboard views appear later,
        // so they are waited for.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof MyRewardsTabFragment);
        assertTrue(Waits.until(() -> main.findViewById(R.id.myrewards_dashboard_account_rewards_available) != null));
        TextView rewards = main.findViewById(R.id.myrewards_dashboard_account_rewards_available);
        TextView challenges = main.findViewById(R.id.myrewards_dashboard_account_challenges_available);
        // contentEquals compares against the view's CharSequence directly, and both counts must
        // read 1 in the same poll.
        assertTrue(Waits.until(() -> "1".contentEquals(rewards.getText()) && "1".contentEquals(challenges.getText())));
    }

    @Test
    public void theDashboardShowsTheMembersPoints() throws Exception {
        // The member's points as the data file has them, whatever a claim in another test spent.
        Field data = StandInServer.class.getDeclaredField("data");
        // The field is private, so setAccessible is needed. It is static, so get(null) reads it
        // without an instance.
        data.setAccessible(true);
        ((JsonObject) data.get(null)).getAsJsonArray("accounts").get(1).getAsJsonObject()
                .getAsJsonObject("profile").addProperty("points", 200);
        // The points are set before the app starts, so the first dashboard fetch already returns
        // 200.
        ChilisMainActivity main = RewardsFlow.rewardsTab();
        assertTrue(Waits.until(() -> main.findViewById(R.id.myrewards_dashboard_account_points) != null));
        TextView points = main.findViewById(R.id.myrewards_dashboard_account_points);
        assertTrue(Waits.until(() -> "200".contentEquals(points.getText())));
    }

    @Test
    public void theLandingScreenKeepsOneLandingPageWhenTheDeviceTurns() {
        // started() builds the main screen, and landing() builds the landing screen from the
        // intent the main screen started.
        ActivityController<MyRewardsLandingActivity> landing = RewardsFlow.landing(
                RewardsFlow.started(Robolectric.buildActivity(ChilisMainActivity.class).setup()));
        // recreate() tears the screen down and rebuilds it, as a turn of the device would.
        // executePendingTransactions flushes fragment adds, so a second landing fragment added on
        // rebuild would make the count 2.
        landing.recreate();
        landing.get().getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, landing.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MyRewardsLandingFragment).count());
    }

    @Test
    public void loggingInFromTheLandingScreenOpensTheMainScreen() {
        ActivityController<MyRewardsLandingActivity> landing = RewardsFlow.landing(
                RewardsFlow.started(Robolectric.buildActivity(ChilisMainActivity.class).setup()));
        landing.get().findViewById(R.id.login_bottom_btn).performClick();
        ActivityController<LoginActivity> login = RewardsFlow.next(landing.get(), LoginActivity.class);
        // The landing screen is paused while the log-in screen covers it, as the system would do.
        landing.pause();
        RewardsFlow.logIn(login);
        // A screen that has finished gets no result from the screen it started.
        assertFalse(landing.get().isFinishing());

        // Only the log-in result code is passed, with null data. It is this result, not the log-in
        // itself, that finishes the landing screen and starts the main screen.
        shadowOf(landing.get()).receiveResult(login.get().getIntent(), shadowOf(login.get()).getResultCode(), null);
        assertTrue(landing.get().isFinishing());
        assertEquals(ChilisMainActivity.class.getName(), shadowOf(landing.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimingAChallengeActivatesIt() {
        // After the rewards tab, sub-tab 2 is the one that holds OfferListFragment.
        ActivityController<ChilisMainActivity> main = RewardsFlow.startLoggedIn();
        RewardsFlow.tapTab(main.get(), RewardsFlow.REWARDS_TAB);
        RewardsFlow.tapRewardsTab(main.get(), 2);
        RecyclerView list = list(main.get(), OfferListFragment.class);
        // Before the claim, the first challenge's button offers activation.
        assertEquals("Tap to Activate", firstRowButton(list, R.id.card_challenge_see_more));

        list.getChildAt(0).findViewById(R.id.card_challenge_see_more).performClick();
        // The main screen is paused before the details screen is built, as when a new screen
        // covers it.
        main.pause();
        ActivityController<OfferDetailsActivity> details = RewardsFlow.next(main.get(), OfferDetailsActivity.class);
        details.get().findViewById(R.id.reward_details_claim).performClick();
        // The claim completes after the click, so finishing is polled. The result code is checked
        // before leave() hands it back.
        assertTrue(Waits.until(details.get()::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(details.get()).getResultCode());
        RewardsFlow.leave(details, main);

        // The list refreshes after the result arrives, so the first row's text is polled until it
        // changes.
        assertTrue(Waits.until(() -> "Tap to view".equals(firstRowButton(list, R.id.card_challenge_see_more))));
    }

    @Test
    public void claimingARewardGivesItTheBarcodeToRedeemItWith() throws Exception {
        ActivityController<ChilisMainActivity> main = RewardsFlow.startLoggedIn();
        RewardsFlow.tapTab(main.get(), RewardsFlow.REWARDS_TAB);
        // Sub-tab 1 holds ActiveRewardListFragment.
        RewardsFlow.tapRewardsTab(main.get(), 1);
        RecyclerView list = list(main.get(), ActiveRewardListFragment.class);
        assertEquals("Tap to Claim", firstRowButton(list, R.id.card_active_reward_scan));

        list.getChildAt(0).findViewById(R.id.card_active_reward_scan).performClick();
        main.pause();
        ActivityController<ActiveRewardDetailsActivity> claim = RewardsFlow.next(main.get(), ActiveRewardDetailsActivity.class);
        claim.get().findViewById(R.id.reward_details_claim).performClick();
        assertTrue(Waits.until(claim.get()::isFinishing));
        RewardsFlow.leave(claim, main);

        assertTrue(Waits.until(() -> "Tap to view".equals(firstRowButton(list, R.id.card_active_reward_scan))));
        list.getChildAt(0).findViewById(R.id.card_active_reward_scan).performClick();
        main.pause();
        ActivityController<ActiveRewardDetailsActivity> redeem = RewardsFlow.next(main.get(), ActiveRewardDetailsActivity.class);
        // The reward object is taken from the intent extra the list set, and its codes are
        // compared with the shown text and with the barcode file.
        LoyaltyActiveReward reward = redeem.get().getIntent().getParcelableExtra(ActiveRewardDetailsActivity.ACTIVE_REWARD_DETAILS_ITEM);
        assertEquals(View.GONE, redeem.get().findViewById(R.id.reward_details_claim).getVisibility());
        String shortCode = ((TextView) redeem.get().findViewById(R.id.active_reward_short_code)).getText().toString();
        // The short code is shown as digits grouped 3-4-4-3 with dashes, 14 digits in all.
        // Removing the dashes must give the reward's shortCode.
        assertTrue(shortCode, shortCode.matches("\\d{3}-\\d{4}-\\d{4}-\\d{3}"));
        assertEquals(reward.shortCode, shortCode.replace("-", ""));
        // The barcode is a PNG in the cache directory named after fullCode. Native graphics make
        // it decode to real pixels, 144 wide.
        byte[] png = Files.readAllBytes(new File(redeem.get().getCacheDir(), reward.fullCode + ".png").toPath());
        Bitmap barcode = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(144, barcode.getWidth());
    }

    @Test
    public void addMyVisitFindsTheRestaurantAndSendsTheReceiptClaim() {
        View form = addMyVisitForm();
        EditText zip = form.findViewById(R.id.favorite_chilis_edittext);
        zip.setText("75080");
        Spinner restaurants = form.findViewById(R.id.favorite_chilis_spinner);
        // Entering a zip loads restaurants, and the spinner is polled until it is enabled with
        // more than one entry, so that position 1 exists.
        assertTrue(Waits.until(() -> restaurants.isEnabled() && restaurants.getCount() > 1));
        restaurants.setSelection(1);
        form.findViewById(R.id.visitdate_edittext).performClick();
        FragmentActivity main = (FragmentActivity) form.getContext();
        // The date picker fragment is added to the rewards child manager. Flushing its
        // transactions creates the dialog before it is fetched by tag.
        pages(main).executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) pages(main)
                .findFragmentByTag(DatePickerFragment.TAG)).getDialog();
        // The positive button accepts the date the picker opened with. The field fills afterwards,
        // hence the wait.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText date = form.findViewById(R.id.visitdate_edittext);
        assertTrue(Waits.until(() -> date.length() > 0));
        EditText receipt = form.findViewById(R.id.receipt_check_number_edittext);
        receipt.setText("48213");
        ((EditText) form.findViewById(R.id.subtotal_edittext)).setText("2599");

        form.findViewById(R.id.submit_button).performClick();
        // Success is reported in an AlertDialog, so the test polls until that dialog is the latest
        // one and showing.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Visit request successfully submitted."));
        // After a successful send the receipt field is emptied, which shows the form was reset.
        assertEquals("", receipt.getText().toString());
    }

    @Test
    public void addMyVisitRefusesToSendWithNoRestaurant() {
        View form = addMyVisitForm();
        // Submitting the empty form sets the required-restaurant error on the zip field, compared
        // with the app's string.
        form.findViewById(R.id.submit_button).performClick();
        EditText zip = form.findViewById(R.id.favorite_chilis_edittext);
        assertEquals(zip.getContext().getString(R.string.add_a_visit_form_restaurant_required), zip.getError().toString());
    }

    /** The Add My Visit page of the rewards screen, logged in. */
    private static View addMyVisitForm() {
        // After the rewards tab, sub-tab 3 is the Add My Visit page.
        ActivityController<ChilisMainActivity> main = RewardsFlow.startLoggedIn();
        RewardsFlow.tapTab(main.get(), RewardsFlow.REWARDS_TAB);
        RewardsFlow.tapRewardsTab(main.get(), 3);
        for (Fragment fragment : pages(main.get()).getFragments()) {
            if (fragment instanceof AddMyVisitFragment) {
                // requireView() throws if the page's view has not been created yet.
                return fragment.requireView();
            }
        }
        // Reached only when no child fragment is an AddMyVisitFragment.
        throw new AssertionError("no Add My Visit page");
    }

    /** The list of the rewards page that the given fragment shows, once it has rows. */
    private static RecyclerView list(ChilisMainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : pages(main).getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.requireView().findViewById(R.id.card_list_view);
                // Waits until the list has an attached row, so callers can read row 0 right away.
                assertTrue(Waits.until(() -> list.getChildCount() > 0));
                return list;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The rewards screen's own fragment manager, which holds its pages and their dialogs. */
    private static FragmentManager pages(FragmentActivity main) {
        // Works only once the rewards tab fragment has been added under its tag. Before that, the
        // lookup finds no fragment to take a child manager from.
        return main.getSupportFragmentManager().findFragmentByTag(MyRewardsTabFragment.TAG).getChildFragmentManager();
    }

    private static String firstRowButton(RecyclerView list, int buttonId) {
        // getChildAt(0) is the first attached row view. When it is null, the method returns null
        // rather than throwing, so polling can continue.
        View row = list.getChildAt(0);
        return row == null ? null : ((Button) row.findViewById(buttonId)).getText().toString();
    }
}
