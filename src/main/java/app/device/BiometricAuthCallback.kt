/*
 * Bridges BiometricPrompt's callbacks into a CompletableDeferred, so a coroutine can await one
 * outcome: a success completes it with the AuthenticationResult, and an error fails it with
 * BiometricAuthException.
 */
package app.device

import androidx.biometric.BiometricPrompt
import com.belnevio.BiometricAuthException
import kotlinx.coroutines.CompletableDeferred

class BiometricAuthCallback internal constructor(
    private val deferred: CompletableDeferred<BiometricPrompt.AuthenticationResult>
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // The isCompleted guard makes the first terminal callback win. onAuthenticationFailed is
        // not overridden, so a failed attempt leaves the deferred pending.
        if (!deferred.isCompleted)
            deferred.completeExceptionally(BiometricAuthException(errorCode, errString))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        if (!deferred.isCompleted)
            deferred.complete(result)
    }
}
