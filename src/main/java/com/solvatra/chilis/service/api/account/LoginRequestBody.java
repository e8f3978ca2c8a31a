/*
 * Package-private login payload that AccountInteractorImpl builds from the entered phone number
 * and password; when serialized with Gson, the fields appear under the keys phone and password.
 */
package com.solvatra.chilis.service.api.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class LoginRequestBody implements Serializable {

    @SerializedName("phone")
    private String mPhoneNumber;

    @SerializedName("password")
    private String mPassword;

    public LoginRequestBody(String phoneNumber, String password) {
        this.mPhoneNumber = phoneNumber;
        this.mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
