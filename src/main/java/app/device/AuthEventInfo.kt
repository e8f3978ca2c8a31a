package app.device

/**
 * Information about an authentication event.
 * 
 * @property recordedResults List of recorded biometric results.
 * @property fingerprintSetChanged Whether the fingerprint set has changed, or null if unknown.
 */
data class AuthEventInfo(
    val recordedResults: List<BiometricResult>,
    val fingerprintSetChanged: Boolean?
)
