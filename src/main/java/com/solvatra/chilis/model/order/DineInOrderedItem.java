package com.solvatra.chilis.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cart line of a dine-in order. quantity and totalCost are primitives, so absent keys read 0.
 */
public class DineInOrderedItem implements Serializable {

  @SerializedName("name")
  private String name;

  @SerializedName("quantity")
  private int quantity;

  @SerializedName("totalCost")
  private double totalCost;

  public String getName() {
    return name;
  }

  public int getQuantity() {
    return quantity;
  }

  public double getTotalCost() {
    return totalCost;
  }
}
