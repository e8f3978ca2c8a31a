/*
 * Plain mutable holder for one wait-queue entry: join time, name, party size, parties ahead,
 * phone, quoted wait, restaurant id and visit id. Setters store values as given, with no checks,
 * and the time and quoted wait stay strings in whatever form they arrive.
 */
package com.solvatra.chilis.service;

@SuppressWarnings("unused")
public class WaitQueueStatus {
    private String mJoinTime;
    private String mName;
    /**
     * Both counts default to 0 until set and accept any int, including negatives.
     */
    private int mPartiesAhead;
    private int mPartySize;
    private String mPhone;
    private String mQuotedWait;
    private String mRestaurantId;
    private String mVisitId;

    public String getJoinTime() {
        return mJoinTime;
    }

    public String getName() {
        return mName;
    }

    public int getPartiesAhead() {
        return mPartiesAhead;
    }

    public int getPartySize() {
        return mPartySize;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getQuotedWait() {
        return mQuotedWait;
    }

    public String getRestaurantId() {
        return mRestaurantId;
    }

    public String getVisitId() {
        return mVisitId;
    }

    public void setJoinTime(String joinTime) {
        mJoinTime = joinTime;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPartiesAhead(int partiesAhead) {
        mPartiesAhead = partiesAhead;
    }

    public void setPartySize(int partySize) {
        mPartySize = partySize;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setQuotedWait(String quotedWait) {
        mQuotedWait = quotedWait;
    }

    public void setRestaurantId(String restaurantId) {
        mRestaurantId = restaurantId;
    }

    public void setVisitId(String visitId) {
        mVisitId =  visitId;
    }
}
