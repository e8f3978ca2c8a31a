/*
 * Remembers in a private preferences file whether the feedback dialog has been shown, so the flag
 * survives restarts. The state stays active until the flag is stored as true.
 */
package com.solvatra.chilis.states;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks whether the app feedback dialog has already been shown to the customer.
 */
public class AppFeedbackState implements AppState
{

    private static final String APP_FEEDBACK_DIALOG_SHOWN = "com.solvatra.chilis.states.feedback_preferences.feedback_dialog";
    private static final String APP_FEEDBACK_PREFERENCES = "com.solvatra.chilis.states.feedback_preferences";

    private final SharedPreferences feedbackPrefs;

    public AppFeedbackState(Context appContext)
    {
        feedbackPrefs = appContext.getSharedPreferences(APP_FEEDBACK_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isActive()
    {
        return !wasAppFeedbackDialogShown();
    }

    public void setFeedbackDialogShown(boolean wasShown)
    {
        SharedPreferences.Editor editor = feedbackPrefs.edit();
        editor.putBoolean(APP_FEEDBACK_DIALOG_SHOWN, wasShown);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so wasAppFeedbackDialogShown sees the new value right away; no bus event is posted here.
        editor.apply();
    }

    public boolean wasAppFeedbackDialogShown()
    {
        return feedbackPrefs.getBoolean(APP_FEEDBACK_DIALOG_SHOWN, false);
    }

}
