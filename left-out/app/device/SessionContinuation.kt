package app.device

internal class SessionContinuation(
    private val owner: MalwareScanner,
) {
    /**
     * The resumed result is ignored, and scan always runs with both arguments null.
     */
    suspend fun invokeSuspend(result: Any?): SecurityScanResult = owner.scan(null, null)
}
