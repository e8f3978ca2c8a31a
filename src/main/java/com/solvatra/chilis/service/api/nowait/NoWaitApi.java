/*
 * Declares the wait-queue endpoints: read a patron's queue status, join a restaurant's queue with
 * a JSON body, and leave it. Each one is keyed by the patron phone hash in the path.
 */
package com.solvatra.chilis.service.api.nowait;

import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.RestaurantWaitQueueStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NoWaitApi {

    @GET("api/patron/{phone}/waitStatus")
    Single<PatronQueueStatus> getPatronWaitStatus(@Path("phone") String patronPhoneHash);

    @POST("api/patron/{phone}/waitQueueFallbackOnMyWay")
    Single<RestaurantWaitQueueStatus> joinWaitQueue(@Path("phone") String patronPhoneHash, @Body NoWaitJoinLineBody nwJoinLineBody);

    /**
     * The parameter order differs from the path order, but Retrofit binds by the annotation name,
     * so restaurantId fills {restaurantId} and the hash fills {phone}.
     */
    @DELETE("api/patron/{phone}/{restaurantId}/waitQueueFallbackOnMyWay")
    Completable leaveWaitQueue(@Path("restaurantId") String restaurantId, @Path("phone") String patronPhoneHash);
}
