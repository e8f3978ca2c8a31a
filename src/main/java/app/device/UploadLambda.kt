/*
 * Uploads the given payload under a tag through the owner's network client; the scope argument is
 * unused.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class UploadLambda(
    private val owner: MultipartPayloadSender,
    private val tag: String,
    private val payload: ByteArray
) : suspend (CoroutineScope) -> ByteArray? {

    override suspend operator fun invoke(scope: CoroutineScope): ByteArray? {

        return owner.network.uploadBytes(tag, payload)

    }
}
