package com.solvatra.chilis.rewards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.myrewards.MyRewardsLandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's way into the rewards screens, from the app's start. The app keeps its API clients for
 * the life of the process, bound to the account state of the first ChilisApp that made them; in
 * the test JVM each test has its own ChilisApp, so every rewards test logs in as the same member,
 * and the stand-in server, which keeps that member's tokens, is not restarted between them.
 */
final class RewardsFlow {

    /** The id of the bottom bar's Rewards item, as ChilisMainActivity adds it. */
    static final int REWARDS_TAB = 3;
    static final String PHONE = "9725550200";
    static final String PASSWORD = "Queso2026";

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private RewardsFlow() {
    }

    /** Taps a bottom bar item of the main screen. */
    static void tapTab(Activity main, int tab) {
        main.findViewById(tab).performClick();
    }

    /** Taps a tab of the rewards screen's tab bar. */
    static void tapRewardsTab(ChilisMainActivity main, int index) {
        assertTrue(Waits.until(() -> main.getTabLayout().getTabCount() > index));
        TabLayout.Tab tab = main.getTabLayout().getTabAt(index);
        tab.view.performClick();
        Waits.until(tab::isSelected);
    }

    /** Starts the next activity that the given one started, as the system would, in front of it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return started(Robolectric.buildActivity(type, intent).setup());
    }

    static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller;
    }

    /** Pauses what the test left on screen, so that nothing of it stays on the event bus. */
    static void close() {
        for (ActivityController<?> controller : STARTED) {
            if (((ComponentActivity) controller.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
        }
        STARTED.clear();
    }

    /** A screen that has finished leaves, as the system ends it, and the one below comes back. */
    static void leave(ActivityController<?> screen, ActivityController<?> below) {
        screen.pause().stop().destroy();
        below.resume();
    }

    /**
     * Starts the app and logs in from the Rewards tab: its landing screen, its log-in button and
     * the login screen. Returns the main screen, resumed again once the login screen has closed.
     */
    static ActivityController<ChilisMainActivity> startLoggedIn() {
        ActivityController<ChilisMainActivity> main = started(Robolectric.buildActivity(ChilisMainActivity.class).setup());
        ActivityController<MyRewardsLandingActivity> landing = landing(main);
        landing.get().findViewById(R.id.login_top_btn).performClick();
        ActivityController<LoginActivity> login = next(landing.get(), LoginActivity.class);
        landing.pause().stop().destroy();
        logIn(login);
        leave(login, main);
        return main;
    }

    /** Taps the Rewards tab of the logged-out main screen, which opens the landing screen in front of it. */
    static ActivityController<MyRewardsLandingActivity> landing(ActivityController<ChilisMainActivity> main) {
        tapTab(main.get(), REWARDS_TAB);
        main.pause();
        return next(main.get(), MyRewardsLandingActivity.class);
    }

    /** Logs in as the test member on the login screen, which then closes. */
    static void logIn(ActivityController<LoginActivity> login) {
        ((EditText) login.get().findViewById(R.id.login_username_field)).setText(PHONE);
        ((EditText) login.get().findViewById(R.id.login_password_field)).setText(PASSWORD);
        login.get().findViewById(R.id.login_btn).performClick();
        assertTrue("login screen closes", Waits.until(login.get()::isFinishing));
    }

    /** Logs in and opens the Rewards tab, which now shows the rewards screens. */
    static ChilisMainActivity rewardsTab() {
        ChilisMainActivity main = startLoggedIn().get();
        tapTab(main, REWARDS_TAB);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }
}
