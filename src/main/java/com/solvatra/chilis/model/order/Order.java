/*
 * A general order model shared through inheritance, for example by CurbsideOrder. It carries
 * identifiers, the vendor, fulfillment details, products and money amounts. It is a plain holder
 * with no derived values: the totals, taxes and tip are stored independently and are never checked
 * against each other. It is Serializable, so writing an Order with Java serialization also writes
 * its lists and its OrderFulfillment, and those types must be serializable too.
 */
package com.solvatra.chilis.model.order;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
  private String arrivalStatus;
  private String billingAccountId;
  /**
   * A single String, separate from billingAccountId. Nothing here splits or relates the two.
   */
  private String billingAccountIds;
  /**
   * Typed as VehicleProperty entries. The list is stored and returned as is.
   */
  private List<VehicleProperty> customFields;
  /**
   * A plain string, separate from the structured Address in orderFulfillment. The two are not kept
   * in sync.
   */
  private String deliveryAddress;
  private String deliveryMode;
  private boolean hasOloPass;
  private String id;
  /**
   * The field keeps the "is" prefix, but the accessors are isEditable() and setEditable(boolean).
   */
  private boolean isEditable;
  /**
   * A separate value from deliveryMode and from OrderFulfillment.mode. No code here links them.
   */
  private String mode;
  private String oloId;
  private OrderFulfillment orderFulfillment;
  private String orderReference;
  private String posReferenceResponse;
  private List<OrderProduct> products;
  /**
   * Kept as raw text. CurbsideOrder.getReadyTimeAsDate parses it with the pattern "yyyyMMdd
   * HH:mm".
   */
  private String readyTime;
  /**
   * The amounts are boxed Doubles and may be null when unset, so unboxing must be null-checked.
   */
  private Double salesTax;
  private String status;
  private Double subtotal;
  private List<Tax> taxes;
  /**
   * Kept as raw text and never parsed in this class.
   */
  private String timePlaced;
  private Double tip;
  private Double total;
  private String vendorExternalReference;
  private String vendorId;
  private String vendorName;

  public String getArrivalStatus() {
    return arrivalStatus;
  }

  public String getBillingAccountId() {
    return billingAccountId;
  }

  public String getBillingAccountIds() {
    return billingAccountIds;
  }

  public List<VehicleProperty> getCustomFields() {
    return customFields;
  }

  public String getDeliveryAddress() {
    return deliveryAddress;
  }

  public String getDeliveryMode() {
    return deliveryMode;
  }

  public String getId() {
    return id;
  }

  public String getMode() {
    return mode;
  }

  public String getOloId() {
    return oloId;
  }

  public OrderFulfillment getOrderFulfillment() {
    return orderFulfillment;
  }

  public String getOrderReference() {
    return orderReference;
  }

  public String getPosReferenceResponse() {
    return posReferenceResponse;
  }

  /**
   * Returns the stored list itself, or null if it was never set.
   */
  public List<OrderProduct> getProducts() {
    return products;
  }

  public String getReadyTime() {
    return readyTime;
  }

  public Double getSalesTax() {
    return salesTax;
  }

  public String getStatus() {
    return status;
  }

  public Double getSubtotal() {
    return subtotal;
  }

  public List<Tax> getTaxes() {
    return taxes;
  }

  public String getTimePlaced() {
    return timePlaced;
  }

  public Double getTip() {
    return tip;
  }

  public Double getTotal() {
    return total;
  }

  public String getVendorExternalReference() {
    return vendorExternalReference;
  }

  public String getVendorId() {
    return vendorId;
  }

  public String getVendorName() {
    return vendorName;
  }

  public boolean isEditable() {
    return isEditable;
  }

  /**
   * The getter name keeps the field's "has" and adds "is".
   */
  public boolean isHasOloPass() {
    return hasOloPass;
  }

  public void setArrivalStatus(String arrivalStatus) {
    this.arrivalStatus = arrivalStatus;
  }

  public void setBillingAccountId(String billingAccountId) {
    this.billingAccountId = billingAccountId;
  }

  public void setBillingAccountIds(String billingAccountIds) {
    this.billingAccountIds = billingAccountIds;
  }

  public void setCustomFields(List<VehicleProperty> customFields) {
    this.customFields = customFields;
  }

  public void setDeliveryAddress(String deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
  }

  public void setDeliveryMode(String deliveryMode) {
    this.deliveryMode = deliveryMode;
  }

  /**
   * Assigns the isEditable field, which has no "this." qualifier because the parameter name
   * differs.
   */
  public void setEditable(boolean editable) {
    isEditable = editable;
  }

  public void setHasOloPass(boolean hasOloPass) {
    this.hasOloPass = hasOloPass;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setOloId(String oloId) {
    this.oloId = oloId;
  }

  public void setOrderFulfillment(OrderFulfillment orderFulfillment) {
    this.orderFulfillment = orderFulfillment;
  }

  public void setOrderReference(String orderReference) {
    this.orderReference = orderReference;
  }

  public void setPosReferenceResponse(String posReferenceResponse) {
    this.posReferenceResponse = posReferenceResponse;
  }

  public void setProducts(List<OrderProduct> products) {
    this.products = products;
  }

  public void setReadyTime(String readyTime) {
    this.readyTime = readyTime;
  }

  public void setSalesTax(Double salesTax) {
    this.salesTax = salesTax;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSubtotal(Double subtotal) {
    this.subtotal = subtotal;
  }

  public void setTaxes(List<Tax> taxes) {
    this.taxes = taxes;
  }

  public void setTimePlaced(String timePlaced) {
    this.timePlaced = timePlaced;
  }

  public void setTip(Double tip) {
    this.tip = tip;
  }

  public void setTotal(Double total) {
    this.total = total;
  }

  public void setVendorExternalReference(String vendorExternalReference) {
    this.vendorExternalReference = vendorExternalReference;
  }

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }
}
