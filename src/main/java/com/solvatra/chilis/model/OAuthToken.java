package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

/**
 * Client-credentials token from oauth/token. The keys are the snake_case ones of the OAuth
 * response, like error_description in OAuthTokenInvalid; expiresIn is in seconds.
 */
public class OAuthToken {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public int expiresIn;
}
