/*
 * Click listener that dismisses the fingerprint authentication dialog fragment passed to its
 * constructor.
 */
package com.solvatra.chilis.features.login;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    private final FingerprintAuthDialogFragment fragment;

    DismissOnClickListener(FingerprintAuthDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
    }
}
