/*
 * Holds one user's profile values as a plain mutable bean, with a getter and a setter for each
 * field and no checks in either. String fields stay null until they are set. Points and the token
 * expiration start at 0, and the remember-me flag starts false, so a partly filled entity reads as
 * those defaults.
 */
package com.solvatra.chilis.database.entity;

/**
 * One row of the profile table, as SolvatraDbHelper reads and writes it.
 */
public class ProfileEntity {

    private String loyaltyId;
    private boolean rememberMe;
    private String phone;
    private String firstName;
    private String lastName;
    private String dateOfBirth;
    private String storeCode;
    /**
     * The web token and its expiration are separate fields with separate setters, so setting one
     * leaves the other unchanged.
     */
    private String webToken;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private long webTokenExpiration;
    /**
     * No lower or upper bound is enforced, so a negative value is kept as given.
     */
    private int points;

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoints() {
        return points;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getWebToken() {
        return webToken;
    }

    public long getWebTokenExpiration() {
        return webTokenExpiration;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public void setWebTokenExpiration(long webTokenExpiration) {
        this.webTokenExpiration = webTokenExpiration;
    }
}
