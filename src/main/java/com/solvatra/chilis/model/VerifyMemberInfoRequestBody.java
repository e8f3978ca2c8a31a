package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

/**
 * Phone (and e-mail) to check for availability before joining. The keys match JoinMcaRequestBody,
 * so emailAddress is sent as email; a field left null is omitted.
 */
public class VerifyMemberInfoRequestBody {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("email")
    private String emailAddress;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
