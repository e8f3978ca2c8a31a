/*
 * Request body for sending user feedback, serialized by Gson into a JSON object with the keys
 * feedback, appVersion, userEmail and userBmid. It can be built empty and filled through setters,
 * or built in one step with the four-argument constructor.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackRequestBody implements Serializable {

    @SerializedName("feedback")
    private String feedback;

    /**
     * The Java field is versionName, but the JSON key is "appVersion", so renaming the field
     * leaves the wire format unchanged.
     */
    @SerializedName("appVersion")
    private String versionName;

    @SerializedName("userEmail")
    private String userEmail;

    @SerializedName("userBmid")
    private String userBmid;

    /**
     * Lets the body be built empty and filled through setters; any field that is never set stays
     * null.
     */
    public FeedbackRequestBody() {}

    public String getFeedback() {

        return feedback;
    }

    public String getUserBmid() {

        return userBmid;
    }

    public String getUserEmail() {

        return userEmail;
    }

    public String getVersionName() {

        return versionName;
    }

    public void setFeedback(String feedback) {

        this.feedback = feedback;
    }

    public void setUserBmid(String userBmid) {

        this.userBmid = userBmid;
    }

    public void setUserEmail(String userEmail) {

        this.userEmail = userEmail;
    }

    public void setVersionName(String versionName) {

        this.versionName = versionName;
    }

    /**
     * The argument order is feedback, versionName, userEmail, userBmid. All four are Strings, so
     * passing them in the wrong order still compiles and silently sends the wrong fields.
     */
    public FeedbackRequestBody(String feedback, String versionName, String userEmail, String userBmid) {
        this.feedback = feedback;
        this.versionName = versionName;
        this.userEmail = userEmail;
        this.userBmid = userBmid;
    }
}
