package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

/**
 * A distance (meters) or duration (seconds) of a distance-matrix element.
 */
public class ElementType {

	@SerializedName("value")
	private int mValue;

	public int getValue() {
		return mValue;
	}

}
