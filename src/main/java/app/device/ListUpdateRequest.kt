/*
 * Holds the arguments for one list update and forwards them to the controller when invoked in a
 * coroutine scope, returning its map unchanged.
 */
package app.device

import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class ListUpdateRequest(
    private val controller: MMEController,
    private val updateKey: String,
    private val names: List<String>,
    private val token: String
) {
    suspend fun CoroutineScope.invoke(): Map<String, Any?> =
        controller.requestListUpdate(updateKey, names, token)
}
