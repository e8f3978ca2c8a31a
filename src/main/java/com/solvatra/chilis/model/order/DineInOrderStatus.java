/*
 * Lists the dine-in order states and converts the numeric codes 1 to 7 into them. It uses the same
 * names and codes as CurbsideCheckInStatus.
 */
package com.solvatra.chilis.model.order;

public enum DineInOrderStatus {

  ORDERPLACED, CHECKEDIN, CANCELLED, COMPLETED, FULFILLED, ERROR, OLO_ERROR;

  /**
   * Codes follow declaration order from 1. For example, 1 gives ORDERPLACED and 6 gives ERROR. Any
   * other code throws IllegalArgumentException.
   */
  public static DineInOrderStatus fromTypeCode(int typeCode) {
    switch (typeCode) {
      case 1:
        return ORDERPLACED;
      case 2:
        return CHECKEDIN;
      case 3:
        return CANCELLED;
      case 4:
        return COMPLETED;
      case 5:
        return FULFILLED;
      case 6:
        return ERROR;
      case 7:
        return OLO_ERROR;
      default:
        throw new IllegalArgumentException(
            "Invalid DineInOrderStatus type code: " + typeCode);
    }

  }

}
