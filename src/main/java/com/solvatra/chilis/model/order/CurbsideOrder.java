/*
 * Extends the shared Order model with curbside check-in details. It also implements the RxEmpty
 * marker: createRxEmpty builds a placeholder that reports isRxEmpty true. getReadyTimeAsDate turns
 * the inherited readyTime string into a Date and falls back to the epoch when it cannot.
 */
package com.solvatra.chilis.model.order;

import com.solvatra.chilis.service.RxEmpty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CurbsideOrder extends Order implements RxEmpty {

  public static final String TAG = CurbsideOrder.class.getCanonicalName();

  private CurbsideCheckInStatus checkInStatus;
  private String checkInType;
  private Double restaurantLatitude;
  private Double restaurantLongitude;
  private String restaurantPhone;
  /**
   * True only for instances made by createRxEmpty. Both constructors set it explicitly.
   */
  private boolean rxEmpty;

  public CurbsideOrder() {
    rxEmpty = false;
  }

  private CurbsideOrder(boolean rxEmpty) {
    this.rxEmpty = rxEmpty;
  }

  /**
   * The returned placeholder has every other field null, so callers should check isRxEmpty before
   * reading data.
   */
  public static CurbsideOrder createRxEmpty() {
    return new CurbsideOrder(true);
  }

  public CurbsideCheckInStatus getCheckInStatus() {
    return checkInStatus;
  }

  public String getCheckInType() {
    return checkInType;
  }

  /**
   * Parses readyTime as "yyyyMMdd HH:mm" in the device's default locale and time zone. A null
   * value or unparseable text yields new Date(0), the epoch, so callers cannot tell a missing time
   * from an epoch time.
   */
  public Date getReadyTimeAsDate() {
    if (getReadyTime() == null) {
      return new Date(0);
    }
    // A new formatter is built on each call, so no formatter state is shared between calls or
    // threads.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
    try {
      return simpleDateFormat.parse(getReadyTime());
    } catch (ParseException parseException) {
      getReadyTime();
      return new Date(0);
    }
  }

  public Double getRestaurantLatitude() {
    return restaurantLatitude;
  }

  public Double getRestaurantLongitude() {
    return restaurantLongitude;
  }

  public String getRestaurantPhone() {
    return restaurantPhone;
  }

  @Override
  public boolean isRxEmpty() {
    return rxEmpty;
  }

  public void setCheckInStatus(CurbsideCheckInStatus checkInStatus) {
    // A null status is stored as ERROR, so getCheckInStatus returns null only if the setter was
    // never called.
    if (checkInStatus == null) {
      this.checkInStatus = CurbsideCheckInStatus.ERROR;
    } else {
      this.checkInStatus = checkInStatus;
    }
  }

  public void setCheckInType(String checkInType) {
    this.checkInType = checkInType;
  }

  public void setRestaurantLatitude(Double restaurantLatitude) {
    this.restaurantLatitude = restaurantLatitude;
  }

  public void setRestaurantLongitude(Double restaurantLongitude) {
    this.restaurantLongitude = restaurantLongitude;
  }

  public void setRestaurantPhone(String restaurantPhone) {
    this.restaurantPhone = restaurantPhone;
  }
}
