/*
 * Holds a grant type in a serializable object that Gson writes under the JSON key "grant_type".
 */
package com.solvatra.chilis.service.api.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OAuthRequestBody implements Serializable {
    @SerializedName("grant_type")
    private String grantType;

    public OAuthRequestBody(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }
}
