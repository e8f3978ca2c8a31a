package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that performs biometric authentication.
 * Wraps the SDK call to [MME.inMobile]'s authenticateBiometric.
 */
class BiometricAuthLambda(
    private val sdk: MME,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val authCallback: BiometricPrompt.AuthenticationCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Success, failure or cancellation is reported only through authCallback; invoke itself
        // returns no authentication result.
        sdk.inMobile.authenticateBiometric(activity, promptInfo, authCallback)
    }
}
