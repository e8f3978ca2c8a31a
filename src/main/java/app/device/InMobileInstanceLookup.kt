/*
 * Resolves the TelemetryManager service from InMobileCore; any lookup failure is logged through
 * PayloadRegistry and rethrown as InMobileFailedException saying setup must run first.
 */
package app.device

import com.belnevio.InMobileFailedException

internal object InMobileInstanceLookup :
    () -> TelemetryManager {
    override operator fun invoke(): TelemetryManager {
        return runCatching {
            InMobileCore.getService(TelemetryManager::class)
        }.onFailure {
            PayloadRegistry.error(
                "Failed to locate an instance of InMobileImpl",
                it
            )
            throw InMobileFailedException("InMobile.setup() needs to be called before using InMobile.")
        }.getOrThrow()
    }
}
