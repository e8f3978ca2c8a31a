/*
 * Pairs an entitlement short name with its consent status for JSON exchange.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class EntitlementConsentItem {

	@SerializedName("entitlementShortName")
	private String entitlementShortName;
	
	@SerializedName("entitlementConsentStatus")
	private String entitlementConsentStatus;

	public String getEntitlementConsentStatus() {
		return entitlementConsentStatus;
	}

	public String getEntitlementShortName() {
		return entitlementShortName;
	}

	public void setEntitlementConsentStatus(String entitlementConsentStatus) {
		this.entitlementConsentStatus = entitlementConsentStatus;
	}

	public void setEntitlementShortName(String entitlementShortName) {
		this.entitlementShortName = entitlementShortName;
	}
	
	/**
	 * The first argument becomes the short name and the second the consent status.
	 */
	public EntitlementConsentItem(String evs, String ecs) {
		entitlementShortName = evs;
		entitlementConsentStatus = ecs;
	}

	/**
	 * Leaves both fields null. Gson can use it when deserializing.
	 */
	public EntitlementConsentItem() {}
}
