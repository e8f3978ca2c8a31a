/*
 * Lets callers request an OAuth token without reaching Retrofit directly.
 */
package com.solvatra.chilis.service.api.oauth;

import com.solvatra.chilis.model.OAuthToken;

import io.reactivex.Single;

public interface OAuthInteractor {
    Single<OAuthToken> requestToken(String authHeader, String grantType);
}
