/*
 * Lists the curbside check-in states and converts the server's numeric codes 1 to 7 into them.
 */
package com.solvatra.chilis.model.order;

public enum CurbsideCheckInStatus {

  ORDERPLACED, CHECKEDIN, CANCELLED, COMPLETED, FULFILLED, ERROR, OLO_ERROR;

  /**
   * Codes follow declaration order from 1. For example, 2 gives CHECKEDIN and 7 gives OLO_ERROR.
   */
  public static CurbsideCheckInStatus fromTypeCode(int typeCode) {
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
        // Codes outside 1 to 7, such as 0 or 8, throw instead of mapping to ERROR, so callers must
        // catch or pre-check.
        throw new IllegalArgumentException("Invalid CurbsideCheckInStatus type code: " + typeCode);
    }

  }

}
