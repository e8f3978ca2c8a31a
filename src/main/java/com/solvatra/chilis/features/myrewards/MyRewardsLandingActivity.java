/*
 * Hosts the My Rewards landing screen for signed-out users and turns bus events from its fragment
 * into navigation. onCreate inflates the shared base layout, sets up the toolbar and analytics,
 * then places MyRewardsLandingFragment in the container. A login request starts LoginActivity for
 * a result. A successful result in onActivityResult opens ChilisMainActivity and closes this
 * screen. Snackbar and fingerprint-dialog events are shown over this activity's views.
 */
package com.solvatra.chilis.features.myrewards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityBaseBinding;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.FingerprintDialogEvent;
import com.solvatra.chilis.event.RegisterEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.FingerprintAuthDialogFragment;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.register.RegistrationActivity;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.squareup.otto.Subscribe;

public class MyRewardsLandingActivity extends BaseActivity {

    public static final String TAG = MyRewardsLandingActivity.class.getName();
    /**
     * Request code that ties the LoginActivity launch in onGoToLoginPageEvent to the branch in
     * onActivityResult, so both places must use this same value.
     */
    private static final int REQUEST_LOGIN_FROM_REWARDS = 3001;

    private ActivityBaseBinding viewBinding;

    /**
     * Static accessor for the binding assigned in onCreate; it returns null if called before
     * onCreate has run.
     */
    public static ActivityBaseBinding getViewBinding(MyRewardsLandingActivity context) {
        return context.viewBinding;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // The keyboard is hidden for every returning request, before the request code is examined.
        hideSoftKeyboard(this);
        switch (requestCode) {
            case REQUEST_LOGIN_FROM_REWARDS:
                // Only a successful login moves on, and a cancelled login returns here with the
                // landing screen still open. On success the main screen is started and this
                // activity finishes, so Back from the main screen does not come back to the
                // landing page.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(this, ChilisMainActivity.class);
                    startActivityForResult(intent, 2001);
                    ActivityCompat.finishAfterTransition(this);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setupActionBar and startMainFragment, which rely on the
        // toolbar and container of this layout.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        setupActionBar(viewBinding.appbar.toolbar);
        setTitle(R.string.title_my_rewards_landing);
        viewIdentifier = "My Rewards Landing Screen";
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.my_rewards_screen));

        startMainFragment();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFingerprintDialogEvent(FingerprintDialogEvent event) {
        final DialogFragment dialogFragment = event.getDialogFragment();
        // The same dialog instance can arrive again while it is still showing. Adding an
        // already-added fragment a second time would throw, so the dialog is only shown when it is
        // not yet added.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), FingerprintAuthDialogFragment.TAG);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGoToLoginPageEvent(NavMcrLoginEvent event) {

        Intent intent = new Intent(this, LoginActivity.class);
        // Started for a result so that onActivityResult can react to REQUEST_LOGIN_FROM_REWARDS.
        startActivityForResult(intent, REQUEST_LOGIN_FROM_REWARDS);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onLoginEvent(LoginEvent event) {

        hideSoftKeyboard(this);
        // A login completed elsewhere leaves nothing for the landing screen to do, so it closes
        // itself after hiding the keyboard.
        ActivityCompat.finishAfterTransition(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {

        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSnackbarEvent(final SnackbarEvent event) {
        // Goes through runOnUiThread so the snackbar is built on the UI thread, whichever thread
        // delivered the event; it attaches to the binding's rootview.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnackbarUtility.showSnackbar(
                        getViewBinding(MyRewardsLandingActivity.this).rootview,
                        event.getMessage(),
                        event.getLength());
            }
        });
    }

    public void startMainFragment() {
        // Looks for a landing fragment the fragment manager restored, as happens when the activity
        // is recreated and onCreate runs again. If one is found, no new fragment is added, which
        // keeps two landing fragments from stacking in the container.
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(MyRewardsLandingFragment.TAG);
        if (mainFragment != null) {
            getSupportFragmentManager().popBackStack(mainFragment.getId(), 0);

        } else {
            // On first start the fragment is added under its TAG so later calls can find it. It is
            // kept off the back stack, so Back leaves the activity instead of emptying the
            // container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, MyRewardsLandingFragment.newInstance(), MyRewardsLandingFragment.TAG)
                    .disallowAddToBackStack()
                    .setBreadCrumbTitle(R.string.title_my_rewards)
                    .commit();
        }
    }
}
