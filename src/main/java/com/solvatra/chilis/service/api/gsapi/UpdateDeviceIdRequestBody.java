/*
 * An immutable request body: the constructor sets both fields, which Gson writes under deviceToken
 * and deviceType, and there are no getters or setters.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ties this device's push token to a dine-in order.
 */
public class UpdateDeviceIdRequestBody implements Serializable {

  @SerializedName("deviceToken")
  private String deviceToken;

  @SerializedName("deviceType")
  private String deviceType;

  public UpdateDeviceIdRequestBody(String deviceToken, String deviceType) {
    this.deviceToken = deviceToken;
    this.deviceType = deviceType;
  }
}
