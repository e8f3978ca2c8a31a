package app.device

import com.belnevio.InMobileConfig

/** Returns a copy of the config with [InMobileConfig.logURL] replaced by [logUrl]. */
internal class InMobileConfigCopyLambda(
    private val logUrl: String?,
) : (InMobileConfig) -> InMobileConfig {
    /**
     * Other fields carry over; a null logUrl clears the existing URL.
     */
    override fun invoke(np: InMobileConfig): InMobileConfig =
        np.copy(
            logURL = logUrl,
        )
}
