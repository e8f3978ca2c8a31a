package app.device

/**
 * Fetches the bytes produced by [source].
 */
internal class CollectorStep(
    private val source: ApiRequests
) {
    /**
     * Each call fetches from source again; nothing is cached in this step.
     */
    suspend operator fun invoke(): ByteArray? {
        return source.fetchBytesSuspend()
    }
}
