package app.device

internal class CollectLogDataContinuation(private val manager: LogConfigManager) {
    /**
     * Fixed arguments null and false; the result is returned untyped.
     */
    suspend operator fun invoke(): Any? =
        manager.collectLogData(null, false)
}
