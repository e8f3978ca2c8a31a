/*
 * Uploads the fixed payload under deviceId through service.network.uploadBytes and returns that
 * result, which may be null. The scope argument is unused.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

class SendMessageLambda(
    private val service: MultipartPayloadSender,
    private val deviceId: String,
    private val payload: ByteArray
) : suspend (CoroutineScope) -> ByteArray? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray? = service.network.uploadBytes(deviceId, payload)
}
