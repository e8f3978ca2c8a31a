/*
 * Builds attribute maps for analytics events and records them as New Relic custom events through
 * the agent's static API. Each specific sender puts its own attributes into a fresh map and passes
 * it to sendNewRelicCustomEvent. That method copies the map, adds the shared restaurant, order,
 * success and error attributes when they are non-null, and records the result under the given
 * event type. Every method catches any exception and drops it, so a failed event never reaches the
 * caller. Time arguments arrive in milliseconds, and roundOff turns them into second strings with
 * two decimals.
 */
package com.solvatra.chilis.di;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NewRelicUtils {

    /**
     * Divides by 1000.0 and formats to two decimals, so 12345 gives "12.35" and 90000 gives
     * "90.00". String.format uses the default locale, so the separator can be a comma. The result
     * is null only if formatting throws, and callers then leave out the "timer" attribute.
     */
    public static String roundOff(long elapsedTime) {
        Double elapasedTimeSeconds = elapsedTime/1000.0;
        String elapasedTimeSecondsRounded = null;
        try {
            elapasedTimeSecondsRounded = String.format("%.2f", elapasedTimeSeconds);
        }catch (Exception ex){}
        return elapasedTimeSecondsRounded;
    }

    /**
     * Records under "NativeAppEvents" with success and errorMessage fixed to null, so neither
     * attribute ever appears on a button event.
     */
    public static void sendNewRelicButtonClickEvent(String eventName, String restaurantId, String dineInOrderId, String solvatraMemberId, String url) {
        try {

            Map<String, Object> hmauditions = new HashMap();
            hmauditions.put("buttonClicked", eventName);

            if (solvatraMemberId != null) {
                hmauditions.put("solvatraMemberId", solvatraMemberId);
            }
            if (url != null) {
                hmauditions.put("url", url);
            }

            // The ids are passed through unchecked, because the shared method adds each one only
            // when it is non-null.
            sendNewRelicCustomEvent("NativeAppEvents", restaurantId, dineInOrderId, null, null, hmauditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Carries only "currentScreen", since every shared argument is null.
     */
    public static void sendNewRelicCurrentScreenEvent(String eventName) {
        try {

            Map<String, Object> hmauditions = new HashMap();
            hmauditions.put("currentScreen", eventName);

           sendNewRelicCustomEvent("NativeAppEvents", null, null, null, null, hmauditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Copying into a new map leaves the caller's map unchanged. A null hmauditions makes putAll
     * throw, and the catch then means nothing is recorded.
     */
    public static void sendNewRelicCustomEvent(String eventType, String restaurantId, String dineInOrderId, String success, String errorMessage, Map hmauditions) {
        try {

            Map<String, Object> hmInternalAuditions = new HashMap();
            hmInternalAuditions.putAll(hmauditions);

            // The shared keys are written after putAll, so they override caller entries with the
            // same name. For example, a caller map holding "restaurantId" is replaced by a
            // non-null restaurantId argument.
            if (errorMessage != null) {
                hmInternalAuditions.put("errorMessage", errorMessage);
            }

            if (restaurantId != null) {
                hmInternalAuditions.put("restaurantId", restaurantId);
            }

            if (dineInOrderId != null) {
                hmInternalAuditions.put("dineInOrderId", dineInOrderId);
            }

            if (success != null) {
                hmInternalAuditions.put("success", success);
            }
           NewRelic.recordCustomEvent(eventType, hmInternalAuditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * partySize is always recorded as a boxed Integer, while partiesAhead is added only when
     * non-null. No order id is sent.
     */
    public static void sendNewRelicJoinLineEvent(String eventType, String restaurantId, int partySize, String partiesAhead, String success, String errorMessage) {
        try {
            Map<String, Object> hmInternalAuditions = new HashMap();
            hmInternalAuditions.put("partySize", partySize);

            if (partiesAhead != null) {
                hmInternalAuditions.put("partiesAhead", partiesAhead);
            }

            sendNewRelicCustomEvent(eventType, restaurantId, null,  success, errorMessage, hmInternalAuditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    public static void sendNewRelicDineInJoinLineEvent(String eventType, String restaurantId, String dineInOrderId, String orderStatus, int partySize, long elapsedTime, String success, String errorMessage) {

        try {
            Map<String, Object> hmInternalAuditions = new HashMap();

            // The elapsed milliseconds become the "timer" attribute in seconds, for example 1500
            // becomes "1.50".
            String elapsedTimeStr = roundOff(elapsedTime);

            hmInternalAuditions.put("partySize", partySize);

            if(orderStatus != null){
                hmInternalAuditions.put("orderStatus", orderStatus);
            }

            if(elapsedTimeStr != null){
                hmInternalAuditions.put("timer", elapsedTimeStr);
            }

            sendNewRelicCustomEvent(eventType, restaurantId, dineInOrderId,  success, errorMessage, hmInternalAuditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    public static void sendNewRelicLeaveLineEvent(String eventType, String restaurantId, String success, String errorMessage) {
        try {
            // The map starts empty, so the event carries only the shared attributes that are
            // non-null.
            Map<String, Object> hmInternalAuditions = new HashMap();
            sendNewRelicCustomEvent(eventType, restaurantId, null, success, errorMessage, hmInternalAuditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    public static void sendNewRelicTableAssociationEvent(String eventType, String restaurantId, String dineInOrderId, String tableNumber,
                                                         String ticketNo, Boolean rewardFailure, String success, long remainingTime, String errorMessage) {
        try {
            Map<String, Object> hmInternalAuditions = new HashMap();

            // Remaining time goes under the same "timer" key that the dine-in event uses for
            // elapsed time.
            String timerStr = roundOff(remainingTime);

            if(rewardFailure != null){
                hmInternalAuditions.put("rewardFailure", rewardFailure);
            }

            if(tableNumber != null){
                hmInternalAuditions.put("tableNumber", tableNumber);
            }

            if(ticketNo != null){
                hmInternalAuditions.put("ticketNo", ticketNo);
            }

            if(timerStr != null){
                hmInternalAuditions.put("timer", timerStr);
            }

            sendNewRelicCustomEvent(eventType, restaurantId, dineInOrderId, success, errorMessage, hmInternalAuditions);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    public static void sendNewRelicEvent(String eventType, Map<String, String> customData,String restaurantId, String dineInOrderId) {
        try {

            Map<String, Object> hmInternalAuditions = new HashMap();
            // Here eventType is stored as an attribute, while the recorded type is fixed to
            // "NativeAppEvents". A customData entry named "eventType" added next would replace it.
            hmInternalAuditions.put("eventType", eventType);
            if (customData != null) {
                hmInternalAuditions.putAll(customData);
            }
            sendNewRelicCustomEvent("NativeAppEvents", restaurantId, dineInOrderId, null, null, hmInternalAuditions);

        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    public static void sendNewRelicEventOrderGovernor(Map<String, String> customData,String restaurantId, String dineInOrderId) {
        try {

            Map<String, Object> hmInternalAuditions = new HashMap();

            if (customData != null) {
                hmInternalAuditions.putAll(customData);
            }
            // Same as sendNewRelicEvent, but recorded under the "OrderGovernorEvents" type and
            // with no "eventType" attribute.
            sendNewRelicCustomEvent("OrderGovernorEvents", restaurantId, dineInOrderId, null, null, hmInternalAuditions);

        } catch (Exception e) {
            // analytics failures are ignored
        }
    }
}
