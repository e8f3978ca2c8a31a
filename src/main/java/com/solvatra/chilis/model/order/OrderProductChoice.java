package com.solvatra.chilis.model.order;

import java.io.Serializable;

/**
 * Element of OrderProduct.choices. Nothing reads its contents, so it has no fields. Serializable,
 * as Order is.
 */
public class OrderProductChoice implements Serializable {
}
