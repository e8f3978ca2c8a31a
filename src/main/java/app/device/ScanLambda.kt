/*
 * Fetches the malware log through the controller's inMobile apiCore, ignoring the given scope.
 */
package app.device

import com.belnevio.MMEController
import com.belnevio.MalwareLog
import kotlinx.coroutines.CoroutineScope

class ScanLambda(
    private val controller: MMEController,
) : suspend (CoroutineScope) -> MalwareLog {
    override suspend fun invoke(scope: CoroutineScope): MalwareLog {
        // A null log throws IllegalStateException.
        return checkNotNull(controller.inMobile.apiCore.fetchMalwareLog())
    }
}
