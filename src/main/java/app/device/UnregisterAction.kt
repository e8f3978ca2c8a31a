/*
 * Fetches payload bytes from the server and logs any failure without rethrowing it. It then
 * refreshes the inMobile state and returns the bytes, or null on failure.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

internal class UnregisterAction(private val mme: MME) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): ByteArray? {
        val result = runCatching { mme.payloads.fetchBytesSuspend() }
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger.logError("Unregistration with the server failed. Cleanup will proceed anyway.", error)
        }
        mme.inMobile.refreshState()
        return result.getOrNull()
    }
}
