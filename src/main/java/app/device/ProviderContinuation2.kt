package app.device

internal class ProviderContinuation2(
    private val provider: SensorSampler,
) {
    private var input: Any? = null

    /**
     * The resumed result is stored, while provide always receives null.
     */
    suspend fun invokeSuspend(result: Any?): List<Map<String, Any?>>? {
        input = result
        return (provider::provide as suspend (Any?) -> List<Map<String, Any?>>?)(null)
    }
}
