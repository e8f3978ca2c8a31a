package com.solvatra.chilis.model.order;

import java.io.Serializable;

/**
 * Make, model or color in VehicleInfo and an element of Order.customFields. Nothing reads its
 * contents, so it has no fields. Serializable, as Order is.
 */
public class VehicleProperty implements Serializable {
}
