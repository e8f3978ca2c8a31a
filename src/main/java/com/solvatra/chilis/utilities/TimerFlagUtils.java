/*
 * Holds one boolean, initially false, and calls the registered callback with the new value only
 * when a set really changes it.
 */
package com.solvatra.chilis.utilities;

public class TimerFlagUtils {
    private boolean yourBoolean;
    private BooleanChangeListenerCallback callback;

    public void setCallback(BooleanChangeListenerCallback listener) {
        this.callback = listener;
    }

    public void setYourBoolean(boolean yourBoolean) {
            // Example: from false, setting true calls the callback with true, and setting true
            // again does nothing; a callback registered later is not told of earlier changes.
            if (this.yourBoolean != yourBoolean) {
                this.yourBoolean = yourBoolean;
                if (callback != null) {
                    callback.onBooleanChanged(yourBoolean);
                }
            }

    }

    public interface BooleanChangeListenerCallback {
        void onBooleanChanged(boolean newValue);
    }
}
