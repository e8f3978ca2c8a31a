/*
 * Groups how an order is fulfilled: a mode string, a structured delivery Address and vehicle
 * details. Order holds its own deliveryAddress and mode strings, and nothing keeps them in step.
 */
package com.solvatra.chilis.model.order;

import com.solvatra.chilis.model.Address;

import java.io.Serializable;

/**
 * Serializable, so Address and VehicleInfo must also be serializable when this is written out.
 */
public class OrderFulfillment implements Serializable {

  private Address deliveryAddress;
  private String mode;
  private VehicleInfo vehicleInfo;

  public Address getDeliveryAddress() {
    return deliveryAddress;
  }

  public String getMode() {
    return mode;
  }

  public VehicleInfo getVehicleInfo() {
    return vehicleInfo;
  }

  public void setDeliveryAddress(Address deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setVehicleInfo(VehicleInfo vehicleInfo) {
    this.vehicleInfo = vehicleInfo;
  }
}
