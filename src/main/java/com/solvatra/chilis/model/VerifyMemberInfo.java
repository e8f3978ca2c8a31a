/*
 * A Gson response model for a member verification call. It adds three int results, an alias
 * verification result and the email and phone statuses, to the fields inherited from ApiResponse.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class VerifyMemberInfo extends ApiResponse {

    /**
     * All three are primitive ints, so a missing JSON key leaves 0, which cannot be told apart
     * from a 0 that was sent.
     */
    @SerializedName("aliasVerificationResult")
    private int aliasVerificationResult;

    @SerializedName("mcaEmailStatus")
    private int mcaEmailStatus;

    @SerializedName("mcaPhoneStatus")
    private int mcaPhoneStatus;

    public int getAliasVerificationResult() {
        return aliasVerificationResult;
    }

    public int getMcaEmailStatus() {
        return mcaEmailStatus;
    }

    public int getMcaPhoneStatus() {
        return mcaPhoneStatus;
    }

    public void setAliasVerificationResult(int aliasVerificationResult) {
        this.aliasVerificationResult = aliasVerificationResult;
    }

    public void setMcaEmailStatus(int mcaEmailStatus) {
        this.mcaEmailStatus = mcaEmailStatus;
    }

    public void setMcaPhoneStatus(int mcaPhoneStatus) {
        this.mcaPhoneStatus = mcaPhoneStatus;
    }
}
