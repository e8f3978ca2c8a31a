/*
 * Wraps a single status string, serialized by Gson as {"mobileOrderFlowStatus": value}.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateMobileOrderFlowStatusRequestBody implements Serializable {

  @SerializedName("mobileOrderFlowStatus")
  private String mobileOrderFlowStatus;

  /**
   * The value is stored as given; nothing here checks it against a set of allowed statuses.
   */
  public UpdateMobileOrderFlowStatusRequestBody(String mobileOrderFlowStatus) {
    this.mobileOrderFlowStatus = mobileOrderFlowStatus;
  }

  public String getMobileOrderFlowStatus() {
    return mobileOrderFlowStatus;
  }

  public void setMobileOrderFlowStatus(String mobileOrderFlowStatus) {
    this.mobileOrderFlowStatus = mobileOrderFlowStatus;
  }
}
