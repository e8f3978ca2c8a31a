/*
 * Forwards one biometric prompt to mme.authenticate, using the activity, prompt settings and
 * callback fixed at construction.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME

class BiometricAuthenticator(
    private val mme: MME,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    suspend fun authenticate() {
        mme.authenticate(activity, promptInfo, callback)
    }
}
