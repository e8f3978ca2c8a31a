/*
 * Calling the task passes its stored keys, extras and message to generateLogPayload on the MME
 * instance.
 */
package app.device

import com.belnevio.MME

class LogPayloadTask(
    private val mme: MME,
    private val keys: List<String>,
    private val extras: Map<String, String>,
    private val message: String,
) {
    suspend operator fun invoke() = mme.generateLogPayload(keys, extras, message)
}
