/*
 * Wraps a biometric prompt callback: each outcome launches a follow-up step in the owner's scope,
 * then forwards the event unchanged to the wrapped callback, which may run before that step
 * finishes.
 */
package app.device

import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.launch

internal class BiometricCallbackWrapper(
    private val owner: BiometricServiceImpl,
    private val callback: BiometricPrompt.AuthenticationCallback
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        owner.scope.launch { SuccessNotifier(owner).invoke() }
        callback.onAuthenticationSucceeded(result)
    }

    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence
    ) {
        // The step gets a name looked up from the code, not the raw number.
        val errorName = BiometricErrorNames.getErrorName(errorCode)
        owner.scope.launch { ScopedWorkerLambda(owner, errorName).invoke() }
        callback.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        owner.scope.launch { AuthFailureStep(owner).invoke() }
        callback.onAuthenticationFailed()
    }
}
