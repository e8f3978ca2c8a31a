/*
 * Wraps one authentication request so it can run as a coroutine-scope extension, handing the
 * stored activity, prompt settings and callback unchanged to the controller.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class BiometricAuthenticator3(
    private val controller: MMEController,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val authCallback: BiometricPrompt.AuthenticationCallback
) {
    suspend fun CoroutineScope.invoke() {
        controller.authenticate(activity, promptInfo, authCallback)
    }
}
