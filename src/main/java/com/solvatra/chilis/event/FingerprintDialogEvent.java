/*
 * Carries the DialogFragment given at construction, so a receiver can act on that exact dialog
 * instance.
 */
package com.solvatra.chilis.event;

import androidx.fragment.app.DialogFragment;

public class FingerprintDialogEvent {
    private DialogFragment dialogFragment;

    public FingerprintDialogEvent(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public DialogFragment getDialogFragment () {
        return dialogFragment;
    }
}
