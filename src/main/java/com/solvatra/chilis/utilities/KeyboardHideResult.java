package com.solvatra.chilis.utilities;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * Receives the outcome of a soft keyboard request.
 */
public class KeyboardHideResult extends ResultReceiver {

    private Context context;

    /**
     * Create a new ResultReceiver without a handler, so
     * {@link #onReceiveResult} is called from an arbitrary thread.
     *
     * @param context context used to reach the input method service
     */
    public KeyboardHideResult(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // These codes mean the keyboard is visible afterwards. Toggling then hides it.
        if (resultCode == InputMethodManager.RESULT_SHOWN
                || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
            ((InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
