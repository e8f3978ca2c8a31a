/*
 * Each time the dialog resumes in the FINGERPRINT stage it starts one FingerprintManagerCompat
 * request, and each pause cancels it through the shared CancellationSignal. The anonymous callback
 * field reports match failures, help and errors in the hint text of the binding. setCryptoObject
 * and setStage must be called before the dialog resumes, because onResume reads both values. A
 * stage other than FINGERPRINT shows the dialog without listening at all.
 */
package com.solvatra.chilis.features.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solvatra.chilis.databinding.FragmentFingerprintAuthDialogBinding;
import com.solvatra.chilis.utilities.Stage;

/**
 * Listens for a fingerprint while shown in the FINGERPRINT stage. A recognised finger on the
 * login screen logs in with the stored credentials; elsewhere it confirms the set-up. Either way
 * the dialog then closes. Cancel closes it so the password can be typed instead.
 */
public class FingerprintAuthDialogFragment extends DialogFragment {

    public static final String TAG = FingerprintAuthDialogFragment.class.getSimpleName();

    private FragmentFingerprintAuthDialogBinding binding;
    /**
     * Handed to authenticate exactly as set, and stays null until setCryptoObject is called.
     */
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    /**
     * The default means a dialog shown without setStage still listens when it resumes.
     */
    private Stage stage = Stage.FINGERPRINT;
    /**
     * Non-null only while a request started in onResume is live; onAuthenticationError reads it to
     * tell a cancel from a real error.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintAuthDialogFragment() {
    }

    public static FingerprintAuthDialogFragment newInstance() {
        return new FingerprintAuthDialogFragment();
    }

    public void setCryptoObject(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFingerprintAuthDialogBinding.inflate(inflater, container, false);
        binding.authDialogTitle.setText("Log In");
        binding.authInfoText.setText("Confirm your fingerprint to continue.");
        binding.authHintText.setText("Touch the sensor");
        binding.cancelButton.setOnClickListener(new DismissOnClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For any other stage no request starts, so cancellationSignal stays null and onPause has
        // nothing to cancel.
        if (stage == Stage.FINGERPRINT) {
            // A new signal for each resume, since a signal that has been cancelled stays
            // cancelled.
            cancellationSignal = new CancellationSignal();
            FingerprintManagerCompat.from(requireContext())
                    .authenticate(cryptoObject, 0, cancellationSignal, authenticationCallback, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cancellationSignal != null) {
            // Nulling the field after the cancel marks the request as ended for the error callback
            // that the cancel produces.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private final FingerprintManagerCompat.AuthenticationCallback authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // If the host is not a LoginActivity, success only dismisses the dialog.
            FragmentActivity activity = getActivity();
            if (activity instanceof LoginActivity) {
                ((LoginActivity) activity).onLogin(true);
            }
            dismiss();
        }

        @Override
        public void onAuthenticationFailed() {
            // A failed match does not end the request, so the user can touch the sensor again
            // without a restart.
            binding.authHintText.setText("Fingerprint not recognized. Try again.");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            binding.authHintText.setText(helpString);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // A cancel from onPause also lands here; only a live request shows its error.
            if (cancellationSignal != null) {
                // The system error text replaces the hint; the dialog stays open until Cancel is
                // pressed.
                binding.authHintText.setText(errString);
            }
        }
    };
}
