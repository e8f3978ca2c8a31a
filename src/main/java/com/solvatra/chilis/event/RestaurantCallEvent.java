/*
 * Holds one phone string, set once in the constructor.
 */
package com.solvatra.chilis.event;

public class RestaurantCallEvent {

    private String phone;

    public RestaurantCallEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

}
