/*
 * Runs the registration flow as a series of fragments swapped in one container. Otto bus events
 * pick which fragment is shown, and one MCARegistrationPresenter is moved to whichever
 * registration fragment is at the top of the back stack. Back-stack entries are named with each
 * fragment's canonical class name, and onBackStackChanged uses those names to choose the
 * presenter's view. The activity reports RESULT_OK to its caller when a RewardDashboardEvent
 * arrives. It reports RESULT_CANCELED when the user closes the flow from the toolbar.
 */
package com.solvatra.chilis.features.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.HomeEvent;
import com.solvatra.chilis.event.MCAContinueRegistrationEvent;
import com.solvatra.chilis.event.MCARegisterEvent;
import com.solvatra.chilis.event.RewardDashboardEvent;
import com.solvatra.chilis.event.TermsAndConditionsEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.register.mcacontinueregistration.MCAContinueRegisterFragment;
import com.solvatra.chilis.features.register.mcaregistration.MCARegistrationFragment;
import com.solvatra.chilis.features.register.other.TermsAndConditionsFragment;
import com.solvatra.chilis.features.register.registration.RegisterFragment;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.util.HashMap;

public class RegistrationActivity extends BaseActivity implements Dependency {
    public static final String EXTRA_GO_TO_LOGIN = "goToLogin";
    private static final String TAG = RegistrationActivity.class.getCanonicalName();
    /**
     * Shared by the register, MCA registration and MCA continue fragments. injectDependencies sets
     * it, and onBackStackChanged dereferences it, so injection must come first.
     */
    private MCARegistrationPresenter mPresenter;

    @Override
    public void injectDependencies() {
        // Builds a Kinject graph from MCARegistrationModule and takes the presenter from it.
        // onCreate calls this before it starts or restores any fragment.
        mPresenter = Kinject.instantiate(MCARegistrationModuleMapper.from(new MCARegistrationModule())).get(MCARegistrationPresenter.class);
    }

