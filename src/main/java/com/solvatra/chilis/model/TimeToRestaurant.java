package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Distance-matrix response: one row per origin, each with one element per destination.
 */
public class TimeToRestaurant {

	@SerializedName("rows")
	private List<DistanceElement> mRows;

	@SerializedName("status")
	private String mStatus;

	public List<DistanceElement> getRows() {
		return mRows;
	}

	public String getStatus() {
		return mStatus;
	}

}
