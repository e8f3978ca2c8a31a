package app.device

internal class ScopedWorkerLambda(
    private val owner: BiometricServiceImpl,
    private val entryKey: String,
) {
    /**
     * Calls owner.appendEntry with the key fixed at construction, once per invocation.
     */
    suspend operator fun invoke() {
        owner.appendEntry(entryKey)
    }
}
