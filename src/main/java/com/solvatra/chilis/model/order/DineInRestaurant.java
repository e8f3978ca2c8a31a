package com.solvatra.chilis.model.order;

import com.google.android.gms.maps.model.LatLng;
import com.solvatra.chilis.model.Address;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Restaurant block of a dine-in order. Coordinates are strings, as in Restaurant.
 */
public class DineInRestaurant implements Serializable {

  @SerializedName("latitude")
  private String latitude;

  @SerializedName("longitude")
  private String longitude;

  @SerializedName("address")
  private Address address;

  /**
   * Null when the order carries no address.
   */
  public String getFullAddress() {
    return address == null ? null : address.getFullAddress();
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  /**
   * Null when either coordinate is missing.
   */
  public LatLng getRestaurantLatLng() {
    if (latitude == null || longitude == null) {
      return null;
    }
    return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
  }
}
