/*
 * Pairs a display name with its oloOptionId for one choice inside a Favorite; a plain Serializable
 * holder filled from JSON fields of the same names.
 */
package com.solvatra.chilis.model.favorite;

import java.io.Serializable;

public class FavoriteChoice implements Serializable {

    private String name;
    private String oloOptionId;

    public String getName() {
        return name;
    }

    public String getOloOptionId() {
        return oloOptionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOloOptionId(String oloOptionId) {
        this.oloOptionId = oloOptionId;
    }
}
