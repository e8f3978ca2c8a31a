package app.device

internal class SuspendAwaitLambda(
    private val owner: SecurityFacade,
) {
    /**
     * Suspends until owner.loadRequest completes and returns its result unchanged.
     */
    suspend operator fun invoke(): ApiRequest {
        val result = owner.loadRequest()
        return result
    }
}