    @Override
    public boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // An input connection accepting text is taken as the sign that the soft keyboard is
        // showing.
        return imm.isAcceptingText();
    }

    @Override
    public void onBackPressed() {
        if (isKeyboardVisible())
            hideSoftKeyboard(this);

        // The first entry is the RegisterFragment replace transaction. Popping it would reverse
        // that replace and leave the container empty, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();

        // Attach the presenter to the fragment now on top of the back stack
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The top entry sits at index count - 1. The terms-and-conditions transaction has a
            // null name, so when it is on top no branch matches and the presenter stays on its
            // previous view.
            FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
            // TextUtils.isEmpty covers a null entry name before equals is called.
            if (!TextUtils.isEmpty(backStackEntry.getName()) && backStackEntry.getName().equals(RegisterFragment.class.getCanonicalName())) {
                mPresenter.attachView((RegisterFragment) getSupportFragmentManager().findFragmentByTag(backStackEntry.getName()));
            } else if (!TextUtils.isEmpty(backStackEntry.getName()) && backStackEntry.getName().equals(MCARegistrationFragment.class.getCanonicalName())) {
                mPresenter.attachView((MCARegistrationFragment) getSupportFragmentManager().findFragmentByTag(backStackEntry.getName()));
            } else if (!TextUtils.isEmpty(backStackEntry.getName()) && backStackEntry.getName().equals(MCAContinueRegisterFragment.class.getCanonicalName())) {
                mPresenter.attachView((MCAContinueRegisterFragment) getSupportFragmentManager().findFragmentByTag(backStackEntry.getName()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setupActionBar((Toolbar) findViewById(R.id.toolbar));
        setRootViewForKeyboard(findViewById(R.id.rootview));
        this.setTitle(R.string.title_register);
        // viewIdentifier is inherited from BaseActivity.
        viewIdentifier = "Registration Screen";
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.register_screen));
        // Must run before startMainFragment and the restore path, since both lead to the presenter
        // being attached.
        injectDependencies();
        // On a restore the FragmentManager rebuilds the back stack itself. Adding the
        // RegisterFragment again would stack a second copy.
        if (savedInstanceState == null) {
            startMainFragment();
        } else {
            // The restored back stack already holds the flow; only the new presenter needs its view.
            onBackStackChanged();
        }
    }

    /**
     * Shows the RegisterFragment. The replace is recorded under the fragment's canonical class
     * name, which is the name onBackStackChanged matches to attach the presenter.
     */
    public void startMainFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment registerFragment;
        Fragment fragment = fragmentManager.findFragmentByTag(RegisterFragment.TAG);
        if (fragment != null && fragment.isInLayout()) {
            // A flag of 0 pops back to the given id and keeps that entry itself rather than
            // popping it too.
            getSupportFragmentManager().popBackStack(fragment.getId(), 0);
        } else {
            registerFragment = RegisterFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(RegisterFragment.class.getCanonicalName())
                    .replace(R.id.container, registerFragment, RegisterFragment.TAG)
                    .setBreadCrumbTitle(R.string.title_register).commit();
        }

    }

    @Subscribe
    public void onTermsAndConditionsEvent(TermsAndConditionsEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TermsAndConditionsFragment tncFragment;
        Fragment fragment = fragmentManager.findFragmentByTag(TermsAndConditionsFragment.TAG);
        if (fragment != null && fragment.isInLayout()) {
            getSupportFragmentManager().popBackStack(fragment.getId(), 0);
        } else {
            // The fragment is added rather than replaced, so it sits above the current fragment,
            // which stays in the container. The page name from the event is passed to the new
            // fragment.
            tncFragment = (TermsAndConditionsFragment) TermsAndConditionsFragment.newInstance(event.getPageName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, tncFragment, TermsAndConditionsFragment.TAG)
                    .addToBackStack(null)
                    .setBreadCrumbTitle(R.string.tnc_breadcrumb_title)
                    .commit();
        }
    }

    @Subscribe
    public void onMCAContinueRegistrationEvent(MCAContinueRegistrationEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(MCAContinueRegisterFragment.TAG);
        if (fragment != null && fragment.isInLayout()) {
            getSupportFragmentManager().popBackStack(fragment.getId(), 0);
        } else {
            // Replaces the current fragment and names the entry with the canonical class name. The
            // resulting back-stack change attaches the presenter to this fragment.
            fragment = MCAContinueRegisterFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, MCAContinueRegisterFragment.TAG)
                    .addToBackStack(MCAContinueRegisterFragment.class.getCanonicalName())
                    .setBreadCrumbTitle(R.string.title_register)
                    .commit();
        }
    }

    @Subscribe
    public void onMCARegisterEvent(MCARegisterEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(MCARegistrationFragment.TAG);
        if (fragment != null && fragment.isInLayout()) {
            getSupportFragmentManager().popBackStack(fragment.getId(), 0);
        } else {
            // Follows the same pattern as the continue-registration handler, but for
            // MCARegistrationFragment. Its named entry makes onBackStackChanged attach the
            // presenter here.
            fragment = MCARegistrationFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, MCARegistrationFragment.TAG)
                    .addToBackStack(MCARegistrationFragment.class.getCanonicalName())
                    .setBreadCrumbTitle(R.string.title_register)
                    .commit();
        }
    }

    @Subscribe
    public void onSnackbarEvent(SnackbarEvent event) {
        // Otto calls subscribers on whichever thread posted the event. The snackbar touches views,
        // so it is moved onto the UI thread.
        runOnUiThread(() -> showSnackbarEvent(this, event));
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // Finishes without setting a result, so the caller gets whatever result was set earlier,
        // which is RESULT_CANCELED by default.
        ActivityCompat.finishAfterTransition(this);
    }

    @Subscribe
    public void onRewardDashboardEvent(RewardDashboardEvent event) {
        // RESULT_OK is set before finishing, so the caller sees it when this activity closes.
        setResult(Activity.RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // While any fragment is on the back stack, closing needs confirmation. The dialog
                // is cancelable, so back or an outside touch dismisses it as if the user chose no.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    HashMap<String , String> customParams = new HashMap<>();
                    // Logs that the close alert was shown, keyed "alert_dialog", before the dialog
                    // appears.
                    customParams.put("alert_dialog",getResources().getString(R.string.register_close_dialog_alert));
                    NewRelicUtils.sendNewRelicEvent("event_alert_dialog", customParams,
                            null, null);
                    new AlertDialog.Builder(RegistrationActivity.this)
                            .setTitle(R.string.register_close_dialog_title)
                            .setMessage(R.string.register_close_dialog_message)
                            .setCancelable(true)
                            .setNegativeButton(android.R.string.no, (dialog, which) -> {onCloseDialogCancel(this, dialog, which);})
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {onCloseDialogConfirm(this, dialog, which);})
                            .show();
                } else {
                    // With nothing on the back stack there is no progress to lose, so the activity
                    // closes at once as cancelled.
                    setResult(Activity.RESULT_CANCELED);
                    ActivityCompat.finishAfterTransition(this);
                }
                // Returning true consumes the home click, so the superclass does not also handle
                // it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * These helpers are static and take the activity as a parameter. The lambdas above pass this,
     * so no extra reference is captured.
     */
    private static void showSnackbarEvent(RegistrationActivity activity,SnackbarEvent event) {
        SnackbarUtility.showSnackbar(activity.findViewById(R.id.rootview), event.getMessage(), event.getLength());
    }

    private static void onCloseDialogConfirm(RegistrationActivity activity,DialogInterface dialog, int which) {
        // Logs the OK click and then closes with RESULT_CANCELED, the same result as closing with
        // an empty back stack.
        NewRelicUtils.sendNewRelicButtonClickEvent(activity.getResources().getString(R.string.register_close_dialog_alert_ok),null,null,null,null);
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAfterTransition(activity);
    }

    private static void onCloseDialogCancel(RegistrationActivity activity,DialogInterface dialog, int which) {
        NewRelicUtils.sendNewRelicButtonClickEvent(activity.getResources().getString(R.string.register_close_dialog_alert_no),null,null,null,null);
        // cancel dismisses the dialog and fires its cancel listener, and none is set here. The
        // activity stays on its current fragment.
        dialog.cancel();
    }
}
