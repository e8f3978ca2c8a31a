package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Claims an offer by its OCP token, sent under the key "token".
 */
public class ClaimRequestBody implements Serializable {

    @SerializedName("token")
    private String token;

    public ClaimRequestBody(String token) {
        this.token = token;
    }
}
