/*
 * Drives the sign-up screens: it holds the McaProfile gathered across steps, checks phone and
 * email availability, searches restaurants, submits the join request, and then logs the new member
 * in and registers the Firebase instance ID token. Each public method starts one asynchronous call
 * through GSApiInteractor or AccountInteractor. The result goes to the attached view only when
 * that view is the type the call belongs to, so one presenter can serve RegistrationView,
 * MCARegistrationView and MCAContinueRegistrationView. The profile must be set before
 * proceedForRegistration. A successful join chains into login, then the token fetch, then server
 * registration.
 */
package com.solvatra.chilis.features.register;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.register.mcacontinueregistration.MCAContinueRegistrationView;
import com.solvatra.chilis.features.register.mcaregistration.MCARegistrationView;
import com.solvatra.chilis.features.register.registration.RegistrationView;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.JoinMcaRequestBody;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.RegistrationData;
import com.solvatra.chilis.model.VerifyMemberInfo;
import com.solvatra.chilis.model.VerifyMemberInfoRequestBody;
import com.solvatra.chilis.model.VerifyPhoneEmail;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.RegistrationRequestBody;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.LocalNotificationService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MCARegistrationPresenterImpl implements Dependency, MCARegistrationPresenter {
    public static final String TAG = MCARegistrationPresenterImpl.class.getSimpleName();
    /**
     * The view's runtime type decides which callbacks a result reaches, and results meant for
     * other view types are dropped.
     */
    private RegistrationBaseView mview;
    private GSApiInteractor gsApiInteractor;
    private ErrorUtils errorUtils;
    /**
     * Sign-up data gathered by earlier steps. proceedForRegistration dereferences it, so
     * setMCARegistrationProfile must be called first.
     */
    private McaProfile registrationprofile;
    /**
     * Latest restaurant search results. This list is replaced on every emission and may be
     * reordered before it is shown.
     */
    private ArrayList<Restaurant> dataList;
    private AccountInteractor accountInteractor;
    private AccountState accountState;
    /**
     * Last opt-in value sent with the device registration, either "true" or "false", depending on
     * the notification setting at send time.
     */
    public String optIn;

    /**
     * Dependencies are resolved at construction, but a view must still be attached before any
     * result can reach one.
     */
    public MCARegistrationPresenterImpl() {
        injectDependencies();
    }


    @Override
    public void attachView(RegistrationBaseView view) {
        mview = view;
        // Gives the view a reference to this presenter, completing the two-way link.
        mview.setPresenter(this);
    }

    @Override
    public void injectDependencies() {
        // Each call builds a fresh container from LoginModule to get the two API interactors,
        // while ErrorUtils and AccountState come from the app-wide injector.
        Kinject linjector = Kinject.instantiate(LoginModuleMapper.from(new LoginModule()));
        gsApiInteractor = linjector.get(GSApiInteractor.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        accountInteractor = linjector.get(AccountInteractor.class);
        accountState = ChilisApp.getAppInjector().get(AccountState.class);

    }

    @Override
    public void proceedForRegistration(String password, boolean mobileOptin) {
        // Assembles the join request from the stored profile plus the password and opt-in passed
        // in. The fixed values (user state 0, over-18 true, channel type, source) and the explicit
        // nulls are sent exactly as written.
        JoinMcaRequestBody requestBody = new JoinMcaRequestBody();
        requestBody.setUserState(0);
        requestBody.setFirstName(this.registrationprofile.getFirstName());
        requestBody.setLastName(this.registrationprofile.getLastName());
        requestBody.setDateOfBirth(this.registrationprofile.getDob());
        requestBody.setPhoneNumber(this.registrationprofile.getPhone());
        requestBody.setEmailAddress(this.registrationprofile.getEmailAddress());
        requestBody.setPassword(password);
        requestBody.setAddress(this.registrationprofile.getAddress());
        requestBody.setOver18(true);
        requestBody.setMobileOptIn(mobileOptin);
        requestBody.setStoreCode(this.registrationprofile.getStoreCode());
        requestBody.setChannelType("2");
        requestBody.setEnrollmentChannel(null);
        requestBody.setEnrollmentDate(null);
        requestBody.setTerminalID(null);
        requestBody.setStoreGUID(null);
        requestBody.setSource("ChilisApp");


        // When the join completes, the member is logged in with the profile's phone number and the
        // same password, which starts the login, account storage and token chain. Any error goes
        // to onRegistrationFailure.
        gsApiInteractor.joinMCA(requestBody)
                .subscribe(() -> {
                            login(this.registrationprofile.getPhone(), password);
                        }
                        , throwable -> onRegistrationFailure(throwable));


    }

    /**
     * Logs in by phone number rather than email, and loginObserver handles the result.
     */
    private void login(String phoneNumber, String password) {
        accountInteractor.login(phoneNumber, password).subscribe(loginObserver());


    }

    private MaybeObserver<LoyaltyAccount> loginObserver() {
        return new MaybeObserver<LoyaltyAccount>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(LoyaltyAccount loyaltyAccount) {
                // Only MCAContinueRegistrationView handles login results. The account is stored in
                // AccountState and DataService before the token step, and any exception from these
                // steps is reported through shadowLoginError with its message.
                if (mview instanceof MCAContinueRegistrationView) {
                    try {
                        accountState.setAccount(loyaltyAccount);

                        DataService.getInstance().logIn(true, loyaltyAccount);
                        // Success is signalled to the view later, from the token callback, not at
                        // this point.
                        generateDeviceToken(loyaltyAccount.getMcaProfile().getMemberId());


                    } catch (Exception e) {
                        ((MCAContinueRegistrationView) mview).shadowLoginError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mview instanceof MCAContinueRegistrationView) {
                    // HTTP failures carry a response body, which is parsed into an ApiError for
                    // onLoginError; any other failure becomes shadowLoginError(null).
                    if (e instanceof HttpException) {
                        ApiError error = errorUtils.parseApiError(((HttpException) e).response());
                        ((MCAContinueRegistrationView) mview).onLoginError(error);
                    } else {
                        ((MCAContinueRegistrationView) mview).shadowLoginError(null);
                    }

                }

            }

            @Override
            public void onComplete() {
            }
        };
    }


    /**
     * Maps a join failure to onRegistrationError: a parsed ApiError for HTTP errors and null
     * otherwise, and other view types get nothing. Declaring throws Exception is allowed because
     * RxJava 2's error consumer may throw.
     */
    private void onRegistrationFailure(Throwable throwable) throws Exception {

        if (mview instanceof MCAContinueRegistrationView) {
            if (throwable instanceof HttpException) {
                ApiError error = errorUtils.parseApiError(((HttpException) throwable).response());
                ((MCAContinueRegistrationView) mview).onRegistrationError(error);
            } else {
                ((MCAContinueRegistrationView) mview).onRegistrationError(null);
            }
        }

    }

    @Override
    public void searchForRestaurantByAddress(String searchAddress) {
        // Only a RegistrationView receives results. A non-empty list, an empty list and an error
        // each map to a different view callback.
        gsApiInteractor.executeRestaurantSearchNetworkTask(searchAddress).subscribe(new Observer<List<Restaurant>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Restaurant> value) {

                try {
                    if (mview instanceof RegistrationView) {
                        // Copies the batch into a new list so the reordering below does not modify
                        // the emitted list.
                        dataList = new ArrayList<Restaurant>();
                        dataList.addAll(value);
                        // An empty result still reaches the view through noRestaurntSearchFound
                        // with the empty list, and it leaves DataService's restaurant list
                        // unchanged.
                        if (dataList.size() > 0) {
                            // DataService gets its own copy in server order, taken before the
                            // current restaurant is moved.
                            DataService.getInstance().setRestaurantList(new ArrayList<Restaurant>(dataList));
                            Restaurant currentRestaurant = DataService.getInstance().getCurrentRestaurant();
                            if (currentRestaurant != null) {
                                // Move the current restaurant to the top of the results
                                for (int index = 0; index < dataList.size(); index++) {
                                    if (dataList.get(index).getId().equals(currentRestaurant.getId())) {
                                        dataList.remove(index);
                                        break;
                                    }
                                }
                                // Only the first entry with the same id is removed before the
                                // current restaurant is inserted at the front. Results [A, B, C]
                                // with current B become [B, A, C]; with a current D that is not in
                                // the results they become [D, A, B, C], one longer than the search
                                // returned.
                                dataList.add(0, currentRestaurant);
                            }
                            ((RegistrationView) mview).proceedRestaurantsSerchResult(dataList);

                        } else {
                            ((RegistrationView) mview).noRestaurntSearchFound(dataList);
                        }

                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Uses the same mapping as login: a parsed ApiError for HTTP failures and null
                // otherwise.
                if (e instanceof HttpException) {
                    ApiError error = errorUtils.parseApiError(((HttpException) e).response());
                    if (mview instanceof RegistrationView) {
                        ((RegistrationView) mview).restaurantsSearchError(error);
                    }
                } else if (mview instanceof RegistrationView) {
                    ((RegistrationView) mview).restaurantsSearchError(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public McaProfile getMCARegistrationProfile() {
        return registrationprofile;
    }

    @Override
    public void verifyPhoneAvailability(String phoneNumber, Restaurant storeNumber) {
        // Only the phone number is put into the request.
        VerifyMemberInfoRequestBody requestBody = new VerifyMemberInfoRequestBody();
        requestBody.setPhoneNumber(phoneNumber);
        gsApiInteractor.verifyPhoneAvailability(requestBody).subscribe(new MaybeObserver<VerifyPhoneEmail>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull VerifyPhoneEmail res) {
                // The raw phone status from the response is handed to the view to interpret, while
                // an error passes only the exception message.
                if (mview instanceof RegistrationView) {
                    ((RegistrationView) mview).proceedMCAPhoneAvailable(res.getMcaPhoneStatus());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                String msg = e.getMessage();
                if (mview instanceof RegistrationView) {
                    ((RegistrationView) mview).proceedMCAPhoneAvailabilityError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void verifyPhoneEmailAvailablity(String phoneNumber, String email) {
        VerifyMemberInfoRequestBody requestBody = new VerifyMemberInfoRequestBody();
        requestBody.setPhoneNumber(phoneNumber);
        requestBody.setEmailAddress(email);
        gsApiInteractor.verifyPhoneEmailAvailability(requestBody).subscribe(new MaybeObserver<VerifyMemberInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull VerifyMemberInfo res) {
                if (mview instanceof MCARegistrationView) {
                    // Registration continues only when both the phone status and the email status
                    // equal 1; any other combination goes to errorContinueRegistration.
                    if ((res.getMcaPhoneStatus() == 1)&&(res.getMcaEmailStatus() == 1))
                        ((MCARegistrationView) mview).continueRegistration();
                    else
                        ((MCARegistrationView) mview).errorContinueRegistration();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors reach the view as the exception message only.
                if (mview instanceof MCARegistrationView) {
                    ((MCARegistrationView) mview).errorFromProcess(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setMCARegistrationProfile(McaProfile profile) {
        // Replaces the stored profile, so later steps read whichever profile was set last.
        this.registrationprofile = profile;
    }

    /**
     * Called only from a login success delivered to an MCAContinueRegistrationView, which the
     * unchecked casts below rely on.
     */
    private void generateDeviceToken(final String memberId) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed token fetch still completes the login on the view, with an
                        // empty token and no server registration.
                        if (!task.isSuccessful()) {
                            Exception exception = task.getException();
                            ((MCAContinueRegistrationView) mview).ShadowLoginSuccess(memberId, "");
                            return;
                        }

                        String token = "";
                        token = task.getResult().getToken();
                        // A token that arrives is registered with the server, and that method also
                        // signals login success to the view.
                        sendRegistrationToServer(memberId, token);
                    }
                });
    }

    private void sendRegistrationToServer(String memberId, String token) {
        // The opt-in string comes from whether LocalNotificationService reports notifications as
        // enabled when the token is sent.
        if (LocalNotificationService.areNotificationsEnabled())
            optIn = "true";
        else
            optIn = "false";

        RegistrationRequestBody requestBody = new RegistrationRequestBody(token, "Android", optIn, memberId);
        // The view is told of login success right after this subscription, with the token,
        // whatever the server later answers. The response and any error are only turned into local
        // strings.
        gsApiInteractor.sendRegistrationToServer(requestBody).subscribe(new MaybeObserver<RegistrationData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RegistrationData accountResponse) {
                String s = accountResponse.toString();

            }

            @Override
            public void onError(Throwable e) {
                String s = e.toString();

            }

            @Override
            public void onComplete() {

            }
        });

        ((MCAContinueRegistrationView) mview).ShadowLoginSuccess(memberId, token);

    }

}
