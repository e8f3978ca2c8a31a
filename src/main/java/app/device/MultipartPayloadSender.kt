package app.device

import com.belnevio.InMobileCallback
import com.belnevio.MMENetworking
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * Sends multipart payloads to a server URL, as a future, with a callback or suspending.
 */
class MultipartPayloadSender(val network: NetworkClient) : MMENetworking {
    /**
     * The executor is created only on first use.
     */
    private val executor: ExecutorService by lazy(ExecutorProvider)

    override fun sendPayloadMultipart(data: ByteArray, serverUrl: String): Future<ByteArray> {
        // The upload runs on an executor thread, so only a caller of the future's get blocks.
        return executor.submit<ByteArray> { sendPayloadSync(this, serverUrl, data) }
    }

    override fun sendPayloadMultipart(data: ByteArray, serverUrl: String, callback: InMobileCallback<ByteArray>) {
        // The result or the error is reported through the callback, not returned.
        CoroutineBridge.launchWithCallback(4001, callback, block = SendBytesLambda(this, serverUrl, data))
    }

    override suspend fun sendPayloadMultipartSuspendable(data: ByteArray, serverUrl: String): ByteArray? {
        // Suspends instead of blocking, and returns the same result as the other variants.
        return CoroutineBridge.runSuspendInScope(4003, SendMessageLambda(this, serverUrl, data))
    }

    companion object {
        // Blocks the calling thread until the upload has finished and returns its result.
        fun sendPayloadSync(sender: MultipartPayloadSender, serverUrl: String, data: ByteArray): ByteArray? {
            return CoroutineBridge.runBlockingInContext(4002, block = UploadLambda(sender, serverUrl, data))
        }

        /**
         * Gives the companion helpers access to the private network client.
         */
        fun getNetwork(sender: MultipartPayloadSender): NetworkClient = sender.network
    }
}
