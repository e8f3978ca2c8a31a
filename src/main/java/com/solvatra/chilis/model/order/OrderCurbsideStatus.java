/*
 * Holds a curbside check-in status, order id and ready time. Unlike
 * CurbsideOrder.setCheckInStatus, its setter stores a null status as is, and readyTime stays
 * unparsed text.
 */
package com.solvatra.chilis.model.order;

import java.io.Serializable;

public class OrderCurbsideStatus implements Serializable {
  private CurbsideCheckInStatus checkInStatus;
  private String orderId;
  private String readyTime;

  public CurbsideCheckInStatus getCheckInStatus() {
    return checkInStatus;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getReadyTime() {
    return readyTime;
  }

  /**
   * No null substitution happens here, so getCheckInStatus may return null.
   */
  public void setCheckInStatus(CurbsideCheckInStatus checkInStatus) {
    this.checkInStatus = checkInStatus;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setReadyTime(String readyTime) {
    this.readyTime = readyTime;
  }
}
