/*
 * Implements GSApiInteractor by forwarding each call unchanged to a Retrofit proxy of GSApi. Every
 * result gets the same threading: the network work is subscribed on the RxJava IO scheduler, and
 * emissions, errors and completion arrive on the Android main thread. Retrofit Rx calls are cold,
 * so nothing is sent until a caller subscribes, and each new subscription sends a fresh request.
 * Only the restaurant search adds arguments of its own; all other methods pass their parameters
 * straight through.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.AppVersion;
import com.solvatra.chilis.model.BeaconResponse;
import com.solvatra.chilis.model.ClaimStatus;
import com.solvatra.chilis.model.JoinMcaRequestBody;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.model.RegistrationData;
import com.solvatra.chilis.model.VerifyMemberInfo;
import com.solvatra.chilis.model.VerifyMemberInfoRequestBody;
import com.solvatra.chilis.model.VerifyPhoneEmail;
import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.Body;

public class GSApiInteractorImpl implements GSApiInteractor {

    /**
     * Read once when the class is first loaded and shared by every instance, so all instances use
     * whatever ChilisApp.getGsApiRetrofit returned at that moment.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();

    /**
     * Proxy generated from GSApi, set once in the constructor and used by every method.
     */
    private GSApi gsApi;

    /**
     * Each new instance builds its own proxy, but all instances share one Retrofit, so its base
     * URL, client and converters apply to every call.
     */
    public GSApiInteractorImpl() {
        gsApi = RETROFIT.create(GSApi.class);
    }

    @Override
    public Maybe<AppVersion> checkVersionForUpdate() {

        // Without subscribeOn the request would stay on the subscribing thread. Without observeOn,
        // results would arrive on a background thread, where Android views must not be touched.
        return gsApi.checkVersionForUpdate().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override

    public Maybe<ClaimStatus> claimOffer(@Body ClaimRequestBody claimRequestBody) {

        // Emits one ClaimStatus, completes empty, or signals an error; the request body is passed
        // through unchanged.
        return gsApi.claimOffer(claimRequestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Restaurant>> executeRestaurantSearchNetworkTask(String phoneNumber) {
        // The extra arguments are fixed: String.valueOf(10) gives "10", String.valueOf(true) gives
        // "true" and String.valueOf(false) gives "false". They fill GSApi's next parameters in
        // that order, so reordering GSApi's signature changes what is sent.
        return gsApi.executeRestaurantSearchNetworkTask(phoneNumber, String.valueOf(10),
                String.valueOf(true), String.valueOf(false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<LoyaltyAccount> getProfileInfo(String memberId, String phoneNumber) {
        // memberId and phoneNumber go in that order. Both are Strings, so swapping them still
        // compiles.
        return gsApi.getProfileInfo(memberId, phoneNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LoyaltyActiveReward>> getRewards() {
        // This returns an Observable rather than a Maybe, so subscribers receive the list as an
        // onNext emission followed by completion.
        return gsApi.getRewards()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable joinMCA(@Body JoinMcaRequestBody joinMcaRequestBody) {
        // A Completable carries no body: subscribers see only completion, or an error such as a
        // failed HTTP status.
        return gsApi.joinMCA(joinMcaRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable sendFeedback(FeedbackRequestBody feedbackRequestBody) {
        return gsApi.sendFeedback(feedbackRequestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<BeaconResponse> sendGeolocationData(GeolocationRequestBody requestBody) {
        // Sends the beacon event body, and the server's answer comes back as at most one
        // BeaconResponse.
        return gsApi.sendGeolocationData(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<RegistrationData> sendRegistrationToServer(RegistrationRequestBody notificationRequestBody) {
        return gsApi.sendRegistrationToServer(notificationRequestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<VerifyPhoneEmail> verifyPhoneAvailability(VerifyMemberInfoRequestBody verifyMemberInfoRequestBody) {
        return gsApi.verifyPhoneAvailability(verifyMemberInfoRequestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<VerifyMemberInfo> verifyPhoneEmailAvailability(VerifyMemberInfoRequestBody verifyMemberInfoRequestBody) {
        return gsApi.verifyPhoneEmailAvailability(verifyMemberInfoRequestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }
}
