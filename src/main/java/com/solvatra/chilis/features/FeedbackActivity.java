/*
 * Collects free-text feedback and posts it through GSApiInteractor, closing the screen only after
 * the request succeeds. onCreate binds the layout and injects dependencies, and only then reads
 * AccountState, which stays null until injection runs. When the account is active the email field
 * is hidden. The submit menu item uses that field's visibility to decide whether an email is sent,
 * and sendFeedback builds the request body and subscribes to the Completable. Success marks the
 * feedback flag in AppFeedbackState and finishes the activity; failure logs the error and shows a
 * toast.
 */
package com.solvatra.chilis.features;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityFeedbackBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.service.api.gsapi.FeedbackRequestBody;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.AppFeedbackState;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Completable;

public class FeedbackActivity extends BaseActivity implements Dependency {

    /**
     * The full class name, exposed through getLogTag and used as the tag when a failed request is
     * logged.
     */
    private static final String TAG = FeedbackActivity.class.getName();
    private ActivityFeedbackBinding viewBinding;
    private GSApiInteractor gsApiInteractor;
    private AppFeedbackState appFeedbackState;
    private AccountState accountState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setupActionBar(viewBinding.includedAppbar.toolbar);
        setTitle(R.string.title_feedback);
        // Must run before the accountState check below, because all three dependency fields are
        // null until it runs.
        injectDependencies();
        // Hiding the field is the only signal used at submit time, so an active account never
        // sends an email.
        if (accountState.isActive()) {
            viewBinding.feedbackInputEmailEditText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_feedback_submit:
                // When the field is visible its text goes as the email even if empty; when hidden,
                // null is passed so the email is left unset.
                if (viewBinding.feedbackInputEmailEditText.getVisibility() == View.VISIBLE) {
                    sendFeedback(viewBinding.feedbackInputEmailEditText.getText().toString(), viewBinding.feedbackInputEditText.getText().toString());
                } else {
                    sendFeedback(null, viewBinding.feedbackInputEditText.getText().toString());
                }
                return true;
            default:
                // Any other item, such as the toolbar home button, is left to the base activity.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request is not cancelled when the
     * activity goes away.
     */
    @SuppressLint("CheckResult")
    private void sendFeedback(@Nullable String email, String feedback) {
        FeedbackRequestBody requestBody = new FeedbackRequestBody();
        // The version name is a fixed string literal, not read from the package.
        requestBody.setVersionName("7.7.0");
        requestBody.setFeedback(feedback);
        if (email != null) {
            requestBody.setUserEmail(email);
        }
        // The member id is added only when both the account and its profile exist; otherwise the
        // body carries no member id.
        if (accountState.getAccount() != null && accountState.getAccount().getMcaProfile() != null) {
            requestBody.setUserBmid(accountState.getAccount().getMcaProfile().getMemberId());
        }
        // Nothing is sent until this subscribe call, because the interactor returns a Completable.
        sendFeedbackRequest(requestBody).subscribe(() -> {
            // Sets the AppFeedbackState flag through the static accessor, using the field filled
            // by injectDependencies.
            getAppFeedbackState(FeedbackActivity.this).setFeedbackDialogShown(true);

            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Toggles the soft input state before the screen closes.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            ActivityCompat.finishAfterTransition(FeedbackActivity.this);

        }, throwable -> {
            // On failure the activity stays open with the typed text intact, so the user can
            // submit again from the menu.
            Log.e(getLogTag(), "Feedback request failed: " + throwable.getMessage(), throwable);
            Toast.makeText(FeedbackActivity.this, "Feedback could not be sent. Please try again.", Toast.LENGTH_LONG).show();
        });
    }

    private Completable sendFeedbackRequest(FeedbackRequestBody feedbackRequestBody) {
        return gsApiInteractor.sendFeedback(feedbackRequestBody);
    }

    @Override
    public void injectDependencies() {
        // Both state objects come from the app-wide injector, while the interactor comes from a
        // new Kinject graph built from a new HomeDashboardModule on each call.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        appFeedbackState = ChilisApp.getAppInjector().get(AppFeedbackState.class);
        gsApiInteractor = Kinject.instantiate(HomeDashboardModuleMapper.from(new HomeDashboardModule()))
                .get(GSApiInteractor.class);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Gives the success lambda the private appFeedbackState field of the instance passed in.
     */
    public static AppFeedbackState getAppFeedbackState(FeedbackActivity feedbackActivity) {
        return feedbackActivity.appFeedbackState;
    }

}
