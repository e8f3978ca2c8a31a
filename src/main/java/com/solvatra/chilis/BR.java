/*
 * Holds the integer ids that data binding uses to name bindable properties, one distinct constant
 * per property.
 */
package com.solvatra.chilis;

/**
 * Binding property ids of this module, numbered as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  /**
   * Id 0 stands for every property at once rather than for one named property.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int businessHours = 2;

  public static final int crossStreetText = 3;

  public static final int distance = 4;

  public static final int id = 5;

  public static final int latitude = 6;

  public static final int longitude = 7;

  public static final int name = 8;

  public static final int phone = 9;

  public static final int restaurant = 10;

  public static final int waitEstimates = 11;

  public static final int webEnabled = 12;
}
