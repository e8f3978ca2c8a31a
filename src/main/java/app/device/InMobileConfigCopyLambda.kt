package app.device

import com.belnevio.InMobileConfig

/** Returns a copy of the config with [InMobileConfig.inPinningKey] replaced by [inPinningKey]. */
internal class InMobileConfigCopyLambda(
    private val inPinningKey: String?,
) : (InMobileConfig) -> InMobileConfig {
    /**
     * Other fields carry over; a null inPinningKey clears the existing key.
     */
    override fun invoke(np: InMobileConfig): InMobileConfig =
        np.copy(
            inPinningKey = inPinningKey,
        )
}
