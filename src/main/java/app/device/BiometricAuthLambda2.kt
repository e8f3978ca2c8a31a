/*
 * Starts a biometric prompt with the stored prompt info, called as an extension on a coroutine
 * scope.
 */
package app.device

import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.CoroutineScope

internal class BiometricAuthLambda2(private val prompt: BiometricPrompt, private val promptInfo: BiometricPrompt.PromptInfo) {
    suspend fun CoroutineScope.invoke() {
        prompt.authenticate(promptInfo)
    }
}
