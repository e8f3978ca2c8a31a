package app.device

class SendMessageLambda(
    private val service: MultipartPayloadSender,
    private val deviceId: String,
    private val payload: ByteArray
) {
    /**
     * Holds the id and bytes so the upload runs only when invoked.
     */
    suspend operator fun invoke() = service.network.uploadBytes(deviceId, payload)
}
