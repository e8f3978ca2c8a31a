/*
 * Wraps one biometric authentication request as a suspending callable object: invoking it passes
 * the stored activity, prompt info and callback to the repository's apiCore.authenticateBiometric.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

internal class TelemetryManagerBiometricAuthOp(
    private val repository: TelemetryManager,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val authCallback: BiometricPrompt.AuthenticationCallback
) {
    suspend operator fun invoke() {
        repository.apiCore.authenticateBiometric(activity, promptInfo, authCallback)
    }
}
