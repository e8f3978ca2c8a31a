/*
 * Holds the version strings for iOS and Android read from JSON, and can be passed as a Parcelable
 * or Serializable.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Parcelable, Serializable {

	@SerializedName("ios")
	private String iOSVersion;

	@SerializedName("android")
	private String androidVersion;

	
	/**
	 * Rebuilds instances through the Parcel constructor for Android's Parcelable machinery.
	 */
	public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
		public AppVersion createFromParcel(Parcel in) {
			return new AppVersion(in);
		}

		public AppVersion[] newArray(int size) {
			return new AppVersion[size];
		}
	};

	/**
	 * Reads iOS first and then Android, matching the write order in writeToParcel.
	 */
	public AppVersion(Parcel in) {
		iOSVersion = in.readString();
		androidVersion = in.readString();
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public String getiOSVersion() {
		return iOSVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public void setiOSVersion(String iOSVersion) {
		this.iOSVersion = iOSVersion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(iOSVersion);
		dest.writeString(androidVersion);
	}
}
