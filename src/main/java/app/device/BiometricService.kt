/*
 * Contract for biometric authentication: callers check availability, start a prompt on an
 * activity, receive results through the callback, and may cancel it.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

interface BiometricService {
    fun getPromptState(): AuthEventInfo?
    fun isAvailable(): Boolean
    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    )
    fun cancel()
}
