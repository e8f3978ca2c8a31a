/*
 * Wraps a JSON reply that carries a list of Favorite entries plus status and error fields; Gson
 * fills it and callers read it back through the getters.
 */
package com.solvatra.chilis.model.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FavoriteList implements Serializable {

    /**
     * The three error fields and traceId are plain strings copied from the reply; nothing here
     * checks them against success.
     */
    private String errorCode;
    private String errorDisplayMessage;
    private String errorMessage;
    private String favoriteType;

    /**
     * The JSON key is "products", not "favorites"; keep this annotation if the field is renamed.
     */
    @SerializedName("products")
    private List<Favorite> favorites;

    /**
     * A Boolean wrapper, not boolean, so it is null when the reply has no "success" key, and
     * unboxing it in a condition would then throw NullPointerException.
     */
    private Boolean success;
    private String traceId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDisplayMessage() {
        return errorDisplayMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDisplayMessage(String errorDisplayMessage) {
        this.errorDisplayMessage = errorDisplayMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
