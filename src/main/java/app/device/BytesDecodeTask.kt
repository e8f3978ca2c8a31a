package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Converts [bytes] to a string with [ByteCodec].
 */
class BytesDecodeTask(private val bytes: ByteArray) {
    /**
     * The result is Base64 text from ByteCodec.toBase64 over the given bytes.
     */
    suspend operator fun invoke(scope: CoroutineScope): String = ByteCodec.toBase64(bytes)
}
