/*
 * Card kinds that decide an OrderCardView's header text and reorder button.
 */
package com.solvatra.chilis.features.home.order;

public enum OrderCardType {
    ACTIVE,
    CURBSIDE,
    REORDER
}
