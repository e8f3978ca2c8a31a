package app.device

/**
 * Reports an authentication failure to [probe].
 */
internal class AuthFailureStep(
    private val probe: BiometricServiceImpl
) {
    /**
     * The entry is a fixed tag, so anything matching on it depends on this exact spelling.
     */
    suspend operator fun invoke() {
        probe.appendEntry("AUTHENTICATION_FAILED")
    }
}
