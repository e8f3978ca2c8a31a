/*
 * Event pairing a dine-in customer with an order id; both are set only in the constructor and
 * exposed through getters.
 */
package com.solvatra.chilis.features.dinein.event;

import com.solvatra.chilis.model.order.DineInCustomer;

public final class DineInNoWaitLineEvent {

	private DineInCustomer customer;
	private String orderId;

	public DineInNoWaitLineEvent(DineInCustomer customer, String orderId) {
		this.customer = customer;
		this.orderId = orderId;
	}

	public DineInCustomer getCustomer() {
		return customer;
	}

	public String getOrderId() {
		return orderId;
	}
}
