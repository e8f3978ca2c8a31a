package app.device

import kotlinx.coroutines.CoroutineScope

internal class FingerprintInitializer {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A missing service is only logged as a warning; the resulting null makes the cancel step
        // below skip.
        val fingerprintObj = try {
            InMobileCore.getService(BiometricService::class)
        } catch (e: Throwable) {
            PayloadRegistry.warn("BiometricService is not available", e)
            null
        }
        try {
            fingerprintObj?.cancel()
        } catch (e: Throwable) {
            PayloadRegistry.error("Failed to initialize fingerprint list. Changes might not be detected on first collection.", e)
        }
    }
}
