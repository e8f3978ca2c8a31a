/*
 * Account response that adds a token, its expiration string, a user state code and an McaProfile
 * to the inherited status and error fields.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyAccount extends ApiResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 4170558415579599749L;

    public LoyaltyAccount() {
    }

    /**
     * Wraps an existing profile and leaves token, expiration and userState unset.
     */
    public LoyaltyAccount(McaProfile profile) {
        mcaProfile = profile;
    }

    @SerializedName("token")
    private String token;

    @SerializedName("tokenExpiration")
    private String tokenExpiration;

    @SerializedName("userState")
    private int userState;

    @SerializedName("mcaProfile")
    private McaProfile mcaProfile;

	public McaProfile getMcaProfile() {
		return mcaProfile;
	}

	public String getToken() {
		return token;
	}

	public String getTokenExpiration() {
		return tokenExpiration;
	}

	public int getUserState() {
		return userState;
	}

	public void setMcaProfile(McaProfile mcaProfile) {
		this.mcaProfile = mcaProfile;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTokenExpiration(String tokenExpiration) {
		this.tokenExpiration = tokenExpiration;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}
}
