/*
 * Turns the callback-based biometric prompt into one suspending call: it starts authentication
 * through mme.inMobile with a BiometricAuthCallback holding a fresh deferred, then waits for that
 * deferred's result.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.belnevio.MME

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class BiometricAuthLambda3(
    private val mme: MME,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): BiometricPrompt.AuthenticationResult {

        val deferred = CompletableDeferred<BiometricPrompt.AuthenticationResult>()

        mme.inMobile.authenticateBiometric(
            activity,
            promptInfo,
            BiometricAuthCallback(deferred)
        )

        // Suspends until BiometricAuthCallback completes the deferred, so this call returns only
        // after the prompt reports back.
        return deferred.await()
    }
}
