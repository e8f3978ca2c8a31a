/*
 * Request body for the curbside feedback rating POST. Phone, order id and rating are fixed at
 * construction, while comments is optional and is set afterwards through setComments, as
 * CurbsideInteractorImpl does.
 */
package com.solvatra.chilis.service.api.curbside;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurbsideFeedbackBody implements Serializable {

    @SerializedName("phone")
    private String phone;

    @SerializedName("orderId")
    private String orderId;

    /**
     * The rating is sent as given, with no range check in this class.
     */
    @SerializedName("rating")
    private int rating;

    @SerializedName("comments")
    private String comments;

    public CurbsideFeedbackBody(String phone, String orderId, int rating) {
        this.phone = phone;
        this.orderId = orderId;
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public int getRating() {
        return rating;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
