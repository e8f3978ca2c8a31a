/*
 * Body for registering a device with the server, serialized by Gson into the keys deviceUniqueId,
 * deviceType, optIn and solvatraMemberId. The only constructor takes all four values; the setters
 * can change them afterwards.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationRequestBody implements Serializable {

    /**
     * All four parameters are Strings, so the argument order is not checked by the compiler. For
     * example, swapping deviceType and optIn still compiles.
     */
    public RegistrationRequestBody(String deviceUniqueId, String deviceType, String optIn, String solvatraMemberId) {
        this.deviceUniqueId = deviceUniqueId;
        this.deviceType = deviceType;
        this.optIn = optIn;
        this.solvatraMemberId = solvatraMemberId;
    }

    @SerializedName("deviceUniqueId")
    private String deviceUniqueId;

    @SerializedName("deviceType")
    private String deviceType;

    /**
     * Opt-in is sent as text rather than a JSON boolean, so the caller picks the exact string.
     */
    @SerializedName("optIn")
    private String optIn;

    @SerializedName("solvatraMemberId")
    private String solvatraMemberId;

    public String getSolvatraMemberId() {

        return solvatraMemberId;
    }

    public String getDeviceType() {

        return deviceType;
    }

    public String getDeviceUniqueId() {

        return deviceUniqueId;
    }

    public String getOptIn() {

        return optIn;
    }

    public void setSolvatraMemberId(String solvatraMemberId) {

        this.solvatraMemberId = solvatraMemberId;
    }

    public void setDeviceType(String deviceType) {

        this.deviceType = deviceType;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {

        this.deviceUniqueId = deviceUniqueId;
    }

    public void setOptIn(String optIn) {

        this.optIn = optIn;
    }
}
