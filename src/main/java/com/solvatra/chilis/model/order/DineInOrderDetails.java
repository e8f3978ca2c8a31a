/*
 * Holds the full dine-in order as Gson maps it from JSON, including the nested customer,
 * restaurant and cart item list. It also implements the RxEmpty marker: createRxEmpty builds a
 * placeholder flagged through isRxEmpty, while the public constructor, which Gson uses, leaves the
 * flag false. getMobileOrderFlowStatus is the only accessor that substitutes a default; the others
 * return fields as stored.
 */
package com.solvatra.chilis.model.order;

import com.solvatra.chilis.service.RxEmpty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable as well, so the nested customer, restaurant and item types must also serialize when
 * an instance is written with Java serialization.
 */
public class DineInOrderDetails implements Serializable, RxEmpty {

  public static final String TAG = DineInOrderDetails.class.getCanonicalName();

  /**
   * Reads the "orderId" key, unlike DineInOrder, which reads "orderID".
   */
  @SerializedName("orderId")
  private String orderId;

  @SerializedName("orderStatus")
  private String orderStatus;

  @SerializedName("mobileOrderFlowStatus")
  private String mobileOrderFlowStatus;

  /**
   * A boxed Double, so it is null when the key is absent, while the int and boolean fields default
   * to 0 or false.
   */
  @SerializedName("total")
  private Double total;

  @SerializedName("itemCount")
  private int itemCount;

  @SerializedName("hasJoinedTheLine")
  private boolean hasJoinedTheLine;

  @SerializedName("posTicketNumber")
  private String posTicketNumber;

  @SerializedName("paymentActivationTime")
  private int paymentActivationTime;

  @SerializedName("paymentUrl")
  private String paymentUrl;

  @SerializedName("customer")
  private DineInCustomer customer;

  /**
   * The JSON key "cartItems" fills this differently named field.
   */
  @SerializedName("cartItems")
  private List<DineInOrderedItem> orderedItemList;

  @SerializedName("restaurant")
  private DineInRestaurant restaurant;

  private DineInOrderStatus dineInOrderStatus;

  /**
   * True only on instances from createRxEmpty.
   */
  private boolean rxEmpty;

  /**
   * Gson builds instances through this no-argument constructor, so deserialized objects report
   * isRxEmpty false.
   */
  public DineInOrderDetails() {
    rxEmpty = false;
  }

  private DineInOrderDetails(boolean rxEmpty) {
    this.rxEmpty = rxEmpty;
  }

  /**
   * The placeholder has every data field null or zero, and getMobileOrderFlowStatus still returns
   * "step1".
   */
  public static DineInOrderDetails createRxEmpty() {
    return new DineInOrderDetails(true);
  }

  public DineInCustomer getCustomer() {
    return customer;
  }

  public DineInOrderStatus getDineInOrderStatus() {
    return dineInOrderStatus;
  }

  public int getItemCount() {
    return itemCount;
  }

  public String getMobileOrderFlowStatus() {
    // Defaults to the first step when the server sends no status
    if (mobileOrderFlowStatus == null){
      // Only null is replaced. An empty string is returned unchanged.
      return "step1";
    }
    return mobileOrderFlowStatus;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getOrderStatus() {
    return orderStatus;
  }

  public List<DineInOrderedItem> getOrderedItemList() {
    // Returns the stored list itself, or null when "cartItems" was absent. Changes made through it
    // alter this object.
    return orderedItemList;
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

  public DineInRestaurant getRestaurant() {
    return restaurant;
  }

  /**
   * May be null. Unboxing it directly throws a NullPointerException.
   */
  public Double getTotal() {
    return total;
  }

  public boolean hasJoinedTheLine() {
    return hasJoinedTheLine;
  }

  @Override
  public boolean isRxEmpty() {
    return rxEmpty;
  }

  public void setCustomer(DineInCustomer customer) {
    this.customer = customer;
  }

  public void setDineInOrderStatus(DineInOrderStatus dineInOrderStatus) {
    this.dineInOrderStatus = dineInOrderStatus;
  }

  public void setHasJoinedTheLine(boolean hasJoinedTheLine) {
    this.hasJoinedTheLine = hasJoinedTheLine;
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

  public void setOrderedItemList(List<DineInOrderedItem> orderedItemList) {
    this.orderedItemList = orderedItemList;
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

  public void setRestaurant(DineInRestaurant restaurant) {
    this.restaurant = restaurant;
  }

  public void setTotal(Double total) {
    this.total = total;
  }
}
