/*
 * Rethrows a failed result; otherwise returns the bundle's temperature (default 0) as text, or
 * "null" when the bundle is null.
 */
package app.device

import android.os.Bundle

class BundleTemperatureLambda(private val result: Result<Bundle?>) : suspend () -> String {
    override suspend fun invoke(): String {
        val bundle = result.getOrThrow()
        return bundle?.getInt("temperature", 0).toString()
    }
}
