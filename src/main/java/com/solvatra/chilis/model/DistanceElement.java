package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One distance-matrix row, the distance to the restaurant: the elements for a single origin, in
 * destination order.
 */
public class DistanceElement {

	@SerializedName("elements")
	private List<Element> mElements;

	public List<Element> getElements() {
		return mElements;
	}

}
