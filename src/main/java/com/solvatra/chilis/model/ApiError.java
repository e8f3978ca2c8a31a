/*
 * Error payload with code and message strings, parsed by Gson and passed between Android
 * components as a Parcelable.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 		{
 * 			"code": "123",
 * 			"message": "something"
 * 		}
 *
 */
public class ApiError  implements Parcelable {
	@SerializedName("code")
	private String code;
	
	@SerializedName("message")
	private String message;

	public ApiError() {
	}
	
	public ApiError(String code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
	
	@Override
	public String toString() {
		// Values are inserted without quotes: code 123 and message oops give { "code": 123,
		// "message": oops }.
		return "{ \"code\": " + code + ", \"message\": " + message + " }";
	}
	
	public static final Parcelable.Creator<ApiError> CREATOR = new Parcelable.Creator<ApiError>() {
		public ApiError createFromParcel(Parcel in) {
			return new ApiError(in);
		}

		public ApiError[] newArray(int size) {
			return new ApiError[size];
		}
	};
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes code, then message. The Parcel constructor must read them in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(code);
		dest.writeString(message);
	}
	
	public ApiError(Parcel in) {
		code = in.readString();
		message = in.readString();		
	}
	
}
