/*
 * Holds summary counts for loyalty rewards, challenges and offers as Gson maps them from JSON,
 * together with a list of LoyaltyOffer items. Unlike the other loyalty models here it is
 * Serializable rather than Parcelable, and it does not implement LoyaltyData. Access goes through
 * plain getters and setters. Every count is a string except totalOfferCount, which is a nullable
 * Integer.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoyaltyOfferCount implements Serializable {

    @SerializedName("claimedRewardsCount")
    public String claimedRewardsCount;

    @SerializedName("unClaimedRewardsCount")
    public String unClaimedRewardsCount;

    @SerializedName("rewardsCount")
    public String rewardsCount;

    @SerializedName("challengesCount")
    public String challengesCount;

    @SerializedName("baseCounter")
    public String baseCounter;


    /**
     * Boxed Integer, so an absent key leaves it null rather than 0; unboxing it without a null
     * check throws.
     */
    @SerializedName("totalOfferCount")
    public Integer totalOfferCount;


    /**
     * Private, so other code reaches it only through getChallengesList and setChallengesList; Gson
     * still fills it from the JSON key by reflection.
     */
    @SerializedName("mcrOffer")
    private List<LoyaltyOffer> mcrOffer;


    public static final int VIEW_TYPE = 5;


    public String getBaseCounter() {

        return this.baseCounter;
    }

    public String getChallengesCount() {

        return this.challengesCount;
    }

    /**
     * Returns the list stored under the JSON key mcrOffer; it stays null if the key was absent.
     */
    public List<LoyaltyOffer> getChallengesList() {

        return this.mcrOffer;
    }

    public String getClaimedRewardsCount() {

        return this.claimedRewardsCount;
    }


    public String getRewardsCount() {

        return this.rewardsCount;
    }


    public Integer getTotalOfferCount() {

        return this.totalOfferCount;
    }


    public String getUnClaimedRewardsCount() {

        return this.unClaimedRewardsCount;
    }


    public void setBaseCounter(String data) {

        this.baseCounter = data;
    }


    public void setChallengesCount(String data) {

        this.challengesCount = data;
    }


    public void setChallengesList(List<LoyaltyOffer> data) {

        this.mcrOffer = data;
    }


    public void setClaimedRewardsCount(String data) {

        this.claimedRewardsCount = data;
    }


    public void setRewardsCount(String data) {

        this.rewardsCount = data;
    }


    public void setTotalOfferCount(Integer data) {

        this.totalOfferCount = data;
    }


    public void setUnClaimedRewardsCount(String data) {

        this.unClaimedRewardsCount = data;
    }
}
