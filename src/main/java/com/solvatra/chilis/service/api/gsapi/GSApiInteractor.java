/*
 * Backend operations the app calls: version check, offer claim, restaurant search by phone,
 * profile lookup, rewards list, MCA join, feedback, beacon events, device registration and
 * phone/email availability checks. Maybe results emit at most one value, Observable results emit a
 * list, and Completable results report only success or failure.
 */
package com.solvatra.chilis.service.api.gsapi;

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

import java.util.List;

import retrofit2.http.Body;

public interface GSApiInteractor {

    Maybe<AppVersion> checkVersionForUpdate();
    Maybe<ClaimStatus> claimOffer(ClaimRequestBody requestBody);
    /**
     * Callers supply only the phone number; the implementation adds the remaining fixed values for
     * the search.
     */
    Observable<List<Restaurant>> executeRestaurantSearchNetworkTask(String phoneNumber);
    Maybe<LoyaltyAccount> getProfileInfo(String memberId, String phoneNumber);
    Observable<List<LoyaltyActiveReward>> getRewards();
    /**
     * Completable methods give callers no response body, only completion or an error.
     */
    Completable joinMCA(JoinMcaRequestBody joinMcaRequestBody);
    Completable sendFeedback(FeedbackRequestBody feedbackRequestBody);
    Maybe<BeaconResponse> sendGeolocationData(@Body GeolocationRequestBody requestBody);
    Maybe<RegistrationData> sendRegistrationToServer(@Body RegistrationRequestBody notificationRequestBody);
    /**
     * The two verification calls take the same request body type but return different models.
     */
    Maybe<VerifyPhoneEmail> verifyPhoneAvailability(VerifyMemberInfoRequestBody verifyMemberInfoRequestBody);
    Maybe<VerifyMemberInfo> verifyPhoneEmailAvailability(VerifyMemberInfoRequestBody verifyMemberInfoRequestBody);
}
