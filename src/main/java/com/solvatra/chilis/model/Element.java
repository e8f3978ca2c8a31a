/*
 * One result element with distance and duration values as ElementType and a status string.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class Element {

	/**
	 * The annotations tie the m-prefixed fields to the keys distance, duration and status.
	 * Renaming the fields does not change parsing.
	 */
	@SerializedName("distance")
	private ElementType mDistanceType;

	@SerializedName("duration")
	private ElementType mDurationType;

	@SerializedName("status")
	private String mStatus;

	public ElementType getDistanceType() {
		return mDistanceType;
	}

	public ElementType getDurationType() {
		return mDurationType;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setDistanceType(ElementType distanceType) {
		mDistanceType = distanceType;
	}

	public void setDurationType(ElementType durationType) {
		mDurationType = durationType;
	}

	public void setStatus(String status) {
		mStatus = status;
	}

}
