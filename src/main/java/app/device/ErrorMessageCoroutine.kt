package app.device

/**
 * Suspends only by signature; nothing is awaited before the value returns.
 */
internal class ErrorMessageCoroutine {
    // The error is ignored; a fixed fallback value is always returned.
    suspend operator fun invoke(e: Throwable): String {
        return "0"
    }
}
