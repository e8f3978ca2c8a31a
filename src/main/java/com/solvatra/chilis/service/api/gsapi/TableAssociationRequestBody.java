/*
 * Body linking a customer phone number to a table. Exactly one of the two table fields is set by
 * each constructor. An int constructor call such as (5, phone) fills tableNumber and leaves
 * qrScannedTableNumber null. A String call such as ("5", phone) fills qrScannedTableNumber and
 * leaves tableNumber null.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TableAssociationRequestBody implements Serializable {

  /**
   * Boxed Integer so the field can be null when the QR constructor is used.
   */
  @SerializedName("tableNumber")
  private Integer tableNumber;

  @SerializedName("customerPhoneNumber")
  private String customerPhoneNumber;

  @SerializedName("qrCodeScannedTableNumber")
  private String qrScannedTableNumber;

  public TableAssociationRequestBody(int tableNumber, String customerPhoneNumber) {
    this.tableNumber = tableNumber;
    this.customerPhoneNumber = customerPhoneNumber;
  }

  public String getCustomerPhoneNumber() {
    return customerPhoneNumber;
  }

  public String getQrScannedTableNumber() {
    return qrScannedTableNumber;
  }

  /**
   * Null when the table came from a QR code.
   */
  public Integer getTableNumber() {
    return tableNumber;
  }

  public void setCustomerPhoneNumber(String customerPhoneNumber) {
    this.customerPhoneNumber = customerPhoneNumber;
  }

  public void setQrScannedTableNumber(String qrScannedTableNumber) {
    this.qrScannedTableNumber = qrScannedTableNumber;
  }

  /**
   * Takes a primitive int, so this setter can fill tableNumber but cannot clear it back to null.
   */
  public void setTableNumber(int tableNumber) {
    this.tableNumber = tableNumber;
  }

  public TableAssociationRequestBody(String qrScannedTableNumber, String customerPhoneNumber) {
    this.qrScannedTableNumber = qrScannedTableNumber;
    this.customerPhoneNumber = customerPhoneNumber;
  }
}
