package app.device

internal class RetryContinuation(
    private val owner: RootDetector
) {
    // Last value this continuation was resumed with.
    private var result: Any? = null

    /**
     * Stores the given value, then reruns detection without passing that value on.
     */
    suspend fun resume(result: Any?): Any? {
        this.result = result
        return owner.detect(false)
    }
}
