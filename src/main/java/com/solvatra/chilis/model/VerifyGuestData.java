/*
 * A Gson response model that adds a profile and an int user state to the fields inherited from
 * ApiResponse.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class VerifyGuestData extends ApiResponse {

    @SerializedName("mcaProfile")
    private McaProfile mcaProfile;

    /**
     * userState is a primitive int, so it reads as 0 when the key is absent.
     */
    @SerializedName("userState")
    private int userState;

    public McaProfile getMcaProfile() {
        return mcaProfile;
    }

    public int getUserState() {
        return userState;
    }

    public void setMcaProfile(McaProfile mcaProfile) {
        this.mcaProfile = mcaProfile;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

}
