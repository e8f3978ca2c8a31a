package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

/**
 * Generates the log payload ByteArray from a list of log
 * lines using the shared [MME].
 *
 */
class LogPayloadGenerator(
    private val mme: MME,
    private val logs: List<String>
) {
    /**
     * @see MME.generateLogPayload
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        mme.generateLogPayload(logs)
}
