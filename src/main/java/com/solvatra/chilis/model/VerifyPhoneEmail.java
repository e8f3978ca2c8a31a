/*
 * Holds just the email and phone status ints, under the same keys as VerifyMemberInfo, but does
 * not extend ApiResponse and so carries none of its fields.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneEmail  {

    /**
     * A key absent from the JSON leaves these at 0.
     */
    @SerializedName("mcaEmailStatus")
    private int mcaEmailStatus;

    @SerializedName("mcaPhoneStatus")
    private int mcaPhoneStatus;

    public int getMcaEmailStatus() {
        return mcaEmailStatus;
    }

    public int getMcaPhoneStatus() {
        return mcaPhoneStatus;
    }

    public void setMcaEmailStatus(int mcaEmailStatus) {
        this.mcaEmailStatus = mcaEmailStatus;
    }

    public void setMcaPhoneStatus(int mcaPhoneStatus) {
        this.mcaPhoneStatus = mcaPhoneStatus;
    }
}
