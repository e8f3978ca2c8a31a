/*
 * Suspend callable that uploads the captured text and bytes through the owner's network and
 * returns its possibly null result.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class SendBytesLambda(
    private val owner: MultipartPayloadSender,
    private val text: String,
    private val payload: ByteArray,
) : suspend (CoroutineScope) -> ByteArray? {

    override suspend fun invoke(scope: CoroutineScope): ByteArray? = owner.network.uploadBytes(text, payload)
}
