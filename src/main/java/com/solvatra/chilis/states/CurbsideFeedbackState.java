/*
 * Tracks one curbside order awaiting customer feedback. It persists the order in the default
 * shared preferences as a single separator-joined string and caches the parsed copy in memory.
 * Getters read the cache first and fall back to parsing the stored string; writers replace both
 * the cache and the stored string, then post a StateUpdatedEvent. The state stays active after
 * feedback is recorded, until clearCurbsideOrderForFeedback removes the record.
 */
package com.solvatra.chilis.states;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.utilities.BusProvider;

public class CurbsideFeedbackState implements AppState
{

    private static final String CURBSIDE_NEEDS_FEEDBACK = "com.solvatra.chilis.states.CURBSIDE_NEEDS_FEEDBACK";
    /**
     * Joins the four stored fields, and the parser splits on the same text, so changing it makes
     * values stored earlier unreadable.
     */
    private static final String SEPARATOR = " ~ ";

    public static class CurbsideOrderForFeedback
    {
        private String phone;
        private String orderId;
        private long orderReadyTimeInMs;
        /**
         * Null means no feedback yet; it is stored as -1 and mapped back to null when read.
         */
        private Long feedbackGivenTimeInMs;

        public CurbsideOrderForFeedback(String phone, String orderId, long orderReadyTimeInMs, Long feedbackGivenTimeInMs)
        {
            this.phone = phone;
            this.orderId = orderId;
            this.orderReadyTimeInMs = orderReadyTimeInMs;
            this.feedbackGivenTimeInMs = feedbackGivenTimeInMs;
        }

        public Long getFeedbackGivenTimeInMs()
        {
            return feedbackGivenTimeInMs;
        }

        public String getOrderId()
        {
            return orderId;
        }

        public long getOrderReadyTimeInMs()
        {
            return orderReadyTimeInMs;
        }

        public String getPhone()
        {
            return phone;
        }

        public boolean wasFeedbackGiven()
        {
            return feedbackGivenTimeInMs != null;
        }

    }

    private final Context context;
    private CurbsideOrderForFeedback feedbackModel;

    public CurbsideFeedbackState(Context context)
    {
        this.context = context;
    }

    public void clearCurbsideOrderForFeedback()
    {
        // The cache must be cleared as well as the stored key, because getCurbsideOrderForFeedback
        // returns the cached model before looking at preferences.
        this.feedbackModel = null;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(CURBSIDE_NEEDS_FEEDBACK);
        editor.apply();
        BusProvider.post(new StateUpdatedEvent());
    }

    public String getCurbsideFeedbackOrderId()
    {
        CurbsideOrderForFeedback order = getCurbsideOrderForFeedback();
        if (order == null)
        {
            return null;
        }

        return order.getOrderId();
    }

    public CurbsideOrderForFeedback getCurbsideOrderForFeedback()
    {
        // check if we already constructed the model
        if (this.feedbackModel != null)
        {
            return this.feedbackModel;
        }

        // otherwise, check the preferences
        String curbsideFeedback = PreferenceManager.getDefaultSharedPreferences(context).getString(CURBSIDE_NEEDS_FEEDBACK, null);
        if (curbsideFeedback == null)
        {
            return null;
        }

        // otherwise, we'll need to re-create from scratch
        String[] feedbackFields = curbsideFeedback.split("(" + SEPARATOR + ")");
        // Any value that does not split into exactly four fields is treated as absent, and nothing
        // is cached.
        if (feedbackFields.length != 4)
        {
            return null;
        }

        Long feedbackGivenTime = Long.valueOf(feedbackFields[3]);
        if (feedbackGivenTime.longValue() == -1l)
        {
            feedbackGivenTime = null;
        }

        this.feedbackModel = new CurbsideOrderForFeedback(feedbackFields[0], feedbackFields[1], Long.valueOf(feedbackFields[2]), feedbackGivenTime);

        return this.feedbackModel;
    }

    @Override
    public boolean isActive()
    {
        return getCurbsideOrderForFeedback() != null;
    }

    /**
     * @see CurbsideFeedbackState#setCurbsideOrderForFeedback(String, String, long, Long)
     */
    public void setCurbsideOrderForFeedback(String phone, String orderId, long orderReadyTimeInMs)
    {
        this.feedbackModel = new CurbsideOrderForFeedback(phone, orderId, orderReadyTimeInMs, null);
        // The four-argument overload persists the record with no feedback time and posts the
        // update event.
        setCurbsideOrderForFeedback(phone, orderId, orderReadyTimeInMs, null);
    }

    /**
     * Sets the time the customer gave feedback on the order to now.
     *
     * @return whether candidate order info existed and was updated
     */
    public boolean setFeedbackGivenTimeToNow()
    {
        // first, get whatever value we thought we had
        this.feedbackModel = getCurbsideOrderForFeedback();
        // Returns false without writing anything when there is neither a cached nor a stored
        // record.
        if (this.feedbackModel == null)
        {
            return false;
        }

        // then, re-assign with the same original values, but with the feedback given time
        setCurbsideOrderForFeedback(feedbackModel.getPhone(),
                feedbackModel.getOrderId(), feedbackModel.getOrderReadyTimeInMs(), System.currentTimeMillis());

        return true;
    }

    private void setCurbsideOrderForFeedback(String phone, String orderId, long orderReadyTimeInMs, Long feedbackGivenTimeInMs)
    {
        // The cache is replaced before persisting, so later reads return the new record even
        // before the background write finishes.
        this.feedbackModel = new CurbsideOrderForFeedback(phone, orderId, orderReadyTimeInMs, feedbackGivenTimeInMs);
        // -1 stands for no feedback, matching the check in getCurbsideOrderForFeedback.
        long feedbackTimeAsLong = feedbackGivenTimeInMs == null ? -1l : feedbackGivenTimeInMs.longValue();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(CURBSIDE_NEEDS_FEEDBACK,
                phone + SEPARATOR + orderId + SEPARATOR + orderReadyTimeInMs
                                                                                 + SEPARATOR + feedbackTimeAsLong);
        editor.apply();
        BusProvider.post(new StateUpdatedEvent());
    }

}
