/*
 * Holds one saved product as Gson reads it from JSON, along with the choices and modifiers picked
 * for it. FavoriteList carries a list of these under its "products" key. The setters store each
 * value and the getters return it unchanged, with no checks. It implements Serializable, as do
 * FavoriteChoice and FavoriteModifier, so a whole favourite with its nested lists can go through
 * Java serialization.
 */
package com.solvatra.chilis.model.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Favorite implements Serializable {

    private String categoryMasterId;
    private String choiceDesc;

    /**
     * This field has no initial value, so it stays null when the JSON has no "choices" key;
     * callers must check before iterating.
     */
    @SerializedName("choices")
    private List<FavoriteChoice> choices;

    /**
     * The JSON key "imageUrl" fills imgURL, so renaming the field needs no JSON change as long as
     * this annotation stays.
     */
    @SerializedName("imageUrl")
    private String imgURL;

    /**
     * Like choices, this list is null rather than empty when the reply omits "modifiers".
     */
    @SerializedName("modifiers")
    private List<FavoriteModifier> modifiers;

    private String name;
    private String oloProductId;
    private String productDesc;
    private String productHistoryId;
    private String productMasterId;

    public String getCategoryMasterId() {
        return categoryMasterId;
    }

    public String getChoiceDesc() {
        return choiceDesc;
    }

    public List<FavoriteChoice> getChoices() {
        return choices;
    }

    public String getImgURL() {
        return imgURL;
    }

    public List<FavoriteModifier> getModifiers() {
        return modifiers;
    }

    public String getName() {
        return name;
    }

    public String getOloProductId() {
        return oloProductId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductHistoryId() {
        return productHistoryId;
    }

    public String getProductMasterId() {
        return productMasterId;
    }

    public void setCategoryMasterId(String categoryMasterId) {
        this.categoryMasterId = categoryMasterId;
    }

    public void setChoiceDesc(String choiceDesc) {
        this.choiceDesc = choiceDesc;
    }

    public void setChoices(List<FavoriteChoice> choices) {
        this.choices = choices;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setModifiers(List<FavoriteModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOloProductId(String oloProductId) {
        this.oloProductId = oloProductId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductHistoryId(String productHistoryId) {
        this.productHistoryId = productHistoryId;
    }

    public void setProductMasterId(String productMasterId) {
        this.productMasterId = productMasterId;
    }
}
