/*
 * Holds one ordered product: its name, image reference, quantity, special instructions, chosen
 * options and total cost. quantity and totalCost are stored independently, and no per-unit price
 * is derived.
 */
package com.solvatra.chilis.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderProduct implements Serializable {
  private List<OrderProductChoice> choices;
  private String imageUri;
  private String name;
  /**
   * An int that stays 0 unless set.
   */
  private int quantity;
  private String specialInstructions;
  /**
   * A primitive double that stays 0.0 unless set. It is taken as given and is not recomputed from
   * quantity or choices.
   */
  private double totalCost;

  public List<OrderProductChoice> getChoices() {
    return choices;
  }

  public String getImageUri() {
    return imageUri;
  }

  public String getName() {
    return name;
  }

  public int getQuantity() {
    return quantity;
  }

  public String getSpecialInstructions() {
    return specialInstructions;
  }

  public double getTotalCost() {
    return totalCost;
  }

  public void setChoices(List<OrderProductChoice> choices) {
    this.choices = choices;
  }

  public void setImageUri(String imageUri) {
    this.imageUri = imageUri;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public void setSpecialInstructions(String specialInstructions) {
    this.specialInstructions = specialInstructions;
  }

  public void setTotalCost(double totalCost) {
    this.totalCost = totalCost;
  }
}
