package com.solvatra.chilis.model.order;

import java.io.Serializable;

/**
 * Element of Order.taxes. Nothing reads its contents, so it has no fields. Serializable, as Order
 * is.
 */
public class Tax implements Serializable {
}
