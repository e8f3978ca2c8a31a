package app.device

internal class SuspendAwaitLambda(
    private val owner: SecurityFacade,
) {
    /**
     * Suspends until owner.prepareSession completes and returns its result unchanged.
     */
    suspend operator fun invoke(): ApiRequest? {
        val result = owner.prepareSession()
        return result
    }
}
