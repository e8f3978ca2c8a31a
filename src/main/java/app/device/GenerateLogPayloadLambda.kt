/*
 * Wraps one payload-generation request as a suspend callable. When invoked, it hands the captured
 * tags, extras, message, disclosure flags and event type to the logger.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

class GenerateLogPayloadLambda(
    private val logger: MME,
    private val tags: List<String>,
    private val extras: Map<String, String>,
    private val message: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType,
) : suspend (CoroutineScope) -> ByteArray {

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): ByteArray =
        logger.generateLogPayload(tags, extras, message, disclosures, eventType)
}
