/*
 * Pairs an item string with a favorite type string, and both can be replaced after construction.
 */
package com.solvatra.chilis.event;

public class FavoriteEvent {
    private String itemToBeAddedInCart;
    private String favoriteType;

    public FavoriteEvent(String itemToBeAddedInCart, String favoriteType) {
        this.itemToBeAddedInCart = itemToBeAddedInCart;
        this.favoriteType = favoriteType;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public String getItemToBeAddedInCart() {
        return itemToBeAddedInCart;
    }

    /**
     * The setters make the event mutable, so a receiver that changes it alters what later readers
     * of the same instance see.
     */
    public void setFavoriteType(String favoriteType) {
       this.favoriteType = favoriteType;
    }

    public void setItemToBeAddedInCart(String itemToBeAddedInCart)
    {
        this.itemToBeAddedInCart = itemToBeAddedInCart;
    }
}
