/*
 * Holds a dine-in order summary mapped from JSON by Gson. The order id comes from the "orderID"
 * key with capital letters, while DineInOrderDetails reads "orderId", so the two classes expect
 * different keys for the same value. The int and boolean fields stay 0 or false when their keys
 * are absent. The String fields stay null. Nothing here validates or derives values; every
 * accessor returns the stored field directly.
 */
package com.solvatra.chilis.model.order;

import com.google.gson.annotations.SerializedName;

/**
 * A plain Gson target with one setter per field and no constructor logic.
 */
public class DineInOrder {

  // region Fields
  // <editor-fold desc="Fields">

  @SerializedName("orderID")
  private String orderId;

  @SerializedName("orderStatus")
  private String orderStatus;

  /**
   * Stays 0 when the JSON has no "tableNumber" key, so 0 cannot be told apart from a missing
   * value.
   */
  @SerializedName("tableNumber")
  private int tableNumber;

  @SerializedName("itemCount")
  private int itemCount;

  @SerializedName("storeId")
  private String storeId;

  @SerializedName("posTicketNumber")
  private String posTicketNumber;

  /**
   * A primitive int whose unit is not defined here. An absent key leaves 0.
   */
  @SerializedName("paymentActivationTime")
  private int paymentActivationTime;

  @SerializedName("paymentUrl")
  private String paymentUrl;

  @SerializedName("mobileOrderFlowStatus")
  private String mobileOrderFlowStatus;

  /**
   * Stays false when the key is absent.
   */
  @SerializedName("rewardRedemptionFailure")
  private boolean rewardRedemptionFailure;

  // </editor-fold>
  // endregion

  public int getItemCount() {
    return itemCount;
  }

  public String getMobileOrderFlowStatus() {
    return mobileOrderFlowStatus;
  }

  /**
   * Returns the value read from the "orderID" JSON key.
   */
  public String getOrderId() {
    return orderId;
  }

  public String getOrderStatus() {
    return orderStatus;
  }

  public int getPaymentActivationTime() {
    return paymentActivationTime;
  }

  public String getPaymentUrl() {
    return paymentUrl;
  }

  public String getPosTicketNumber() {
    return posTicketNumber;
  }

  public String getStoreId() {
    return storeId;
  }

  public int getTableNumber() {
    return tableNumber;
  }

  public boolean isRewardRedemptionFailure() {
    return rewardRedemptionFailure;
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public void setMobileOrderFlowStatus(String mobileOrderFlowStatus) {
    this.mobileOrderFlowStatus = mobileOrderFlowStatus;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  public void setPaymentActivationTime(int paymentActivationTime) {
    this.paymentActivationTime = paymentActivationTime;
  }

  public void setPaymentUrl(String paymentUrl) {
    this.paymentUrl = paymentUrl;
  }

  public void setPosTicketNumber(String posTicketNumber) {
    this.posTicketNumber = posTicketNumber;
  }

  public void setRewardRedemptionFailure(boolean rewardRedemptionFailure) {
    this.rewardRedemptionFailure = rewardRedemptionFailure;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public void setTableNumber(int tableNumber) {
    this.tableNumber = tableNumber;
  }
}
