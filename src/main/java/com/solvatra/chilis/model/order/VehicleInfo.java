/*
 * Describes a vehicle by three VehicleProperty values for color, make and model. Each is stored
 * and returned without checks, and any of them may be null.
 */
package com.solvatra.chilis.model.order;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
  private VehicleProperty color;
  private VehicleProperty make;
  private VehicleProperty model;

  public VehicleProperty getColor() {
    return color;
  }

  public VehicleProperty getMake() {
    return make;
  }

  public VehicleProperty getModel() {
    return model;
  }

  public void setColor(VehicleProperty color) {
    this.color = color;
  }

  public void setMake(VehicleProperty make) {
    this.make = make;
  }

  public void setModel(VehicleProperty model) {
    this.model = model;
  }
}
