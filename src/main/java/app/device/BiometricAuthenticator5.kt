/*
 * Wraps a single authenticate call on the controller's inMobile object, passing the stored
 * activity, prompt info and callback.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEController

// Biometric authenticator (TelemetryManager.authenticate)
class BiometricAuthenticator5(
    private val controller: MMEController,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    /**
     * Any value returned by authenticate is discarded, so the caller learns the outcome through
     * the callback it supplied.
     */
    suspend fun runAuthenticate() {
        controller.inMobile.authenticate(activity, promptInfo, callback)
    }
}
