/*
 * A failed result is rethrown. A null bundle gives "null", and a missing key gives "0".
 */
package app.device

import android.os.Bundle

class VoltageReader(private val bundleResult: Result<Bundle?>) {
    suspend operator fun invoke(): String {
        return bundleResult.getOrThrow()?.getInt("voltage", 0).toString()
    }
}
