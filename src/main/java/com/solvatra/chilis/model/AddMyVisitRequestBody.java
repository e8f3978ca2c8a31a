/*
 * Gson request body for recording a visit: visit date, check number, store number, source and
 * check total, sent under the annotated JSON keys.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class AddMyVisitRequestBody {

	@SerializedName("visitDate")
	private String dateOfVisit;
	
	@SerializedName("checkNumber")
	private String receiptCheckNumber;
	
	/**
	 * Exposed as restaurant id through getRestaurantId and setRestaurantId but sent as
	 * storeNumber.
	 */
	@SerializedName("storeNumber")
	private String rid;
	
	@SerializedName("source")
	private String source;
	
	/**
	 * Sent as checkTotal. Being a primitive, it goes out as 0.0 when never set.
	 */
	@SerializedName("checkTotal")
	private double subtotal;

	public String getDateOfVisit() {
		return dateOfVisit;
	}

	public String getReceiptCheckNumber() {
		return receiptCheckNumber;
	}

	public String getRestaurantId() {
		return rid;
	}

	public String getSource() {
		return source;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public void setDateOfVisit(String dateOfVisit) {
		this.dateOfVisit = dateOfVisit;
	}

	public void setReceiptCheckNumber(String receiptCheckNumber) {
		this.receiptCheckNumber = receiptCheckNumber;
	}

	public void setRestaurantId(String rid) {
		this.rid = rid;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}
}
