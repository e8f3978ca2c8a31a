/*
 * Declares the token endpoint, which posts a form-encoded grant type with a caller-supplied
 * Authorization header.
 */
package com.solvatra.chilis.service.api.oauth;

import com.solvatra.chilis.model.OAuthToken;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OAuthApi {
    @FormUrlEncoded
    @POST("oauth/token")
    Single<OAuthToken> requestToken(@Header("Authorization") String authHeader, @Field("grant_type") String grantType);
}
