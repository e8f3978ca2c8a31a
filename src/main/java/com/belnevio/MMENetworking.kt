package com.belnevio

import java.util.concurrent.Future

/**
 * Sends an SDK payload to a server URL as a multipart upload and gives back the response bytes,
 * as a future, through a callback or suspending. [app.device.MultipartPayloadSender] is the
 * implementation the InMobileCore container binds under this type.
 */
interface MMENetworking {
    fun sendPayloadMultipart(data: ByteArray, serverUrl: String): Future<ByteArray>

    fun sendPayloadMultipart(data: ByteArray, serverUrl: String, callback: InMobileCallback<ByteArray>)

    suspend fun sendPayloadMultipartSuspendable(data: ByteArray, serverUrl: String): ByteArray?
}
