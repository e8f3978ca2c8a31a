package com.solvatra.chilis.features.dinein.api.nowait;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The party that joins the line for a dine-in order. partySize is a primitive, so it is always
 * sent.
 */
class DineInNoWaitJoinLineBody implements Serializable {

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("partySize")
	private int partySize;

	public DineInNoWaitJoinLineBody(String lastName, String firstName, int partySize) {
		this.lastName = lastName;
		this.firstName = firstName;
		this.partySize = partySize;
	}
}
