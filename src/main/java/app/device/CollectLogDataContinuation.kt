package app.device

internal class CollectLogDataContinuation(private val manager: LogConfigManager) {
    /**
     * Fixed arguments: no logs and false; the result is returned untyped.
     */
    suspend operator fun invoke(): Any? =
        manager.collectLogData(emptyList(), false)
}
