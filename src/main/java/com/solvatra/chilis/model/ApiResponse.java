/*
 * Adds statusCode and statusMessage to the inherited code and message. The inherited Parcelable
 * methods carry only code and message.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse extends ApiError {

	@SerializedName("statusCode")
	private String mStatusCode;

	@SerializedName("statusMessage")
	private String mStatusMessage;

	public String getStatusCode() {
		return mStatusCode;
	}

	public String getStatusMessage() {
		return mStatusMessage;
	}

	public void setStatusCode(String statusCode) {
		mStatusCode = statusCode;
	}

	public void setStatusMessage(String statusMessage) {
		mStatusMessage = statusMessage;
	}

}
