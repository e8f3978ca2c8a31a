/*
 * Validates login input, signs the user in through the account interactor, and reports the outcome
 * to the attached view. On success it stores the account in the shared account state and clears
 * the no-wait status. It then starts a background profile request, whose reply updates the cached
 * profile and asks the home page to refresh, and posts a login event on the bus. Failures are
 * mapped from the API error code to a view message or a snackbar. setView must be called before
 * login, and onDestroy drops the view, so late callbacks take the view-less paths.
 */
package com.solvatra.chilis.features.login;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.transport.GsApiNetworkTask;
import com.solvatra.chilis.transport.HttpMethod;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.GsonUtility;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;

@Instrumented
public class LoginPresenterImpl implements LoginPresenter, Dependency {

    /**
     * Set by setView and cleared by onDestroy; the observer checks it for null because the login
     * call can finish after the screen is gone.
     */
    private LoginView view;
    private AccountInteractor interactor;
    private AccountState accountState;
    private NoWaitInLineState noWaitInLineState;
    private ErrorUtils errorUtils;

    /**
     * Initializes a new instance of the LoginPresenterImpl class.
     *
     * @param interactor the AccountInteractor
     */
    public LoginPresenterImpl(AccountInteractor interactor) {
        this.interactor = interactor;
        // Resolves the shared state objects from the app injector, so the injector must be ready
        // before this presenter is built.
        injectDependencies();
    }


    private static final String TAG = LoginPresenterImpl.class.getCanonicalName();

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
    }

    /**
     * Builds a GET request to the profile endpoint with the member id and channel type as
     * parameters and runs it as an instrumented async task; the progress callbacks are empty, so
     * the request shows no progress UI.
     */
    private void getProfileInfo(@NonNull String memberId) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("solvatraMemberID", memberId);
        parameters.put("channelType", "2");
        Context context = ChilisApp.getAppInjector().get(Context.class);
        GsApiNetworkTask task = new GsApiNetworkTask(HttpMethod.GET, System.getProperty("chilis.gsapi.url", "https://gsapi.example/v1.0.0/") + "api/account/profile", null, parameters, true, context, new GsApiNetworkTask.OnProgressListener() {
            @Override
            public void showApiCallProgress() {

            }

            @Override
            public void updateApiCallProgress(int percent) {

            }

            @Override
            public void hideApiCallProgress() {

            }
        }, new GsApiNetworkTask.OnCompleteListener() {
            @Override
            public void onApiCallComplete(String httpMethod, String result) {
                // When the first callback argument is null or empty, nothing is updated and the
                // cached profile stays as it was.
                if (!Utils.isNullOrEmpty(httpMethod)) {
                    // Only the last name and store code are copied onto the cached profile before
                    // it is saved; its other fields keep their values.
                    LoyaltyAccount loyaltyAccount = GsonUtility.fromJson(httpMethod, LoyaltyAccount.class);

                    ProfileEntity cachedProfile = DataService.getInstance().getProfile();
                    cachedProfile.setLastName(loyaltyAccount.getMcaProfile().getLastName());
                    cachedProfile.setStoreCode(loyaltyAccount.getMcaProfile().getStoreCode());
                    DataService.getInstance().saveProfile(cachedProfile);
                    BusProvider.post(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.FAVORITE)));
                }
            }

            @Override
            public void onApiCallError(@NonNull ApiError error) {

            }
        });
        AsyncTaskInstrumentation.execute(task, new String[0]);
    }

    @Override
    public void login(final String username, String password) {
        // Username must be exactly 10 characters: "5551234567" passes, while "555123" shows the
        // phone error and the password is not checked.
        if (username.length() != 10) {
            view.showPhoneNumberError();
        } else if (password.length() < 6) {
            view.showPasswordError();
        } else {
            // The button stays disabled until onSuccess, onError or onComplete re-enables it.
            view.setLoginButtonEnabled(false);
            interactor.login(username, password)
                    .subscribe(loginObserver());
        }
    }

    private MaybeObserver<LoyaltyAccount> loginObserver() {
        return new MaybeObserver<LoyaltyAccount>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LoyaltyAccount loyaltyAccount) {
                // The account is stored first because the member id for the profile lookup is read
                // back from the shared account state.
                accountState.setAccount(loyaltyAccount);

                noWaitInLineState.clearNoWaitLineStatus();
                // No profile means no member id, so the extra profile request is skipped.
                if (accountState.getAccount().getMcaProfile() != null) {
                    getProfileInfo(accountState.getAccount().getMcaProfile().getMemberId());
                }
                String mobileNumber = null;
                if (loyaltyAccount.getMcaProfile() != null) {
                    mobileNumber = loyaltyAccount.getMcaProfile().getPhone();
                }

                // With a view present the screen handles the success; a NullPointerException from
                // the view is swallowed, and the finally block still re-enables the button.
                if (view != null) {
                    try{
                        view.onLoginSuccess(loyaltyAccount);
                        view.setLoginButtonEnabled(true);
                    }catch (NullPointerException e){
                        //Do Nothing
                    }finally {
                        if(view != null){
                            view.setLoginButtonEnabled(true);
                        }
                    }
                } else {
                    // Without a view, the data service records the login instead of the screen.
                    DataService.getInstance().logIn(false, loyaltyAccount);
                }

                // The event carries the profile phone number when one exists; otherwise it is
                // posted empty.
                if (mobileNumber != null) {
                    BusProvider.post(new LoginEvent(mobileNumber));
                } else {
                    BusProvider.post(new LoginEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                // With no view there is nowhere to show the error, so the failure is dropped and
                // the button is left as it is.
                if (view == null) {
                    return;
                }

                try {
                    // Only HTTP errors are parsed for an API error code; any other throwable gets
                    // the generic snackbar.
                    if (e instanceof HttpException) {
                        ApiError error = errorUtils.parseApiError(((HttpException) e).response());

                        // Codes LOY-01100 and LOY-01220 both show the invalid user/password
                        // message, 00000221 shows the server's own message, and any other code
                        // shows the generic login failure.
                        switch (error.getCode()) {
                            case "LOY-01100":
                            case "LOY-01220":
                                view.showInvalidUserPassword();
                                break;
                            case "00000221":
                                view.showZioskError(error.getMessage());
                                break;
                            default:
                                view.showLoginError("Login failed. Please try again soon.");
                                break;
                        }
                    } else {
                        BusProvider.post(new SnackbarEvent("Login failed. Please try again soon.", Toast.LENGTH_SHORT));
                    }
                } catch (NullPointerException ex) {
                    //Do Nothing
                } finally {
                    // Re-enables the button whichever branch ran, including after a swallowed
                    // NullPointerException.
                    if(view != null) {
                        view.setLoginButtonEnabled(true);
                    }
                }
            }

            @Override
            public void onComplete() {
                // A Maybe calls onComplete when it finishes without an account, so only the button
                // needs restoring.
                if(view == null){
                    return;
                }
                try{
                    view.setLoginButtonEnabled(true);
                }catch (NullPointerException e){
                    //Do Nothing
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // With the reference dropped, in-flight callbacks see a null view instead of a destroyed
        // screen.
        view = null;
    }

    @Override
    public void setView(BaseView view) {
        // The cast requires a LoginView; any other BaseView throws ClassCastException.
        this.view = (LoginView) view;
    }

}
