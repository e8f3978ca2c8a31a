package app.device

import android.os.Bundle

/**
 * Rethrows the wrapped failure, or reads the bundle's technology string, or null.
 */
internal class TechnologyLookup(private val result: Result<Bundle?>) {
    suspend operator fun invoke(): String? =
        result.getOrThrow()?.getString("technology", null)
}
