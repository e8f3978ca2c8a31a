/*
 * Holds the JSON body for joining a wait queue. Gson writes its three fields under the keys given
 * in @SerializedName.
 */
package com.solvatra.chilis.service.api.nowait;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class NoWaitJoinLineBody implements Serializable {

    @SerializedName("restaurantId")
    private String restaurantId;
    /**
     * The field is named partyName, but on the wire it is sent as "name".
     */
    @SerializedName("name")
    private String partyName;
    @SerializedName("partySize")
    private int partySize;

    public NoWaitJoinLineBody(String restaurantId, String partyName, int partySize) {
        this.restaurantId = restaurantId;
        this.partyName = partyName;
        this.partySize = partySize;
    }

    public String getPartyName() {
        return partyName;
    }

    public int getPartySize() {
        return partySize;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
}
