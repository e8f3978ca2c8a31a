/*
 * Checks that the device can do fingerprint log-in, then creates an AES key that needs user
 * authentication and returns a cipher on it, or reports why it could not. The builder creates the
 * handler and runs setup in the same call. Setup checks for a secure lock screen, then fingerprint
 * hardware and enrolled fingerprints. It then generates the key, loads it back from the key store
 * by its alias and initialises the cipher. Each run of setup stops at the first failure and calls
 * the listener once, either with the error message or with the cipher.
 */
package com.solvatra.chilis.auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Sets up fingerprint log-in: makes a key in the Android key store that only a fingerprint
 * unlocks and hands the listener a cipher on it, ready for a FingerprintManagerCompat.CryptoObject.
 */
public class FingerprintHandler {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * The alias the key is generated under and later read back by; both steps must use this same
     * name.
     */
    private static final String KEY_NAME = "chilis_fingerprint_key";
    /**
     * Must match the block mode and padding the key spec allows, or cipher.init fails with a
     * GeneralSecurityException.
     */
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    /**
     * Per setup, either onAuthSetupSuccess or onAuthSetupError is called, never both.
     */
    public interface OnAuthSetupCompletionListener {
        void onAuthSetupSuccess(Cipher cipher);

        void onAuthSetupError(String message);
    }

    private final FingerprintManagerCompat fingerprintManager;

    private FingerprintHandler(FingerprintManagerCompat fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    public static class FingerprintHandlerBuilder {
        private final FingerprintManagerCompat fingerprintManager;

        public FingerprintHandlerBuilder(FingerprintManagerCompat fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }

        /**
         * Runs the setup at once; the listener hears the outcome before this returns.
         */
        public FingerprintHandler build(Context context, OnAuthSetupCompletionListener listener) {
            FingerprintHandler handler = new FingerprintHandler(fingerprintManager);
            handler.setUp(context, listener);
            return handler;
        }
    }

    private void setUp(Context context, OnAuthSetupCompletionListener listener) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Checked before key generation because a key that requires user authentication cannot be
        // created without a secure lock screen.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            listener.onAuthSetupError("Set up a secure lock screen to log in with your fingerprint.");
            return;
        }
        // Both checks must pass: a device without a sensor and a device with no enrolled finger
        // are both reported with the same message.
        if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            listener.onAuthSetupError("Add a fingerprint in your device settings to log in with it.");
            return;
        }

        Cipher cipher;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            // setUserAuthenticationRequired(true) means each use of the initialised cipher must
            // first be authorised by a fingerprint scan.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());
            keyGenerator.generateKey();

            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android key store takes no input stream, but load must still be called before
            // getKey.
            keyStore.load(null);
            cipher = Cipher.getInstance(TRANSFORMATION);
            // Encrypt mode with no IV supplied, so the cipher chooses the IV itself during init.
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
        } catch (GeneralSecurityException | IOException e) {
            listener.onAuthSetupError("Fingerprint log-in could not be set up on this device.");
            return;
        }
        listener.onAuthSetupSuccess(cipher);
    }
}
