/*
 * Runs a suspend block through CoroutineBridge under a request id and reports the outcome to the
 * wrapper callback: true with the result map on success, or false with an exception on failure.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.MMEWrapperCallback

import kotlinx.coroutines.CoroutineScope

internal class CallbackRunner2(
    private val requestId: Int,
    private val block: suspend CoroutineScope.() -> Map<String,Any?>,
    private val callback: MMEWrapperCallback
) {

    suspend fun run() {
        runCatching {
            CoroutineBridge.runSuspendInScope(requestId,block)
        }.onSuccess {
            callback.onComplete(true, it,null)
        }.onFailure {
            // Failures that are not already InMobileException are converted, with the request id
            // passed as text.
            callback.onComplete(false, null,(it as? InMobileException) ?: CoroutineBridge.toInMobileException(it, requestId.toString()) )
        }
    }

}
