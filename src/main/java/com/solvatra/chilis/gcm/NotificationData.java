package com.solvatra.chilis.gcm;

import com.google.gson.annotations.SerializedName;

/**
 * A shown push message, kept as JSON so later messages can be summed up in one inbox notification.
 */
public class NotificationData {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public NotificationData(int id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
