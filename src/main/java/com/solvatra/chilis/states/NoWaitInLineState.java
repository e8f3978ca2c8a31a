/*
 * Holds the user's current wait-list entry (restaurant, visit, party, join time, quoted wait,
 * parties ahead) as a NoWaitLineStatus, and is active while one is set. setNoWaitLineStatus
 * replaces any previous status with a new, fully populated one, and clearNoWaitLineStatus drops
 * it; each posts a StateUpdatedEvent. NoWaitLineStatus is a plain bean whose setters post nothing,
 * so changes made to a status obtained from getNoWaitLineStatus are not announced on the bus.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.utilities.BusProvider;

public final class NoWaitInLineState implements AppState
{

    public static final class NoWaitLineStatus
    {

        /**
         * Fills in only the phone: the other strings stay null, and partiesAhead and partySize
         * stay 0. The result is not stored in any state here.
         */
        public static NoWaitLineStatus forAnonymousUser(String phone)
        {
            NoWaitLineStatus noWaitLineStatus = new NoWaitLineStatus();
            noWaitLineStatus.setPhone(phone);

            return noWaitLineStatus;
        }

        private String joinTime;
        private String name;
        /**
         * Both counts default to 0 when never set, which cannot be told apart from a real zero.
         */
        private int partiesAhead;
        private int partySize;
        private String phone;
        /**
         * Join time and quoted wait are held as strings exactly as given; no parsing or format
         * check happens here.
         */
        private String quotedWait;
        private String restaurantId;
        private String visitId;

        public String getJoinTime()
        {
            return joinTime;
        }

        public String getName()
        {
            return name;
        }

        public int getPartiesAhead()
        {
            return partiesAhead;
        }

        public int getPartySize()
        {
            return partySize;
        }

        public String getPhone()
        {
            return phone;
        }

        public String getQuotedWait()
        {
            return quotedWait;
        }

        public String getRestaurantId()
        {
            return restaurantId;
        }

        public String getVisitId()
        {
            return visitId;
        }

        public void setJoinTime(String joinTime)
        {
            this.joinTime = joinTime;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setPartiesAhead(int partiesAhead)
        {
            this.partiesAhead = partiesAhead;
        }

        public void setPartySize(int partySize)
        {
            this.partySize = partySize;
        }

        public void setPhone(String phone)
        {
            this.phone = phone;
        }

        public void setQuotedWait(String quotedWait)
        {
            this.quotedWait = quotedWait;
        }

        public void setRestaurantId(String restaurantId)
        {
            this.restaurantId = restaurantId;
        }

        public void setVisitId(String visitId)
        {
            this.visitId = visitId;
        }

    }

    private NoWaitLineStatus noWaitLineStatus;

    public void clearNoWaitLineStatus()
    {
        noWaitLineStatus = null;
        BusProvider.post(new StateUpdatedEvent());
    }

    public NoWaitLineStatus getNoWaitLineStatus()
    {
        return noWaitLineStatus;
    }

    @Override
    public boolean isActive()
    {
        return noWaitLineStatus != null;
    }

    public void setNoWaitLineStatus(String restaurantId, String visitId, String phone, String name, int partySize, String joinTime, String quotedWait, int partiesAhead)
    {
        // A fresh object is built each time rather than the old one being updated, so a status a
        // caller already holds keeps its old values.
        this.noWaitLineStatus = new NoWaitLineStatus();
        this.noWaitLineStatus.setRestaurantId(restaurantId);
        this.noWaitLineStatus.setVisitId(visitId);
        this.noWaitLineStatus.setPhone(phone);
        this.noWaitLineStatus.setName(name);
        this.noWaitLineStatus.setPartySize(partySize);
        this.noWaitLineStatus.setJoinTime(joinTime);
        this.noWaitLineStatus.setQuotedWait(quotedWait);
        this.noWaitLineStatus.setPartiesAhead(partiesAhead);
        // Posted once, after every field is set, so listeners never see a half-filled status.
        BusProvider.post(new StateUpdatedEvent());
    }

}
