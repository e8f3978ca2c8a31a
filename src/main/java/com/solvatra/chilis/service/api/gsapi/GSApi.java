/*
 * A Retrofit interface in which each method maps to one HTTP call. @Body objects become the
 * request body and @Query arguments are added to the URL. The RxJava type tells what the caller
 * receives: Completable gives only success or error, Maybe gives at most one parsed result, and
 * Observable gives the parsed list.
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
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend calls behind GSApiInteractorImpl. Paths are relative to the RETROFIT_GSAPI base URL.
 */
public interface GSApi {

    @GET("api/app/version")
    Maybe<AppVersion> checkVersionForUpdate();

    /**
     * The body is a ClaimRequestBody, so the JSON holds the offer token under the key token.
     */
    @POST("api/account/mcr/offers/claim")
    Maybe<ClaimStatus> claimOffer(@Body ClaimRequestBody claimRequestBody);

    /**
     * All four query values are strings, and Retrofit leaves out any parameter whose value is
     * null.
     */
    @GET("api/restaurant/searchByAddress")
    Observable<List<Restaurant>> executeRestaurantSearchNetworkTask(@Query("address") String address,
                                                                    @Query("maxResults") String maxResults,
                                                                    @Query("includeWaitTimes") String includeWaitTimes,
                                                                    @Query("onlineOrderingOnly") String onlineOrderingOnly);

    /**
     * The member id is sent under the query name solvatraMemberID, together with the channel type.
     */
    @GET("api/account/profile")
    Maybe<LoyaltyAccount> getProfileInfo(@Query("solvatraMemberID") String memberId, @Query("channelType") String channelType);

    @GET("api/account/mcr/rewards")
    Observable<List<LoyaltyActiveReward>> getRewards();

    /**
     * Any response body is ignored; only success or failure reaches the subscriber.
     */
    @POST("api/account/join")
    Completable joinMCA(@Body JoinMcaRequestBody joinMcaRequestBody);

    @POST("api/app/feedback")
    Completable sendFeedback(@Body FeedbackRequestBody feedbackRequestBody);

    @POST("api/patron/geolocation")
    Maybe<BeaconResponse> sendGeolocationData(@Body GeolocationRequestBody requestBody);

    @POST("api/device/register")
    Maybe<RegistrationData> sendRegistrationToServer(@Body RegistrationRequestBody notificationRequestBody);

    /**
     * Both verify calls take the same body type, so an email set on it is sent here as well unless
     * it is null.
     */
    @POST("api/account/verify/phone")
    Maybe<VerifyPhoneEmail> verifyPhoneAvailability(@Body VerifyMemberInfoRequestBody verifyMemberInfoRequestBody);

    @POST("api/account/verify/phoneEmail")
    Maybe<VerifyMemberInfo> verifyPhoneEmailAvailability(@Body VerifyMemberInfoRequestBody verifyMemberInfoRequestBody);
}
