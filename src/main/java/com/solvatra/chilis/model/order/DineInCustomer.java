/*
 * Holds a dine-in customer's contact details as Gson-mapped JSON fields. The name getters turn
 * null parts into empty strings, so getCustomerName never returns null.
 */
package com.solvatra.chilis.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DineInCustomer implements Serializable {

  // region Fields
  // <editor-fold desc="Fields">

  @SerializedName("firstName")
  private String firstName;

  @SerializedName("lastName")
  private String lastName;

  @SerializedName("customerEmail")
  private String customerEmail;

  @SerializedName("customerPhoneNumber")
  private String customerPhoneNumber;

  // </editor-fold>
  // endregion

  public String getCustomerEmail() {
    return customerEmail;
  }

  /**
   * Joins the two null-safe parts with one space. With only a first name set, the result ends in a
   * trailing space, and with neither set it is a single space.
   */
  public String getCustomerName() {
    return getFirstName() + " " + getLastName();
  }

  public String getCustomerPhoneNumber() {
    return customerPhoneNumber;
  }

  public String getFirstName() {
    // Maps null to an empty string. getLastName does the same.
    return firstName == null ? "" : firstName;
  }

  public String getLastName() {
    return lastName == null ? "" : lastName;
  }

  public void setCustomerEmail(String customerEmail) {
    this.customerEmail = customerEmail;
  }

  public void setCustomerPhoneNumber(String customerPhoneNumber) {
    this.customerPhoneNumber = customerPhoneNumber;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }
}
