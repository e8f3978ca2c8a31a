/*
 * Response carrying the callback interval in minutes as the raw JSON string.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class BeaconResponse {

	@SerializedName("callBackTimeInMin")
	private String callBackTimeInMin;

	public String getCallBackTimeInMin() {
		return callBackTimeInMin;
	}
}
