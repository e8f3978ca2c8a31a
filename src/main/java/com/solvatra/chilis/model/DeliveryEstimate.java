/*
 * Delivery estimate details mapped from JSON by Gson: a delivery time, minute and estimated-time
 * messages, an address-error flag and an error message. The object can be passed as a Parcelable
 * or Serializable. Fields are public, so callers may read them directly as well as through the
 * getters.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryEstimate implements Parcelable, Serializable {

	@SerializedName("delivery_time")
	public String delivery_time;

	@SerializedName("minutesMessage")
	public String minutesMessage;

	@SerializedName("estTimeMessage")
	public String estTimeMessage;

	/**
	 * Boxed Boolean, so a missing key stays null rather than false. Callers must check for null
	 * before unboxing.
	 */
	@SerializedName("displayAddressFieldError")
	public Boolean displayAddressFieldError;

	@SerializedName("errorMessage")
	public String errorMessage;

	/**
	 * No-arg constructor for Gson and for plain creation before the setters are used.
	 */
	public DeliveryEstimate() {
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public Boolean getDisplayAddressFieldError() {
		return displayAddressFieldError;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getEstTimeMessage() {
		return estTimeMessage;
	}

	public String getMinutesMessage() {
		return minutesMessage;
	}

	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setDisplayAddressFieldError(Boolean displayAddressFieldError) {
		this.displayAddressFieldError = displayAddressFieldError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setEstTimeMessage(String estTimeMessage) {
		this.estTimeMessage = estTimeMessage;
	}

	public void setMinutesMessage(String minutesMessage) {
		this.minutesMessage = minutesMessage;
	}

	public static final Parcelable.Creator<DeliveryEstimate> CREATOR = new Parcelable.Creator<DeliveryEstimate>() {
		public DeliveryEstimate createFromParcel(Parcel in) {
			return new DeliveryEstimate(in);
		}

		public DeliveryEstimate[] newArray(int size) {
			return new DeliveryEstimate[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the parcel layout. The Parcel constructor reads the same five values in the
	 * same order, and a mismatch would shift data into the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(delivery_time);
		dest.writeString(minutesMessage);
		dest.writeString(estTimeMessage);
		// writeValue keeps null distinct from false, which a primitive write could not.
		dest.writeValue(displayAddressFieldError);
		dest.writeString(errorMessage);
	}

	public DeliveryEstimate(Parcel in) {
		delivery_time = in.readString();
		minutesMessage = in.readString();
		estTimeMessage = in.readString();
		// readValue returns Object, and the cast restores the Boolean, which may be null.
		displayAddressFieldError = (Boolean) in.readValue(Boolean.class.getClassLoader());
		errorMessage = in.readString();
	}
}
